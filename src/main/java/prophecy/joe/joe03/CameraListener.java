package prophecy.joe.joe03;

import prophecy.common.image.RGBImage;

public interface CameraListener {
    void imageReceived(RGBImage image);

    /** The pictures per second have changed. */
    void speedChanged();
}
