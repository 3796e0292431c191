/*
 * Prints an application's start at once, then listens to its changes and prints its retirement
 * only once, on the first listener call that finds it retired.
 */
package prophecy.m.m01;

import drjava.util.ObjectUtil;

import prophecy.common.Application;

/** Reports on stdout when an application starts and when it retires. */
public class ProgramWatch {
	public static void applicationStarted(final Application application) {
		final String name = ObjectUtil.toNiceString(application);
		System.out.println("Application started: " + name);
		application.addListener(new Runnable() {
			private boolean reported;

			public void run() {
				if (application.isRetired() && !reported) {
					reported = true;
					System.out.println("Application retired: " + name);
				}
			}
		});
	}
}
