/*
 * Holds one integer constant, VIEW_ID, set once when the class loads.
 */
package com.ixmedex.imscare;

public final class ResourceIds {

    public static final int VIEW_ID;

    static {
        VIEW_ID = 2131362773;
    }
}
