/*
 * A BaseWatcher for integers, used here for run lengths and string lengths.
 */
package prophecy.m.m02;

public class IntWatcher extends BaseWatcher<Integer> {
}
