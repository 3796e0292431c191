/*
 * Sends a DynDNS update request over HTTP Basic authentication and checks the reply. main finds
 * the public address through DynDNSCheckIP and compares it with what a DNS lookup of the host
 * returns. It only calls update when the two differ and the user confirms in a dialog.
 */
package prophecy.t.t02;

import com.sun.org.apache.xml.internal.security.utils.Base64;

import drjava.util.ObjectUtil;
import drjava.util.StreamUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

public class DynDNSUpdater {
	/**
	 * Host and IP go into the query unencoded. The server's raw response text is returned; an
	 * answer other than "good" or "nochg" (such as "badauth" or "nohost") is thrown as an error.
	 */
	public String update(String user, String pass, String host, String ip) throws IOException {
		// The endpoint can be overridden with the system property dyndns.update.url; the NOCHG
		// parameters ask the service to leave wildcard and mail exchanger settings unchanged.
		String urlAddr = System.getProperty("dyndns.update.url", "https://members.dyndns.org/nic/update")
			+ "?hostname=" + host
			+ "&myip=" + ip
			+ "&wildcard=NOCHG&mx=NOCHG&backmx=NOCHG"
			;
		System.out.println("URL: " + urlAddr);
		URL url = new URL(urlAddr);
		URLConnection connection = url.openConnection();
		// Headers must be set before getInputStream opens the connection, so authorization comes
		// first.
		authorize(connection, user, pass);
		String r = StreamUtil.readFully(connection.getInputStream());
		System.out.println("Server response: " + r);
		// Replies carry the address after the status word, so a prefix test is used instead of
		// equality.
		if (!r.startsWith("good") && !r.startsWith("nochg")) throw new IOException("Update refused: " + r);
		return r;
	}
	public static void main(String[] ps) throws IOException {
		String user = ps[0];
		String pass = ps[1];
		String host = ps[2];
		String ip = DynDNSCheckIP.getIP();
		System.out.println("Our IP (from checkip.dyndns.com): " + ip);
		String hostToIP = dnsLookup(host);
		System.out.println("Current IP (from DNS lookup): " + hostToIP);
		// Both sides are dotted text, so a DNS answer that still holds the old address triggers
		// the prompt.
		if (! hostToIP.equals(ip)) {
			System.out.println("Update needed");
			// The confirmation dialog needs a display, so this entry point is for interactive use.
			if (JOptionPane.showConfirmDialog(null, "Update " + host + " to " + ip + "?", "DynDNS", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
				new DynDNSUpdater().update(user, pass, host, ip);
				System.out.println("IP updated");
			}
		} else {
			System.out.println("No update needed");
		}
	}
	private static String dnsLookup(String host) throws UnknownHostException {
		InetAddress ia = InetAddress.getByName(host);
		return ia.getHostAddress();
	}
	private static String toString(Object x) {
		if (x instanceof String) return (String) x;
		throw new RuntimeException("Not a string: " + ObjectUtil.nice(x));
	}
	private static void authorize(URLConnection c, String user, String password) {
		String auth = user + ":" + password;
		// The credentials are joined as user:password, turned into bytes with the platform default
		// charset, and Base64-encoded into a Basic header.
		String encodedAuth = Base64.encode(auth.getBytes());
		c.setRequestProperty("Authorization", "Basic " + encodedAuth);
		}
}
