package prophecy.t.t04;

import drjava.util.IRunnable;

import prophecy.common.omnivore.Omnivore;
import prophecy.m.m30.Expandable;

/** Evaluation helpers for script values (Expandables, IRunnables and plain values). */
public class ExUtil2 {
	/** x as a T, expanding Expandables (which have no side effects) on the way; null if it is none. */
	public static <T> T convert(Object x, Class<T> c) {
		while (!c.isInstance(x) && x instanceof Expandable) x = ((Expandable) x).expand();
		return c.isInstance(x) ? c.cast(x) : null;
	}

	/** Runs x once if it is an IRunnable and returns the result; else returns x. */
	public static Object runIfRunnable(Object x) {
		return x instanceof IRunnable ? Omnivore.run((IRunnable) x) : x;
	}

	/** Runs and expands x until a plain value is left, which must be a T. */
	public static <T> T runAndConvert(Object x, Class<T> c) {
		return Omnivore.runAndConvert(x, c);
	}

	/** The text of x's value. */
	public static String toString(Object x) {
		return String.valueOf(Omnivore.reduce(x));
	}
}
