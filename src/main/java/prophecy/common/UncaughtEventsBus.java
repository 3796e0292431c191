/*
 * A static relay for unhandled events. Each received event is handed to a shared Bus, which
 * registered receivers subscribe to, and is also printed to standard output.
 */
package prophecy.common;

import drjava.util.Bus;

import prophecy.t.t12.Event;

public class UncaughtEventsBus {
	private static Bus<Event> bus = new Bus<Event>();

	public static void receive(Event event) {
		bus.receive(event);
		System.out.println("Uncaught event: " + drjava.util.ObjectUtil.nice(event));
	}
	
	public static void addReceiver(drjava.util.Port<Event> receiver) {
		bus.addReceiver(receiver);
	}
}
