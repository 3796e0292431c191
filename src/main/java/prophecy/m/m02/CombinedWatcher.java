/*
 * Passes each value to every watcher in list order and answers predict with the first non-null
 * prediction, so list position sets priority: front insertion makes a watcher answer first, back
 * insertion makes it a fallback. With no watchers, or none answering, the result is null.
 */
package prophecy.m.m02;

import java.util.ArrayList;
import java.util.List;

/*

combines several watchers -> orchestra

watcher1.feed(value)
...
watcherN.feed(value)
collect predictions until first answer

*/

public class CombinedWatcher<A> implements Watcher<A> {

    /* State */

    private List<Watcher<A>> watchers = new ArrayList<Watcher<A>>();

    /* Initialize */

    public void addWatcherFront(Watcher<A> watcher) {
        watchers.add(0, watcher);
    }

    public void addWatcherBack(Watcher<A> watcher) {
        watchers.add(watcher);
    }

    /* Feed */

    public void feed(A value) {
        for (Watcher<A> watcher: watchers) {
            watcher.feed(value);
        }
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObject) {
        for (Watcher<A> watcher: watchers) {
            watcher.describeYourself(typewriter, watchedObject);
        }
    }

    /* Predict */

    public Prediction<A> predict() {
        for (Watcher<A> watcher : watchers) {
            Prediction<A> prediction = watcher.predict();
            if (prediction != null) {
                return prediction;
            }
        }
        return null;
    }

}
