/*
 * With a minimum gap of one, entries within one of an already kept score are dropped: c ties b, d
 * is 0.5 from b and e is 0.5 from a, leaving only a and b.
 */
package prophecy.common;

import junit.framework.TestCase;

public class HallOfFameTest extends TestCase {

	public void testMinDiff() {
		HallOfFame<String> hallOfFame = new HallOfFame<String>();
		hallOfFame.setMinDiff(1d);
		hallOfFame.add("a", 5.);
		hallOfFame.add("b", 3.);
		hallOfFame.add("c", 3.);
		hallOfFame.add("d", 3.5);
		hallOfFame.add("e", 4.5);
		assertEquals(2, hallOfFame.size());
		assertEquals("a", hallOfFame.getList().get(0));
		assertEquals("b", hallOfFame.getList().get(1));
	}

}
