package prophecy.joe.joe10;

import drjava.util.Randomizer;
import drjava.util.RealRandomizer;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.joe.joe01.Eyes;
import prophecy.joe.joe01.Head;
import prophecy.joe.joe01.TailListener;
import prophecy.joe.joe01.WagTail;
import prophecy.joe.joe06.Aibo06;
import prophecy.joe.joe07.BackSensors;
import prophecy.joe.joe07.PettingListener;

/**
 * Reacts to being petted on the back: wags the tail, lights the eyes, moves the head and
 * sometimes speaks.
 */
public class Petting {
	private Randomizer randomizer = new RealRandomizer();

	public Petting(final Aibo06 aibo, final PettingEnvironment environment) {
		final WagTail tail = new WagTail(aibo);
		final Eyes eyes = new Eyes(aibo);
		eyes.off();
		BackSensors sensors = new BackSensors(aibo);
		sensors.addListener(new PettingListener() {
			public void pet(boolean forward) {
				// Each pet adds 0.03 to the tail speed, capped at 0.5. Each wag takes off 0.04, so
				// wagging slows once petting stops.
				tail.setSpeed(Math.min(.5, tail.getSpeed() + .03));
				environment.setAction("Being pet");
				if (randomizer.oneIn(60)) {
					String text = "ui";
					// Starts at one "ui", and each extra one has a 1-in-2 chance. The cap is 100
					// characters, which is 50 repeats.
					while (randomizer.oneIn(2) && text.length() < 100) {
						text += "ui";
					}
					aibo.getSpeech().say(text);
				}
				// Only a pet while ledF1 is 0 (no reaction running) restarts the tagged 5 s timer, so
				// the petEnd callback below clears the action 5 s after the last reaction began.
				aibo.send("if (ledF1==0) {stop petEnd; petEnd: { wait(5s); petEnd: 1; mouth.val'n = 1 smooth: 0.5s & "
					+ Head.normalPositionCmd() + "},"
					+ eyes.greenOuterCmd("1 smooth:0.5s") + ","
					+ "mouth.val'n = 0.3 smooth:0.5s,"
					+ "if (random(5)) { shake: headPan'n = 0.5 sin:0.2s ampli:0.02, wait(0.6s); stop shake; },"
					+ "r=random(5); if (r == 0) { headTilt=40 smooth:1s & neck=-30 smooth: 1s },"
					+ "if (r == 1) { headTilt=-16 smooth:1s & neck=-4 smooth:1s },"
					+ "wait(2s);" + eyes.greenOuterCmd("0 smooth:1s") + ","
					+ "mouth.val'n = 1 smooth:0.5s,},");
			}
		});
		aibo.setCallback(new UCallbackListener() {
			public void actionPerformed(URBIEvent event) {
				environment.setAction(null);
			}
		}, "petEnd");
		tail.addListener(new TailListener() {
			public void wagging() {
				tail.setSpeed(tail.getSpeed() - 0.04);
			}
		});
		// Starts still; only petting speeds it up.
		tail.start(0);
		// Starts last, after every listener and callback is in place.
		sensors.watchForPetting();
	}

}
