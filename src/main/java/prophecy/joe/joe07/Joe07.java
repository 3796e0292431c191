/*
 * Drives a robot that reacts to being petted. Each stroke from BackSensors speeds up the tail wag,
 * sometimes makes the robot speak, and sends a script that lights the eyes and moves the mouth and
 * head. The tail's own wagging slows it down again. The script's petEnd tag fires about five
 * seconds after the last accepted stroke and returns the UI to its idle label. A lost connection
 * closes the UI.
 */
package prophecy.joe.joe07;

import drjava.util.Randomizer;
import drjava.util.RealRandomizer;

import liburbi.UClient;
import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.joe.joe01.Eyes;
import prophecy.joe.joe01.Head;
import prophecy.joe.joe01.TailListener;
import prophecy.joe.joe01.WagTail;
import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.Aibo06;
import prophecy.joe.joe06.JoeUI;

public class Joe07 extends AbstractJoe {

    private Randomizer randomizer = new RealRandomizer();

    public Joe07(JoeUI ui, UClient client) {
        super(ui);
        init(client);
    }

    private void init(UClient client) {
        aibo = new Aibo06(client);

        aibo.getConnectionLostFlag().onRaise(new Runnable() {
            public void run() {
                ui.dispose();
            }
        });

        final WagTail tail = new WagTail(aibo);

        final Eyes eyes = new Eyes(aibo);
        // Starts with the eyes dark; the petting script fades the green outer LEDs on and off
        // itself.
        eyes.off();

        aibo.getSpeech().saySable("Hi, ich bin Joe 07. <BREAK />Ich mag es, gestreichelt zu werden.");

        Head head = aibo.getHead();
        head.normalPosition();

        BackSensors sensors = new BackSensors(aibo);
        sensors.addListener(new PettingListener() {
            public void pet(boolean forward) {
                tail.setSpeed(Math.min(.5, tail.getSpeed() + .03));
                ui.showAction("Being pet");
                if (randomizer.oneIn(60)) {
                    String text = "ui";
                    while (randomizer.oneIn(2) && text.length() < 100) text += "ui";
                    aibo.getSpeech().say(text);
                }
                // The whole reaction is skipped while ledF1 is nonzero. Otherwise it stops any
                // pending petEnd job and restarts its 5 second wait, which then emits petEnd and
                // restores the mouth and head. random(5) picks one of two head poses for r equal
                // to 0 or 1, and no tilt for any other value.
                aibo.send("if (ledF1==0) {" +
                         "stop petEnd; petEnd: { wait(5s); petEnd: 1; mouth.val'n = 1 smooth: 0.5s & " + Head.normalPositionCmd() + "}," +
                         eyes.greenOuterCmd("1 smooth:0.5s") + "," +
                         "mouth.val'n = 0.3 smooth:0.5s," +
                         "if (random(5)) { shake: headPan'n = 0.5 sin:0.2s ampli:0.02, wait(0.6s); stop shake; }," +
                         "r=random(5); if (r == 0) { headTilt=40 smooth:1s & neck=-30 smooth: 1s }," +
                                 "if (r == 1) { headTilt=-16 smooth:1s & neck=-4 smooth:1s }," +
                         "wait(2s);" +
                         eyes.greenOuterCmd("0 smooth:1s") + "," +
                         "mouth.val'n = 1 smooth:0.5s," +
                         "}," +
                         "");
            }
        });

        // Fires when the petEnd timer in the script above finishes, that is, after a quiet spell
        // with no accepted stroke.
        aibo.setCallback(new UCallbackListener() {
            public void actionPerformed(URBIEvent event) {
                showIdleAction();
            }
        }, "petEnd");

        tail.addListener(new TailListener() {
            public void wagging() {
                tail.setSpeed(tail.getSpeed() - .04);
            }
        });

        ui.showHealth(aibo.getHealth());

        showIdleAction();

        // Listeners are all attached before the tail starts and before the sensor script is sent,
        // so the first stroke already reaches them.
        tail.start(0);
        sensors.watchForPetting();
    }

    private void showIdleAction() {
        ui.showAction("Waiting to be pet");
    }

}
