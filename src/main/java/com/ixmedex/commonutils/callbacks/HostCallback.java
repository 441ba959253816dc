package com.ixmedex.commonutils.callbacks;

/**
 * Marks an activity that hosts screens on its own (a stand-alone activity rather than a module of
 * the dashboard); the host checks it with instanceof.
 */
public interface HostCallback {
}
