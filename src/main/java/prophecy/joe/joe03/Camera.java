/*
 * Polls the Aibo's camera: startCapture runs a daemon thread that sends a camera.val request every
 * 1/speed seconds, and the callback registered under the camera tag decodes each JPEG answer,
 * stores it as the last image and passes it to the listeners. Requests and answers are decoupled,
 * so speed only sets how often images are asked for.
 */
package prophecy.joe.joe03;

import drjava.util.Errors;
import drjava.util.MultiCoreUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.common.image.RGBImage;
import prophecy.joe.joe01.Aibo;

/**
 * The Aibo's camera. While capturing, it asks for "camera.val" at the set pictures per second;
 * the robot answers with a JPEG (208x160).
 */
public class Camera {
    /**
     * Names both the request and the callback, so answers to the request reach imageReceived.
     */
    private static final String TAG = "camera";

    private Aibo aibo;
    private List<CameraListener> listeners = new CopyOnWriteArrayList<CameraListener>();
    private AtomicReference<RGBImage> lastImage = new AtomicReference<RGBImage>();
    private volatile double speed = 1.0;
    private volatile Thread captureThread;

    public Camera(Aibo aibo) {
        this.aibo = aibo;
        aibo.setCallback(new UCallbackListener() {
            public void actionPerformed(URBIEvent event) {
                imageReceived(event.getBinBuffer());
            }
        }, TAG);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public synchronized void startCapture(double picsPerSecond) {
        changeSpeed(picsPerSecond);
        // Only one capture thread runs; a second start call just changes the speed.
        if (captureThread != null) return;
        captureThread = new Thread("Camera") {
            public void run() {
                try {
                    // stopCapture or a later restart replaces the field, so a thread leaves the
                    // loop at its next check; since the check follows the sleep, stopping can take
                    // up to one interval.
                    while (captureThread == this) {
                        aibo.send(TAG + ": camera.val;");
                        // E.g. 4 pictures per second sleeps 250 ms; speed is read each round, so
                        // changeSpeed takes effect on the next request.
                        MultiCoreUtil.sleep((long) (1000 / speed));
                    }
                } catch (RuntimeException e) {
                    // the connection is gone
                }
            }
        };
        captureThread.setDaemon(true);
        captureThread.start();
    }

    public synchronized void stopCapture() {
        captureThread = null;
    }

    public void changeSpeed(double picsPerSecond) {
        speed = picsPerSecond;
        for (CameraListener listener : listeners)
            listener.speedChanged();
    }

    public double getSpeed() {
        return speed;
    }

    /** Holds the last image received, null before the first. */
    public AtomicReference<RGBImage> getLastImage() {
        return lastImage;
    }

    public int getImageWidth() {
        RGBImage image = lastImage.get();
        // Before the first image, the 208x160 size the robot sends.
        return image == null ? 208 : image.getWidth();
    }

    public int getImageHeight() {
        RGBImage image = lastImage.get();
        return image == null ? 160 : image.getHeight();
    }

    private void imageReceived(byte[] jpeg) {
        BufferedImage decoded;
        try {
            decoded = ImageIO.read(new ByteArrayInputStream(jpeg));
        } catch (IOException e) {
            Errors.add(e);
            return;
        }
        if (decoded == null) return;
        RGBImage image = new RGBImage(decoded);
        lastImage.set(image);
        for (CameraListener listener : listeners)
            listener.imageReceived(image);
    }
}
