package com.ixmedex.commonutils.parent;

/**
 * The common type of a screen a presenter drives; it adds no methods of its own.
 */
public interface ParentView {
}
