/*
 * Callback receiving a typed value together with its integer index.
 */
package com.ixmedex.commonutils.callbacks;

public interface IndexedCallback<T>  {
    void onIndexedValue(int index, T value);
}
