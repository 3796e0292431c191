/*
 * Shows a running open contest in an 80 by 25 text window. It has one box with the count of
 * generated contestants and their rate per second, one with a row per batch slot holding the
 * contestant being scored, and a hall of fame box listing the best ones. The boxes are drawn once
 * in the constructor. Each callback then clears and repaints only the interior of its own box.
 */
package prophecy.common;

import drjava.util.GUIUtil;
import drjava.util.StringUtil;

import java.awt.Rectangle;
import java.util.List;
import java.util.Locale;

import javax.swing.JFrame;

import jazz.retroui.Box;
import jazz.retroui.FancyScreen;
import jazz.retroui.RetroUIFrame;

public class OpenContestRetroUI<A> implements OpenContestUI<A> {
    private RetroUIFrame frame;
    private Box countBox;
    private Box lastBox;
    private Box fameBox;
    private int numContestants;
    /**
     * Start of the rate measurement; the rate divides the count by the milliseconds elapsed since
     * construction.
     */
    private long startTime = System.currentTimeMillis();

    public OpenContestRetroUI() {
        this("Project Prophecy");
    }

    public OpenContestRetroUI(String title) {
        // Changes the JVM-wide default locale, not only this window's.
        Locale.setDefault(Locale.ENGLISH);
        frame = new RetroUIFrame(title, 80, 25);
        // Closing the window ends the whole program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        GUIUtil.showFrame(frame);
        FancyScreen screen = new FancyScreen(frame.getScreen());

        countBox = new Box(screen, new Rectangle(1, 1, screen.cols() - 2, 3));
        countBox.drawBorder();
        countBox.drawTitle("Contestants generated");
        lastBox = new Box(screen, new Rectangle(1, 5, screen.cols() - 2, 4));
        lastBox.drawBorder();
        lastBox.drawTitle("Current contestants");
        fameBox = new Box(screen, new Rectangle(1, 10, screen.cols() - 2, 12));
        fameBox.drawBorder();
        fameBox.drawTitle("Hall of fame");
        
        update();
    }

    private void update() {
        countBox.innerScreen().clear();
        // Example: 500 contestants after 2000 ms gives 500 * 1000.0 / 2000 = 250 per second.
        countBox.innerScreen().print(0, 0, numContestants + " (" + StringUtil.formatDouble(numContestants * 1000.0 / (System.currentTimeMillis() - startTime), 1) + "/s)");
    }

    public void newContestant(int threadIdx, String desc) {
        numContestants++;
        update();

        // Each slot index writes to its own one-line strip of the interior, so slots never
        // overwrite each other.
        FancyScreen screen = lastBox.innerScreen().subscreen(0, threadIdx, lastBox.innerScreen().cols(), 1);
        screen.clear();
        screen.print(0, 0, desc);
    }

    public void setContestName(String contestName) {
        // Border and title are drawn again together so the new title replaces the generic one
        // drawn at construction.
        fameBox.drawBorder();
        fameBox.drawTitle(contestName + " | Hall of fame ");
    }

    public void showHallOfFame(Scores<A> hallOfFame) {
        fameBox.innerScreen().clear();
        // Asks for only as many entries as the interior has rows, so the list fits the box.
        List<A> list = hallOfFame.getTop(fameBox.innerScreen().rows());
        for (int i = 0; i < list.size(); i++)
            fameBox.innerScreen().print(0, i, hallOfFame.formatScoreLine(list.get(i)));
    }

    public void done() {
        lastBox.innerScreen().clear();
    }
}
