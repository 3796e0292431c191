/*
 * Callback for one completed stroke along the robot's back, with a direction flag.
 */
package prophecy.joe.joe07;

public interface PettingListener {

    void pet(boolean forward);

}
