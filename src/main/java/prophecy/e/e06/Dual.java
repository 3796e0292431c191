/*
 * Holds an immutable pair of values, reached by index 0 or 1 or by a boolean where true selects
 * the second. Any other index gives null. The no-argument constructor leaves both slots null, and
 * plus returns a new pair with the first empty slot filled, so an empty Dual is filled in two
 * steps.
 */
package prophecy.e.e06;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import prophecy.common.InspectableParent;
import prophecy.common.InspectionNode;

public class Dual<A> implements Iterable<A>, InspectableParent
{
	public final A a, b;

	public Dual(A a, A b)
	{ this.a=a; this.b=b; }

	public Dual() {
		this.b = this.a = null;
	}

	public A get(int index) {
		return index == 0 ? a : index == 1 ? b : null;
	}

	public A get(boolean snd) { return snd ? b : a; }

	public Iterator<A> iterator() {
		return Arrays.asList(a, b).iterator();
	}

	public Dual<A> plus(A x) {
		if (a == null) return new Dual<A>(x, null);
		else if (b == null) return new Dual<A>(a, x);
		else throw new NoSuchElementException("Dual already has two elements");
	}

	public List<InspectionNode> getInspectionChildren() {
		return Arrays.asList(new InspectionNode("a", a), new InspectionNode("b", b));
	}

}
