/*
 * Holds one private field set to a fixed string, never read here.
 */
package prophecy.m.m29;

public class TestObj {
	@SuppressWarnings("unused")
	private Object field = "secret value";
}
