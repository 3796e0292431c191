/*
 * Runs a one-round SpotStationParts contest between VDiff and VDiff2, then hands that same VDiff2
 * instance to InspectionUtil.inspect so its watcher pools can be examined.
 */
package prophecy.e.e06;

import java.io.IOException;

import prophecy.common.InspectionUtil;
import prophecy.e.e05.SpotStationParts;
import prophecy.e.e05.VDiff;

public class E6
{
	public static void main(String[] args) throws IOException {
		SpotStationParts contest = new SpotStationParts();
		contest.setRounds(1);
		contest.addContestant(new VDiff());
		VDiff2 vDiff2 = new VDiff2();
		contest.addContestant(vDiff2);
		contest.run();
		InspectionUtil.inspect(vDiff2);
	}
}
