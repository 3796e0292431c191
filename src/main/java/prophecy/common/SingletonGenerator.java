/*
 * Yields its one value on the first call to next and null on every later call, which marks it
 * exhausted.
 */
package prophecy.common;

public class SingletonGenerator<A> implements Generator<A> {
    private A a;

    public SingletonGenerator(A a) {
        this.a = a;
    }

    public A next() {
        try {
            return a;
        } finally {
            a = null;
        }
    }
}
