package com.ixmedex.commonutils.parent;

/**
 * The common type of the listener a model reports its results to; it adds no methods of its own.
 */
public interface ParentModelListener {
}
