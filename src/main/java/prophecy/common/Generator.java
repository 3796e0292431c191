package prophecy.common;

/**
* Generates objects on demand.
* @param <A> Type of elements to be generated.
*/
public interface Generator<A> {
	/** Generate the next object. */
	A next();
}
