package prophecy.common;

/** Marks classes whose instances never change after construction. */
public interface Immutable {
}
