package com.ixmedex.commonutils.parent;

/**
 * Consumer class to take value
 */

public interface ValueConsumer<T> {
    /**
     * Takes a single value and returns nothing.
     */
    void accept(T t);
}
