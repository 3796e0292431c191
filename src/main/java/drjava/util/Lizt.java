/*
 * An ArrayList with a varargs factory.
 */
package drjava.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class Lizt<A> extends ArrayList<A> {
    public Lizt() {
    }

    public Lizt(Collection<? extends A> c) {
        super(c);
    }

    @SafeVarargs
    public static <A> Lizt<A> of(A... elements) {
        // Copying the fixed-size Arrays.asList view gives a list that can grow.
        return new Lizt<A>(Arrays.asList(elements));
    }
}
