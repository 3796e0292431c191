/*
 * A condition that can be asked whether it is met.
 */
package prophecy.m.m30;

public interface Requirement {
    boolean isMet();
}
