package prophecy.m.m30;

import drjava.util.Port;

/** Counts entered and exited expansions and prints the counts when the outermost one exits. */
public class EnterExitCounter implements Port<GlobalWatcher.Event> {
    private int enters, exits;

    public synchronized void receive(GlobalWatcher.Event event) {
        if (event.enter) enters++;
        else if (++exits == enters) System.out.println("Expansions entered: " + enters + ", exited: " + exits);
    }
}
