/*
 * Lifts an element function to lists: the returned function applies f to each element in order and
 * collects the results in a new ArrayList.
 */
package prophecy.e.e07;

import drjava.util.Function;

import java.util.ArrayList;
import java.util.List;

public class FunctionUtil {
	public static <A,B> Function<List<A>, List<B>> liftForLists(final Function<A,B> f) {
		return new Function<List<A>, List<B>>() {
			@Override
			public List<B> get(List<A> list) {
				ArrayList<B> result = new ArrayList<B>();
				for(A a: list) result.add(f.get(a));
				return result;
			}
		};

	}
}
