/*
 * Registers and unregisters Runnable listeners; implementors decide when the listeners run.
 */
package prophecy.common;

public interface RunnableListenerList {
    void addListener(Runnable listener);
    void removeListener(Runnable listener);
}
