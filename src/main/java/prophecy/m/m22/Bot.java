package prophecy.m.m22;

import drjava.util.AnalogSet;
import drjava.util.Tree;

import java.util.List;

/** A chat partner: hears the user, lives through time and says things. */
public interface Bot {
    /** Called every timestep with what the bot perceives and the seconds passed. */
    void timePasses(AnalogSet<Tree> perceptions, double seconds);

    void userSays(String text);

    /** What the bot said since the last call. */
    List<String> getAndClearOutput();
}
