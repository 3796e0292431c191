/*
 * Tracks the last address pushed to DynDNS and sends an update only when the checked public
 * address differs from it. startSeries must run before continueSeries, and any failure pauses the
 * series until clearException is called. The series state lives in lastIP, lastUpdate and
 * lastException.
 */
package prophecy.t.t02;

import java.io.IOException;

import prophecy.common.Timestamp;

public class StatefulDNSUpdater {
	private String host;
	private String user;
	private String pass;
	private String lastIP;
	private Timestamp lastUpdate;
	private Throwable lastException;

	public StatefulDNSUpdater(String host, String user, String pass) {
		this.host = host;
		this.user = user;
		this.pass = pass;
		// The fields are assigned first, but any null argument still makes construction fail.
		if (host == null || user == null || pass == null) throw new NullPointerException();
	}
	public boolean hasSeries() {
		return lastUpdate != null && lastIP != null;
	}
	public void startSeries() {
		// This seed differs from any real address, so the first check sends an update unless the
		// checked address is 0.0.0.0.
		lastIP = "0.0.0.0";
		lastUpdate = new Timestamp();
		update();
	}
	public void continueSeries() {
		update();
	}
	private void update() {
		if (! hasSeries()) throw new RuntimeException("No series started");
		if (lastException != null) throw new RuntimeException("Series paused after error: " + lastException);
		try {
			String ip = DynDNSCheckIP.getIP();
			if (ip.equals(lastIP)) {
				System.out.println("IP unchanged (" + ip + ")");
			} else {
				System.out.println("IP changed: " + ip);
				setIP(ip);
				// lastIP changes only after setIP returns normally, so a failed push is retried
				// with the same address once the series resumes.
				lastIP = ip;
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// Storing the failure makes every later update throw until clearException is called.
			lastException = t;
		}
		// This runs even after a failure, so it records the time of the last attempt.
		lastUpdate = new Timestamp();
	}
	private void setIP(String ip) {
		try {
			System.out.println("Updating " + host);
			new DynDNSUpdater().update(user, pass, host, ip);
		} catch (IOException x) {
			throw new RuntimeException(x);
		}
	}

	public Throwable getLastException() {
		return lastException;
	}
	public void clearException() {
		this.lastException = null;
	}
}
