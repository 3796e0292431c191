package prophecy.joe.joe06;

import drjava.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import liburbi.UClient;

import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Head;
import prophecy.joe.joe02.MarySpeech;
import prophecy.joe.joe03.Camera;

/**
 * Extends Aibo with additional functions to make Joe talk, listen, etc.
 * 
 */
public class Aibo06 extends Aibo {

	private Head head;

	private Camera camera;

	private MarySpeech speech;

	public Aibo06() {
		// Shared setup for both constructors; the head is recentred once at creation.
		init();
	}

	private void init() {
		head = new Head(this);
		camera = new Camera(this);
		head.normalPosition();
	}

	public Aibo06(UClient client) {
		super(client);
		init();
	}

	public Head getHead() {
		return head;
	}

	/**
	 * Created lazily and synchronized, so concurrent callers get a single instance.
	 */
	public synchronized MarySpeech getSpeech() {
		if (speech == null) {
			speech = new MarySpeech(this);
		}
		return speech;
	}

	public Camera getCamera() {
		return camera;
	}

	/**
	 * returns the current state of the aibo: fine or problems as a String
	 */
	public String getHealth() {
		List<String> issues = new ArrayList<String>();
		// Reads the field directly, so getSpeech must have been called first; Joe06 does this.
		speech.collectIssues(issues);
		return issues.isEmpty() ? "Fine" : StringUtil.join(" / ", issues);
	}

}
