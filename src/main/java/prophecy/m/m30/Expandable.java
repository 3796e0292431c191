package prophecy.m.m30;

/** A value that is worked out on demand: expand() gives the next, more concrete form. */
public interface Expandable {
    Object expand();
}
