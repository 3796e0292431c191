/*
 * Aibo variant that builds one Head for itself and exposes it.
 */
package prophecy.joe.joe05;

import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Head;

public class Aibo05 extends Aibo {

	private Head head;

	public Aibo05() {
		head = new Head(this);
	}

	public Head getHead() {
		return head;
	}

}
