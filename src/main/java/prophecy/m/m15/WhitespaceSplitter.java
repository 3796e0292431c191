/*
 * Splits text into the ranges of its maximal runs of non-whitespace characters, worked out once in
 * the constructor.
 */
package prophecy.m.m15;

import java.util.ArrayList;
import java.util.List;

/** Finds the ranges of a text that lie between whitespace. */
public class WhitespaceSplitter {
    private List<Range> ranges = new ArrayList<Range>();

    public WhitespaceSplitter(String text) {
        int start = -1;
        // Running up to i == length treats the end as whitespace, so a word at the end is still
        // closed. For "ab c" the ranges are [0,2) and [3,4).
        for (int i = 0; i <= text.length(); i++) {
            boolean space = i == text.length() || Character.isWhitespace(text.charAt(i));
            if (!space && start < 0) start = i;
            else if (space && start >= 0) {
                ranges.add(new Range(start, i));
                start = -1;
            }
        }
    }

    public List<Range> getRanges() {
        return ranges;
    }
}
