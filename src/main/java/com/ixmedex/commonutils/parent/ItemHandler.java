package com.ixmedex.commonutils.parent;

/**
 * Generic handler for item of type O
 */

public interface ItemHandler<O> {
    /**
     * Acts on a single item of type O.
     */
    void handleItem(O itemToHandle);
}
