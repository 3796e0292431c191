/*
 * Installs ForbidAll, then lists a directory, whose read check throws SecurityException.
 */
package prophecy.m.m33;

import java.io.File;

public class GSandbox {
	public static void main(String[] args) {
		SecurityManager securityManager = new ForbidAll();
		System.setSecurityManager(securityManager);
		new File("").list();
	}
}
