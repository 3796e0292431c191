package prophecy.ce.ce01;

/**
 * Acceptance test for arbitrary objects.
 */
public interface Filter {
    /**
     * Check whether <object> is accepted.
     */
    boolean isAccepted(Object object);
}
