package prophecy.audio.a06;

import prophecy.common.Marker;

/**
 * Span between two markers, the begin included; Clipifier uses it to skip grid points inside
 * positive clips.
 */
public class Section {
    public final Marker begin;
    public final Marker end;
    
    public Section(Marker begin, Marker end) {
        this.begin = begin;
        this.end = end;
    }

    public boolean contains(Marker marker) {
        return !begin.after(marker) && end.after(marker);
    }
}
