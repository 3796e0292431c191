/*
 * A source of a value that can be listened to: get reads the value, and the inherited methods
 * register and remove callbacks.
 */
package prophecy.common;

public interface Source<A> extends RunnableListenerList {

    A get();

}
