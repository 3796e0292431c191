/*
 * Callback that WagTail invokes on each "wag" event from the robot.
 */
package prophecy.joe.joe01;

public interface TailListener {
    void wagging();
}
