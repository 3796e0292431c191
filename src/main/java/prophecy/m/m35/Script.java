package prophecy.m.m35;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Trigger;

/** A list of commands; adding one fires the trigger. */
public class Script {
	private List<Cmd> commands = new ArrayList<Cmd>();
	private Trigger trigger = new Trigger();

	public List<Cmd> getCommands() {
		return commands;
	}

	public void add(Cmd cmd) {
		commands.add(cmd);
		trigger.trigger();
	}

	public Trigger getTrigger() {
		return trigger;
	}
}
