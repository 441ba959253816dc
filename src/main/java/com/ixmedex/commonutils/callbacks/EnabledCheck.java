/*
 * Single-method check that lets a caller ask whether something is enabled.
 */
package com.ixmedex.commonutils.callbacks;

public interface EnabledCheck {
    boolean isEnabled();
}
