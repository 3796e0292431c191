package prophecy.joe.joe06;

import liburbi.UClient;

import prophecy.common.Flag;
import prophecy.common.SurfaceUtil;
import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;

/**
 * This abstract class handles Joe's general behaviour.
 * 
 */
public class AbstractJoe implements Actions06 {

	/**
	 * the aibo that this Joe is connected to
	 */
	protected Aibo06 aibo;

	/**
	 * joe's ui component
	 */
	protected JoeUI ui;

	/**
	 * flag used to shut down this joe and its aibo
	 */
	private Flag shutdownFlag = new Flag();

	/**
	 * Creates a new AbstractJoe for given jazz ui. Does not connect to an aibo
	 * yet.
	 */
	public AbstractJoe(JoeUI ui) {
		this.ui = ui;
		// The one-argument form leaves aibo null. A subclass must assign it before captureImage,
		// shutDown or getConnectionLostFlag are used.
		ui.setActions(this);
	}

	/**
	 * Creates a new AbstractJoe for given jazz ui and connects it to the aibo
	 * using given urbi client.
	 */
	public AbstractJoe(JoeUI ui, UClient client) {
		this(ui);
		aibo = new Aibo06(client);
	}

	/**
	 * shows the last camera image in a new window, if there is one
	 */
	@Override
	public void captureImage() {
		// When no image has arrived yet, get() gives null and nothing is shown.
		RGBImage rgbImage = aibo.getCamera().getLastImage().get();
		if (rgbImage == null)
			return;
		SurfaceUtil.show(new ImageSurface(rgbImage));
	}

	/**
	 * disconnects from the aibo and sets the shutdown flag
	 */
	@Override
	public void shutDown() {
		aibo.disconnect();
		// Raised after disconnecting, so code waiting on the flag finds the connection already
		// closed.
		shutdownFlag.raise();
	}

	/**
	 * returns the shutdown flag for this joe
	 */
	public Flag getShutdownFlag() {
		return shutdownFlag;
	}

	/**
	 * returns the connection lost flag of this joe
	 */
	public Flag getConnectionLostFlag() {
		return aibo.getConnectionLostFlag();
	}

}
