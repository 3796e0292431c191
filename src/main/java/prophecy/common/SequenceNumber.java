/*
 * Hands out increasing numbers from one global counter, starting at 1. Each SequenceNumber takes
 * the next number when created and can be attached to an object, giving it a stable number.
 */
package prophecy.common;

import drjava.util.Attachments;

public class SequenceNumber {
    private static long globalCounter;

    private final long sequenceNumber = newSequenceNumber();

    public static synchronized long newSequenceNumber() {
        // Synchronized so that concurrent callers never receive the same number.
        return ++globalCounter;
    }

    public long getNumber() {
        return sequenceNumber;
    }

    public static void assign(Object object) {
        // Only the first call for an object attaches a number; later calls keep the existing one.
        if (get(object) == null)
            Attachments.add(object, new SequenceNumber());
    }

    public static SequenceNumber get(Object object) {
        return Attachments.get(object, SequenceNumber.class);
    }

    public static synchronized long currentNumber() {
        return globalCounter;
    }
}
