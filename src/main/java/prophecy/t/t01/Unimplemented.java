package prophecy.t.t01;

/** The value of something that cannot be done (yet), e.g. a call to an unsupported kind of URL. */
public class Unimplemented {
    private final String what;

    public Unimplemented(String what) {
        this.what = what;
    }

    public String toString() {
        return "Unimplemented: " + what;
    }
}
