/*
 * Two-argument function, used by ColorCube.merge to combine matching cells.
 */
package prophecy.e.e09;

public interface Function2<A,B,C> {
	C get(A a, B b);
}
