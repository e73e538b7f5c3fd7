/*
 * SecurityManager that allows everything except process exit, turning System.exit into a
 * SecurityException the caller can catch.
 */
package com.norbelia.decode;

import java.security.Permission;

/** Run harness: refuses System.exit (SplashActivity.finish() ends the process) so the JVM lives on. */
public final class RefuseExit extends SecurityManager {
    /**
     * Left empty so that installing this manager denies no other permission.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
        throw new SecurityException("exit " + status + " refused by the run harness");
    }
}
