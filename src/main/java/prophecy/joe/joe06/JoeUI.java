/*
 * Display side of a Joe: status lines, camera image and speed, plus the actions to invoke.
 */
package prophecy.joe.joe06;

import prophecy.common.image.RGBImage;

public interface JoeUI {

	void showCameraSpeed(int picsPerSecond);

	void showCameraImage(RGBImage image);

	public void showAction(String action);

	public void setActions(Actions06 actions);

	public void showHealth(String text);

	public void dispose();

}
