/*
 * Natural log of another feature; zero yields -Infinity and negatives NaN.
 */
package prophecy.audio.a06;

import prophecy.audio.a01.Feature;

public class Ln<A> extends Feature<A> {
    private Feature<A> feature;

    public Ln(Feature<A> feature) {
        super("ln:" + feature.getName());
        this.feature = feature;
    }

    public double extract(A a) {
        return Math.log(feature.extract(a));
    }
}
