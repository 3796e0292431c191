package prophecy.e.e01;

/** A distance between two objects; 0 means equal. */
public interface Metric<A> {
	double getDistance(A a, A b);
}
