package prophecy.common.image;

import java.awt.Color;

public class PixelUtil {
    /** The colour t of the way from a to b (t=0 gives a, t=1 gives b). */
    public static RGB blend(Color a, Color b, double t) {
        RGB x = new RGB(a), y = new RGB(b);
        return new RGB((float) (x.r + (y.r - x.r) * t), (float) (x.g + (y.g - x.g) * t), (float) (x.b + (y.b - x.b) * t));
    }
}
