package prophecy;

import drjava.util.ErrorListener;
import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.ObjectUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import prophecy.audio.a08.A08;
import prophecy.common.Application;
import prophecy.common.LogView;
import prophecy.common.Prophecy;
import prophecy.common.SourceBrowser;
import prophecy.common.comments.Shoutbox;
import prophecy.common.gui.Sheet;
import prophecy.joe.joe06.Joe06Server;
import prophecy.joe.joe07.Joe07Server;
import prophecy.joe.joe09.Joe09Server;
import prophecy.m.m01.ProgramWatch;
import prophecy.m.m14.M14Calc;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v03.Eyes;
import prophecy.video.v06.ContestsGUI;
import prophecy.video.v09.V09BlurryVision;
import prophecy.video.v10.V10NervousAlphabet;

/** Start menu. */
public class StartMenu extends Sheet {

	////////////
	// FIELDS //
	////////////

	private DefaultListModel serverListModel;
	private JList serverList;

	private Application application = new Application("Start menu");

	// current Sheet

	private Sheet currentSheet;

	////////////////
	// PUBLIC API //
	////////////////

	public static void main(String[] args) {
		Prophecy.init();
		StartMenu startMenu = new StartMenu();
		startMenu.run();
	}

	private void run() {
		ProgramWatch.applicationStarted(application);
		application.asMainApplication();
		JFrame frame = asFrame();
		application.showFinalFrame(frame);

		// left align
		frame.setLocation(0, frame.getY());
	}

	public StartMenu() {
		super("Project Prophecy R6");
		setSize(350, 750);

		serverListModel = new DefaultListModel();
		serverList = new JList(serverListModel);

		JTabbedPane tabs = new JTabbedPane();
		// The tabs stay at least 350 pixels tall, even though the shoutbox and image below share
		// the window.
		GUIUtil.setMinimumHeight(tabs, 350);
		addComponent(tabs);

		{	// TOOLS
			// newSheet also makes this sheet currentSheet, and the addPair calls below go to
			// currentSheet. Keep newSheet first in each block, or the buttons land on the previous
			// tab.
			Sheet sheet = newSheet();
			tabs.addTab("Tools", sheet.getScrollPane());
			currentSheet.addPair(makeAppButton("M14: Loyal Calculator", "img/m12.jpg", M14Calc.class), null);
		}

		{	// FUN
			Sheet sheet = newSheet();
			tabs.addTab("Fun", sheet.getScrollPane());

			currentSheet.addPair(null, makeAppButton("V10: Nervous Alphabet", "img/v10.jpg", V10NervousAlphabet.class));
			currentSheet.addPair(makeAppButton("V09: Blurry Vision", "img/v09.jpg", V09BlurryVision.class), makeAppButton("V03: Eyes", "img/v03.jpg", Eyes.class));

			currentSheet = this;
		}

		{	// JOE AIBO
			// newSheet replaces currentSheet again, so the assignment to this at the end of the
			// previous block holds only until here.
			Sheet sheet = newSheet();
			tabs.addTab("Aibo", sheet.getScrollPane());

			currentSheet.addPair(null, makeAppButton("Joe09: Parrot", Joe09Server.class));
			currentSheet.addPair(makeAppButton("Joe06: Ball tracker", "img/joe06.jpg", Joe06Server.class), makeAppButton("Joe07: Pet me", "img/joe07.jpg", Joe07Server.class));
		}

		{	// GEEKY
			Sheet sheet = newSheet();
			tabs.addTab("Geeky", sheet.getScrollPane());

			// Each click builds a new browser. "src/main/java" and "prophecy-src.zip" are resolved against
			// the working directory.
			sheet.addButton("Source Browser", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SourceBrowser sourceBrowser = new SourceBrowser();
					sourceBrowser.scanDir("src/main/java");
					sourceBrowser.scanZip("prophecy-src.zip", "src");
					sourceBrowser.selectPackage("prophecy");
					sourceBrowser.show();
				}
			});
			sheet.addButton("Contests", ContestsGUI.class);
			sheet.addButton("Image Browser", ImageBrowser.class);
			sheet.addButton("Audio Clip Browser", A08.class);
		}

		{	// PROCESSES
			// This is the same list that addApplication fills, newest task first.
			tabs.addTab("Tasks", new JScrollPane(serverList));
		}

		{	// LOG
			final LogView errorsView = new LogView();
			// The listener is registered globally and never removed, so each StartMenu built adds
			// another one.
			Errors.addListener(new ErrorListener() {
				public void errorReported(final Throwable error) {
					// Formatting and logging happen on the Swing event thread, so errorsView is
					// touched only there, whatever thread reported the error.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							StringWriter writer = new StringWriter();
							PrintWriter printWriter = new PrintWriter(writer);
							error.printStackTrace(printWriter);
							errorsView.logText(writer.toString());
						}
					});
				}
			});
			tabs.addTab("Errors", errorsView);
		}

		{	// SHOUTBOX
			addComponent(new Shoutbox(System.getProperty("prophecy.shoutbox.host", "shoutbox.example"), getTitle()).getSheet().getPanel());
		}

		{	// IMAGE
			JLabel aibo = new JLabel(new ImageIcon("img/aibo3bit.jpg"));
			// Only the minimum width is forced to 50 pixels, so layouts honoring minimum size can
			// shrink the image horizontally.
			aibo.setMinimumSize(new Dimension(50, aibo.getMinimumSize().height));
			addComponent(aibo);	
		}
		
	}

	/**
	 * img may be null, giving a text-only button. The text is still placed under the icon position
	 * with a 1-pixel margin.
	 */
	private JButton makeAppButton(String text, String img, Class<? extends Application> appClass) {
		JButton button = makeAppButton(text, appClass);
		if (img != null) button.setIcon(new ImageIcon(img));
		button.setVerticalTextPosition(JLabel.BOTTOM);
		button.setHorizontalTextPosition(JButton.CENTER);
		button.setMargin(new Insets(1, 1, 1, 1));
		return button;
	}

	private JButton makeAppButton(String text, Class<? extends Application> appClass) {
		JButton button = new JButton(text);
		button.addActionListener(appActionListener(appClass));
		return button;
	}

	private Sheet newSheet() {
		// This assigns and returns in one step, so the caller gets the sheet and later addPair or
		// addAppButton calls target it.
		return currentSheet = new Sheet();
	}

	private JButton addAppButton(String text, Class<? extends Application> appClass) {
		// The button goes to whichever sheet is current when this is called.
		return currentSheet.addButton(text, appActionListener(appClass));
	}

	/**
	 * Every click creates a separate instance, so the same application can run several times at
	 * once. Creation failures go to Errors.
	 */
	private ActionListener appActionListener(final Class<? extends Application> appClass) {
		return new ActionListener() {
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
		};
	}

	/**
	 * toString is re-evaluated on each paint, so the entry tracks the application's state. New
	 * entries go on top.
	 */
	private void addApplication(final Application application) {
		final Object element = new Object() { public String toString() { return ObjectUtil.toNiceString(application) + " [" + application.getStateDescription() + "]"; } };
		serverListModel.insertElementAt(element, 0);

		// update state
		application.addListener(new Runnable() {
			public void run() {
				// The entry is removed by identity, since element keeps Object's equals.
				if (application.isRetired()) serverListModel.removeElement(element);
				serverList.repaint();
			}
		});
		// Started only after the entry and listener are in place.
		application.start();
	}

}
