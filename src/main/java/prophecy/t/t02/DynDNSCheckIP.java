/*
 * Fetches the IP check page and pulls the address out of its text.
 */
package prophecy.t.t02;

import drjava.util.StreamUtil;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Asks the IP check page (setting dyndns.checkip.url) for our public address. */
public class DynDNSCheckIP {
	public static String getIP() throws IOException {
		String page = StreamUtil.readFully(new URL(System.getProperty("dyndns.checkip.url", "http://checkip.dyndns.com/")).openStream());
		// Accepts hex digits, dots and colons, so both IPv4 and IPv6 forms match; the first match
		// on the page is returned.
		Matcher m = Pattern.compile("Current IP Address:\\s*([0-9a-fA-F.:]+)").matcher(page);
		if (!m.find()) throw new IOException("No IP address in check page: " + page);
		return m.group(1);
	}
}
