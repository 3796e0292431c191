package prophecy.t.t12;

/** Something that happened, as passed on event buses. */
public class Event {
}
