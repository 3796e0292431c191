package prophecy.m.m30;

/** A computation left to be done when it is expanded. */
public abstract class Eval implements Expandable {
}
