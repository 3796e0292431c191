package prophecy.audio.a01;

/** A named number computed from an object, e.g. from a sound clip. */
public abstract class Feature<A> {
	private final String name;

	public Feature(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract double extract(A a);

	public String toString() {
		return name;
	}
}
