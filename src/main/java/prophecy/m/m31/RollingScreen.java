/*
 * Writes text onto a fixed-size FancyScreen at its cursor: print splits at newlines and clips to
 * the row's remaining width, while println writes and moves to the start of the next row.
 */
package prophecy.m.m31;

import jazz.retroui.Cursor;
import jazz.retroui.FancyScreen;

public class RollingScreen {
    private FancyScreen screen;

    public RollingScreen(FancyScreen screen) {
        this.screen = screen;
    }

    /**
     * E.g. "ab\ncd" becomes println("ab") then print("cd"); at x=75 on an 80-wide screen,
     * "abcdefgh" is cut to "abcde" and the cursor ends at x=80.
     */
    public void print(String s) {
        int i = s.indexOf('\n');
        if (i >= 0) {
            println(s.substring(0, i));
            print(s.substring(i + 1));
            return;
        }

        Cursor cursor = getCursor();
        s = s.substring(0, Math.min(screen.getWidth() - cursor.getX(), s.length()));
        screen.print(cursor.getX(), cursor.getY(), s);
        screen.setCursor(new Cursor(cursor.getX() + s.length(), cursor.getY()));
    }

    public void println(String s) {
        Cursor cursor = getCursor();
        screen.print(cursor.getX(), cursor.getY(), s);
        screen.setCursor(new Cursor(0, cursor.getY() + 1));
    }

    /**
     * A screen with no cursor gets one at (0,0).
     */
    private Cursor getCursor() {
        Cursor cursor = screen.getCursor();
        if (cursor == null) {
            screen.setCursor(cursor = new Cursor(0, 0));
        }
        return cursor;
    }
}
