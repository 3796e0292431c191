/*
 * A named, argument-less action that a Script can hold and replay.
 */
package prophecy.m.m35;

public abstract class Cmd {

	public abstract String getName();

	public abstract void run();

}
