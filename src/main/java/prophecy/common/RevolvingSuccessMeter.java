package prophecy.common;

/** a revolving buffer of a certain size that keeps track of how many have been added in the last X times where
 * from 0/X to X/X percent of true.
 */
public class RevolvingSuccessMeter {
    private int total;
    private int correct;
    private int bufPtr;
    /**
     * Ring buffer; correct always equals the number of true slots, updated by set().
     */
    private boolean buffer[];

    public RevolvingSuccessMeter() {
        this(100);
    }

    public RevolvingSuccessMeter(int bufferSize) {
        buffer = new boolean[bufferSize];
    }

    public void add(boolean success) {
        set(bufPtr, success);

        bufPtr = (bufPtr + 1) % buffer.length;

        // Total grows up to the buffer size and then stays, as old slots are overwritten.
        if (total < buffer.length)
            total++;
    }

    private void set(int i, boolean b) {
        if (buffer[i] != b) {
            correct += (b ? 1 : -1);
            buffer[i] = b;
        }
    }

    /** return the percentage of values that are true, by the most recent buffer.length added values. */
    public int getPercent() {
        // Integer percent, truncated: 2 true of 3 gives 66.
        return total == 0 ? 0 : correct * 100 / total;
    }

    public int getCorrect() {
        return correct;
    }

    public int getTotal() {
        return total;
    }

    public int getBufferSize() {
        return buffer.length;
    }
}
