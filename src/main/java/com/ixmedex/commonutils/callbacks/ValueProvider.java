/*
 * Supplies a single int value on demand through getValue.
 */
package com.ixmedex.commonutils.callbacks;

public interface ValueProvider {
    int getValue();
}
