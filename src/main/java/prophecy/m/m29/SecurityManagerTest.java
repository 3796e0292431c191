/*
 * Installs TestSecurityManager, then counts the working directory's entries, so its read check
 * logs the access.
 */
package prophecy.m.m29;

import java.io.File;

public class SecurityManagerTest {
	public static void main(String[] args) {
		SecurityManager securityManager = new TestSecurityManager();
		System.setSecurityManager(securityManager);
		System.out.println("Files: " + new File(".").list().length);
	}
}
