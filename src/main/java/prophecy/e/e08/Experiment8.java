/*
 * Trains a combined horizontal and vertical diff part spotter, runs it over the station images and
 * shows the resulting overlay. makePartSpotter must run first because it assigns partContest,
 * whose clip size then sets the tile size for ByClips.
 */
package prophecy.e.e08;

import java.io.IOException;

import prophecy.common.SurfaceUtil;
import prophecy.e.e04.SpotTheStation;
import prophecy.e.e05.SpotStationParts;
import prophecy.e.e05.StationPartSpotter;
import prophecy.e.e07.VDiff3;

public class Experiment8 {

    private SpotStationParts partContest;

    public Experiment8() throws IOException {
        StationPartSpotter partSpotter = makePartSpotter();

        SpotTheStation contest = new SpotTheStation();
        // Drops the last image from the contest's image list before the run.
        contest.getImages().getImages().remove(contest
                .getImages().size() - 1);
        // ByClips always reports false, so one round is enough to fill its overlay.
        contest.setRounds(1);

        ByClips spotter = new ByClips(partSpotter, partContest.getClipSize());
        contest.addContestant(spotter);
        contest.run();

        // The window is titled with the part spotter's toString and shows the clips stored during
        // the run.
        SurfaceUtil.show(partSpotter.toString(), spotter.getSurface());
    }

    private StationPartSpotter makePartSpotter() throws IOException {
        partContest = new SpotStationParts();
        StationPartSpotter partSpotter = new CombineTwo(new HDiff3(), new VDiff3());
        partContest.addContestant(partSpotter);
        partContest.training();
        return partSpotter;
    }

    public static void main(String[] args) throws IOException {
        new Experiment8();
    }
}
