package prophecy.joe.joe04;

import java.util.ArrayList;
import java.util.List;

import prophecy.joe.joe01.Aibo;

/**
 * Main joe class.
 */
public class Joe04 {

	/**
	 * contains the aibo
	 */
	private Aibo aibo;

	/**
	 * list of started actions
	 */
	private List<Action> actions = new ArrayList<Action>();

	/**
	 * creates a new Joe using given aibo
	 */
	public Joe04(Aibo aibo) {
		this.aibo = aibo;
	}

	/**
	 * sets aibo attribute for given action, adds the action to actions list and
	 * calls its start method
	 */
	public void startAction(Action action) {
		// The aibo is set before start because onStart may use it (LookAround, DetectBall's
		// fallback camera).
		action.setAibo(aibo);
		// The action stays in the list; nothing here removes it.
		actions.add(action);
		action.start();
	}

	/**
	 * returns the aibo
	 */
	public Aibo getAibo() {
		return aibo;
	}

}
