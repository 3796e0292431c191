package prophecy.testutil;

import java.security.Permission;

/** Keeps code under test from ending the test VM: System.exit throws (but for Surefire's own), and the last code asked for is kept. */
public final class NoExit {
    public static volatile Integer status;

    @SuppressWarnings("removal")
    public static void install() {
        status = null;
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {
            }

            @Override public void checkExit(int code) {
                for (StackTraceElement e : new Throwable().getStackTrace())
                    if (e.getClassName().startsWith("org.apache.maven.surefire")) return;
                status = code;
                throw new SecurityException("exit(" + code + ") stopped by the test");
            }
        });
    }
}
