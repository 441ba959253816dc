package com.ixmedex.modules.callbacks;

/**
 * Single-method callback that lets a caller request a refresh.
 */
public interface RefreshCallback {

    void refresh();
}
