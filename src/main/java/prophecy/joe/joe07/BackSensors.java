/*
 * Turns the robot's three back sensors into stroke events for registered PettingListener objects.
 * watchForPetting first registers a callback on the "pet" tag and then sends an Urbi script that
 * emits on that tag. Listeners must be added before strokes occur, because each event is passed
 * only to the listeners already in the list.
 */
package prophecy.joe.joe07;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.joe.joe01.Aibo;

public class BackSensors {

    private Aibo aibo;
    private List<PettingListener> listeners = new ArrayList<PettingListener>();

    public BackSensors(Aibo aibo) {
        this.aibo = aibo;
    }

    public void addListener(PettingListener listener) {
        listeners.add(listener);
    }

    public void watchForPetting() {
        aibo.setCallback(new UCallbackListener() {
            public void actionPerformed(URBIEvent event) {
                for (Iterator<PettingListener> iterator = listeners.iterator(); iterator.hasNext();) {
                    PettingListener listener = iterator.next();
                    // The script emits "pet: 1" or "pet: -1", so the flag is true exactly when the
                    // command text begins with "-", which is the rear-to-front sequence.
                    listener.pet(event.getCmd().trim().startsWith("-"));
                }
            }
        }, "pet");
        // A stroke counts only if the three sensors pass 5 in order within one second. Each new
        // touch on an end sensor stops the pending opposite sequence and starts its own, so a
        // stroke cannot complete in both directions.
        aibo.send("at (backSensorF > 5) {" +
                " stop petB; petB: timeout(1s) { waituntil(backSensorM > 5); waituntil(backSensorR > 5); pet: 1 } " +
                "};" +
                "at (backSensorR > 5) {" +
                " stop petF; petF: timeout(1s) { waituntil(backSensorM > 5); waituntil(backSensorF > 5); pet: -1 } " +
                "};"
        );
    }

}
