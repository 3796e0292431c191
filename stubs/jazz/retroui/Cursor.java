// Stand-in for jazz.retroui (text-mode screens in Swing): a cursor position on a FancyScreen.
package jazz.retroui;

public class Cursor {
    private final int x, y;

    public Cursor(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() { return x; }

    public int getY() { return y; }
}
