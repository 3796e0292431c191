package prophecy.joe.joe04;

import prophecy.joe.joe01.Head;

/**
 * makes joe's head look around
 */
public class LookAround extends Action {

	/**
	 * head object for movement
	 */
	private Head head;

	/**
	 * creates a new head object for this action's aibo, moves the head to its
	 * normal position and starts random head movement
	 */
	@Override
	protected void onStart() {
		// Each start builds a new Head. onStop is not overridden, so stop leaves the head moving.
		head = new Head(getAibo());
		head.normalPosition();
		head.randomMovement(20);
	}

}
