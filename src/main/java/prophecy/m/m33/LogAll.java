/*
 * Prints each permission name to System.err, plus the context for the two-argument form; it never
 * throws, so every check passes.
 */
package prophecy.m.m33;

import drjava.util.ObjectUtil;

import java.security.Permission;

/**
 * A security manager that logs everything.
 */
public class LogAll extends SecurityManager {
	@Override
	public void checkPermission(Permission perm) {
		System.err.println("checkPermission " + perm.getName());
	}
	
	@Override
	public void checkPermission(Permission perm, Object context) {
		System.err.println("checkPermission " + perm.getName() + " (context: " + ObjectUtil.nice(context) + ")");
	}
}
