/*
 * Security manager that throws SecurityException on every check, except one-argument checks whose
 * permission name starts with "exitVM.", such as "exitVM.0" from System.exit(0).
 */
package prophecy.m.m33;

import java.security.Permission;

/**
 * A security manager that forbids everything except exiting the VM.
 */
public class ForbidAll extends SecurityManager {
	@Override
	public void checkPermission(Permission perm) {
		if(perm.getName().startsWith("exitVM."))
			return;
		forbidden(perm.getName());
	}
	
	@Override
	public void checkPermission(Permission perm, Object context) {
        forbidden(perm.getName());
	}
	
	private void forbidden(String text) {
        throw new SecurityException("You're in a sandbox dude (tried: " + text + ")");
	}
}
