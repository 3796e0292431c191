package prophecy.joe.joe06;

import drjava.util.GUIUtil;
import drjava.util.LetterLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import jazz.retroui.FancyScreen;
import jazz.retroui.RetroUIPanel;

import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;

public class RetroUI06 implements JoeUI {

	private FancyScreen screen;
	private Actions06 actions;
	private JFrame frame;
	private ImageSurface cameraView;
	private String title;

	public RetroUI06(String title) {
		this.title = title;

		frame = new JFrame(title);

		// a menu bar is needed to create menus
		final JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		// Kept fixed because the layout is sized by the two pack calls below.
		frame.setResizable(false);

		// create a retro ui panel with 60 columns and 5 rows
		// it is used for monochrome/teletext graphics, such as showing status
		// information
		RetroUIPanel panel = new RetroUIPanel(60, 5);

		// the content pane contains the retro ui panel at its top, and the
		// camera view at its bottom
		frame.getContentPane().setLayout(
				new LetterLayout("RR", "RR", "CC", "CC").setSpacing(20));
		frame.getContentPane().add("R", panel);

		cameraView = new ImageSurface();
		cameraView.setZoom(2.0);
		cameraView.setMinimumSize(new Dimension(416, 320));
		// Centres the camera view under the wider status panel. Example: panel 536 and view 416
		// give 60 on each side. The value is negative if the panel is narrower.
		int space = (panel.getMinimumSize().width - cameraView
				.getMinimumSize().width)
				/ 2;
		cameraView.setBorder(BorderFactory.createEmptyBorder(0, space, 0, space));
		JPanel cameraPanel = new JPanel(new LetterLayout("C").setBorder(0,
				space, 20, space));
		cameraPanel.add("C", cameraView);
		frame.getContentPane().add("C", cameraPanel);
		frame.pack();

		// menu item to capture an image from the camera
		JMenuItem miCaptureImage = new JMenuItem("Capture image");
		miCaptureImage.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Relies on setActions having been called; AbstractJoe's constructor does this.
				actions.captureImage();
			}

		});
		menuBar.add(miCaptureImage);

		screen = panel.getScreen();

		// print general captions
		screen.print(1, 1, "Aibo status");
		screen.print(1, 2, "Action");
		screen.print(1, 3, "Camera speed");
		// Packed again after the captions are printed.
		frame.pack();

		// Add window closing listener:
		// this shuts Joe down.
		frame.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// Closing the window shuts Joe down through the registered actions.
				actions.shutDown();
			}

		});

		// Show window.
		GUIUtil.showFrame(frame);
	}

	@Override
	public void showCameraSpeed(int picsPerSecond) {
		// Trailing spaces overwrite what remains of a longer earlier value. Example: 10/s followed
		// by 5/s.
		screen.print(31, 3, picsPerSecond + "/s     ");
	}

	@Override
	public void showCameraImage(RGBImage image) {
		cameraView.setImage(image);
	}

	@Override
	public void showAction(String action) {
		// Values start at column 31, right of the captions printed in column 1.
		screen.print(31, 2, 100, action);
		// The window title also shows the current action.
		frame.setTitle(title + " [" + action + "]");
	}

	@Override
	public void showHealth(String text) {
		screen.print(31, 1, 100, text);
	}

	@Override
	public void dispose() {
		frame.dispose();
	}

	@Override
	public void setActions(Actions06 actions) {
		this.actions = actions;
	}

}
