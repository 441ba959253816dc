package com.ixmedex.commonutils.widgets.easyrecyclerview;

/**
 * Called when the user pulls the list down or taps the retry text of the empty state.
 */
public interface OnRefreshListener {
    void onRefresh();
}
