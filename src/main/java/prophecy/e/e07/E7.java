/*
 * Runs a one-round SpotStationParts contest between VDiff and VDiff3, then hands that same VDiff3
 * instance to InspectionUtil.inspect so its stored distributions can be examined.
 */
package prophecy.e.e07;

import java.io.IOException;

import prophecy.common.InspectionUtil;
import prophecy.e.e05.SpotStationParts;
import prophecy.e.e05.VDiff;

public class E7
{
	public static void main(String[] args) throws IOException {
		SpotStationParts contest = new SpotStationParts();
		contest.setRounds(1);
		contest.addContestant(new VDiff());
		VDiff3 vDiff3 = new VDiff3();
		contest.addContestant(vDiff3);
		contest.run();
		InspectionUtil.inspect(vDiff3);
	}
}
