package prophecy.joe.joe06;

/**
 * Joe interface.
 * 
 */
public interface Actions06 {

	/**
	 * Captures an image from Joe's camera and shows it in a new debug viewer
	 * window.
	 */
	public void captureImage();

	/**
	 * shut down Joe
	 */
	public void shutDown();

}
