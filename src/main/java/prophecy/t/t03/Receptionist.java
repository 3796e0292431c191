/*
 * Answers socket calls as a named object server. It greets the caller, reads one address line, and
 * looks the address up in a case-insensitive map. If a SocketCallable can be made from the stored
 * object, the call is handed to it. Objects are registered under generated or given addresses, and
 * they get an ObjectURL attached when the receptionist has one.
 */
package prophecy.t.t03;

import drjava.util.Attachments;
import drjava.util.Lizt;
import drjava.util.ObjectUtil;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import prophecy.common.Rand;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t04.ExUtil2;

/** Generic socket call handler. */
public class Receptionist implements SocketCallable {
	/**
	 * Generated addresses count up from a random four-digit start, so a start of 1234 gives
	 * "#1234", then "#1235".
	 */
	int idCounter = Rand.fourDigits();
	/**
	 * With this comparator, "Foo" and "foo" name the same entry, and a later addObject replaces
	 * the earlier one.
	 */
	private Map<String, Object> map = new TreeMap(new CaseInsensitiveComparator());
	protected String serverName = anonymous();
	private String anonymous() { return "anon" + Rand.fourDigits(); }

	public void takeCall(SocketHandler sh) {
		sh.println("This is object server " + serverName + ". Please enter an address.");
		String address = sh.readLine();
		System.out.println("address: " + address);
		// A null line means the caller closed the connection before sending an address.
		if (address == null) return;
		Object o = lookup(address);
		if (o == null) sh.println("Sorry, this address is unknown.");
			else {
			SocketCallable p = makeDialoglet(o);
			if (p == null) {
				sh.println("Sorry, " + address + " does not seem to take calls.");
				System.out.println("Failed: makeDialoglet " + ObjectUtil.nice(o));
				} else {
				sh.println("OK, patching you through.");
				p.takeCall(sh);
				}
			}
		}
	protected Object lookup(String address) {
		// Registration happens under the same lock, so lookups from call threads see a consistent
		// map.
		synchronized(this) { return map.get(address); }
		}
	protected SocketCallable makeDialoglet(Object x) {
		return ExUtil2.convert(x, SocketCallable.class);
		}
	public synchronized String addObject(Object x) { 
		String address = newAddress();
		addObject(address, x);
		return address;
		}
	public synchronized ObjectURL addObject(String address, Object x) {
		if (! isAcceptableAddress(address)) throw new RuntimeException("Address not acceptable: " + address);
		map.put(address, x);
		// When this receptionist has no URL, the object is still stored but gets no URL, and null
		// is returned.
		ObjectURL myURL = ObjectURL.get(this);
		if (myURL != null) {
			ObjectURL u = myURL.append(address);
			Attachments.add(x, u);
			return u;
			} else return null;
		}
	private boolean isAcceptableAddress(String address) {
		// Letters, digits, '#', '_', '.' and space are allowed, so generated "#1234" passes while
		// "a/b" is rejected.
		return Pattern.compile("[a-zA-Z0-9#_. ]+").matcher(address).matches();
		}
	private String newAddress() {
		return "#" + idCounter++;
		}
	public void setServerName(String s) {
		serverName = s;
		}
	public synchronized Collection<String> getAddresses() {
		return new Lizt(map.keySet());
	}
}
