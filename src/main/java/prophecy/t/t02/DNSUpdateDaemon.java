/*
 * Runs a StatefulDNSUpdater without end, using the mandatory host, user and pass arguments, and
 * repeats the check every "period" seconds (default 60). After a failure it waits ten periods and
 * clears the error before going on. MakeJar packs the daemon into a standalone jar.
 */
package prophecy.t.t02;

import drjava.util.MultiCoreUtil;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

public class DNSUpdateDaemon {
	public static void main(String[] ps) {
		Arguments args = new Arguments(ps);
		StatefulDNSUpdater u = new StatefulDNSUpdater(args.getMandatory("host"), 
				args.getMandatory("user"), args.getMandatory("pass"));
		u.startSeries();
		for (long period = args.getInt("period", 60) * 1000;;) {
			try {
				for (;;) {
					u.continueSeries();
					MultiCoreUtil.sleep(period);
				}
			} catch (Throwable t) {
				t.printStackTrace();
				// update() stores a failure instead of throwing it, so the next continueSeries
				// call throws; with the default 60000 ms period the pause here is 600000 ms, and
				// clearException then lets checks resume.
				MultiCoreUtil.sleep(10 * period);
				u.clearException();
			}
		}
	}
	public static class MakeJar {
		public static void main(String[] ps) throws IOException { ProphecyJarMaker.makeJar("standalone/T02DNSUpdateDaemon.jar", DNSUpdateDaemon.class); }
	}
}
