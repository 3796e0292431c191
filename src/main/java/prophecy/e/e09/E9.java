/*
 * Runs the ball-spotting contest for a single round with ByPalette as the only contestant.
 */
package prophecy.e.e09;

import java.io.IOException;

public class E9 {
	
	public static void main(String[] args) throws IOException {
		SpotTheBall contest = new SpotTheBall();
		contest.addContestant(new ByPalette());
		contest.setRounds(1);
		contest.run();
	}
	
}
