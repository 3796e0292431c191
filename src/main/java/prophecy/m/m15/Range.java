package prophecy.m.m15;

/** A range of character positions, end exclusive. */
public class Range {
    private int start, end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
