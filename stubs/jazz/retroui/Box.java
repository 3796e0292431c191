// Stand-in for jazz.retroui (text-mode screens in Swing): a framed area of a FancyScreen.
package jazz.retroui;

import java.awt.Rectangle;

public class Box {
    private final FancyScreen screen;
    private final Rectangle r;

    public Box(FancyScreen screen, Rectangle r) {
        this.screen = screen;
        this.r = r;
    }

    public void drawBorder() {
        String line = "+" + "-".repeat(Math.max(0, r.width - 2)) + "+";
        screen.print(r.x, r.y, line);
        screen.print(r.x, r.y + r.height - 1, line);
        for (int y = r.y + 1; y < r.y + r.height - 1; y++) {
            screen.print(r.x, y, "|");
            screen.print(r.x + r.width - 1, y, "|");
        }
    }

    /** Draws the title into the top border. */
    public void drawTitle(String title) {
        screen.print(r.x + 2, r.y, " " + title + " ");
    }

    public FancyScreen innerScreen() {
        return screen.subscreen(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
    }
}
