package prophecy.m.m30;

import drjava.util.ObjectUtil;

/** Expands to whether both sides, fully expanded, are equal. */
public class Equals implements Expandable {
    private Object a, b;

    public Equals(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    public Object expand() {
        return ObjectUtil.equal(ExUtil.expand(a), ExUtil.expand(b));
    }
}
