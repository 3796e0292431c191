/*
 * Writes one counting sentence, e.g. 3 examples with "hour" give "There are 3 different hours."
 */
package prophecy.m.m02;

import java.util.Set;

public class ModelUtil {

    public static void describeSet(Typewriter typewriter, String watchedObject, Set examples) {
        typewriter.addSentence("There are " + examples.size() + " different " + Typewriter.plural(watchedObject) + ".");
    }

}
