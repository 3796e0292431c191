package prophecy.t.t04;

import prophecy.common.omnivore.Omnivore;
import prophecy.m.m30.Expandable;

/** Executes script objects. */
public class Runner {
	/** One step: runs an IRunnable or expands an Expandable; returns the result. */
	public Object run(Object x) {
		return x instanceof Expandable ? ((Expandable) x).expand() : ExUtil2.runIfRunnable(x);
	}

	/** Runs until the result is no longer runnable or expandable. */
	public Object runWhileRunnable(Object x) {
		return Omnivore.reduce(x);
	}
}
