package prophecy.m.m09;

import prophecy.m.m02.Typewriter;

/** Something that can write a report about itself. */
public interface Reporter {
    Typewriter writeReport();
}
