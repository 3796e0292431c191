/*
 * Records who or what observed a fact, together with when; the one-argument constructor stamps it
 * with a freshly made Timestamp.
 */
package prophecy.ce.ce01;

import prophecy.common.Timestamp;

public class Evidence {
    private Timestamp timestamp;
    private Object witness;

    public Evidence(Object witness, Timestamp timestamp) {
        this.timestamp = timestamp;
        this.witness = witness;
    }

    public Evidence(Object witness) {
        timestamp = new Timestamp();
        this.witness = witness;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public Object getWitness() {
        return witness;
    }
}
