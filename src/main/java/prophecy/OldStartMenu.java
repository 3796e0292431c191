package prophecy;

import drjava.util.Errors;
import drjava.util.ObjectUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import prophecy.audio.a08.A08;
import prophecy.common.Application;
import prophecy.common.gui.Sheet;
import prophecy.joe.joe06.Joe06Server;
import prophecy.joe.joe07.Joe07Server;
import prophecy.joe.joe09.Joe09Server;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v03.Eyes;
import prophecy.video.v06.ContestsGUI;
import prophecy.video.v09.V09BlurryVision;
import prophecy.video.v10.V10NervousAlphabet;

/** Start menu. */
public class OldStartMenu extends Sheet {

	////////////
	// FIELDS //
	////////////

	private DefaultListModel serverListModel;
	private JList serverList;

	private Application application = new Application("Start menu");

	////////////////
	// PUBLIC API //
	////////////////

	public static void main(String[] args) {
		OldStartMenu startMenu = new OldStartMenu();
		startMenu.run();
	}

	private void run() {
		application.asMainApplication();
		JFrame frame = asFrame();
		// The frame is moved to x = 0 only after this call, keeping whatever vertical position it
		// was given.
		application.showFinalFrame(frame);

		// left align
		frame.setLocation(0, frame.getY());
	}

	public OldStartMenu() {
		super("Project Prophecy R3");
		setSize(300, 750);

		serverListModel = new DefaultListModel();
		serverList = new JList(serverListModel);

		{	// EXPERIMENTS (v)

			addLabel("Experiments<br>[for everyone]");
			addButton("V10: Nervous Alphabet", V10NervousAlphabet.class);
			addButton("V09: Blurry Vision", V09BlurryVision.class);
			addAppButton("V03: Eyes", Eyes.class);
			addSpacer();

		}

		{	// TOOLS

			addLabel("Half-Finished Tools<br>[for nosy geeks]");
			addButton("Contests", ContestsGUI.class);
			addButton("Image Browser", ImageBrowser.class);
			addButton("Audio Clip Browser", A08.class);
			addSpacer();

		}

		{	// JOE AIBO
			addLabel("Aibo Software<br>[for Aibo owners]");

			addAppButton("Joe09: Parrot", Joe09Server.class);
			addAppButton("Joe06: Ball tracker", Joe06Server.class);
			addAppButton("Joe07: Pet me", Joe07Server.class);

			JLabel aibo = new JLabel(new ImageIcon("img/aibo3bit.jpg"));
			// Only the minimum width is forced to 50 pixels, while the image keeps its own minimum
			// height. Layouts that honor minimum size can then squeeze it narrower than the
			// picture.
			aibo.setMinimumSize(new Dimension(50, aibo.getMinimumSize().height));
			panel.add(aibo);	
		}

		addComponent(new JScrollPane(serverList));


	}


	/**
	 * Each click builds a fresh instance through the no-argument constructor, so appClass needs an
	 * accessible one. If creation fails, the error goes to Errors and nothing is added to the
	 * list.
	 */
	private void addAppButton(String text, final Class<? extends Application> appClass) {
		addButton(text, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Application app;
				try {
					app = appClass.newInstance();
				} catch (InstantiationException e) {
					Errors.add(e);
					return;
				} catch (IllegalAccessException e) {
					Errors.add(e);
					return;
				}
				addApplication(app);
			}
		});
	}

	/**
	 * The list entry's toString is recomputed whenever the list paints, so the shown state follows
	 * the application without replacing the entry. New entries go at the top.
	 */
	private void addApplication(final Application application) {
		final Object element = new Object() { public String toString() { return ObjectUtil.toNiceString(application) + " [" + application.getStateDescription() + "]"; } };
		serverListModel.insertElementAt(element, 0);

		// update state
		application.addListener(new Runnable() {
			// Runs on every state change. A retired application's entry is removed by identity,
			// since element keeps Object's equals. Otherwise the repaint refreshes the label.
			public void run() {
				if (application.isRetired()) serverListModel.removeElement(element);
				serverList.repaint();
			}
		});
		// Started last, so the entry and the listener already exist when start runs.
		application.start();
	}

}
