/*
 * Callback interface with one method that is passed a count as an int.
 */
package com.ixmedex.commonutils.widgets.easyrecyclerview;

public interface OnCountChangeListener {
    void onCountChanged(int count);
}
