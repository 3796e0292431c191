package prophecy.t.t12;

/** Something that happened, as passed on event buses. */
public class Event {
    private final String description;

    public Event(String description) {
        this.description = description;
    }

    public String toString() {
        return "Event: " + description;
    }
}
