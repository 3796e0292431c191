/*
 * Sends a single authenticated request, without query parameters, to the DynDNS update endpoint
 * (or the dyndns.update.url override) and prints the raw reply. It is a quick check of the
 * credentials given as the first two arguments.
 */
package prophecy.t.t02;

import com.sun.org.apache.xml.internal.security.utils.Base64;

import drjava.util.StreamUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class TestDynDNSCall {
	public static void main(String[] ps) throws IOException {
		String urlAddr = System.getProperty("dyndns.update.url", "https://members.dyndns.org/nic/update");
		URL url = new URL(urlAddr);
		URLConnection connection = url.openConnection();

		String user = ps[0];
		String pass = ps[1];
		// The header has to be added before getInputStream, which is what actually connects.
		authorize(connection, user, pass);

		System.out.println("Reading...");
		String s = StreamUtil.readFully(connection.getInputStream());
		System.out.println("input: " + s);
	}

	private static void authorize(URLConnection c, String user, String password) {
		String auth = user + ":" + password;
		String encodedAuth = Base64.encode(auth.getBytes());
		c.setRequestProperty("Authorization", "Basic " + encodedAuth);
		}
}
