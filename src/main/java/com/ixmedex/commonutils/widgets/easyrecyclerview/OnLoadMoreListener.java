package com.ixmedex.commonutils.widgets.easyrecyclerview;

/**
 * Called when the list is scrolled to its last row; page is the next page number (2, 3, ...).
 */
public interface OnLoadMoreListener {
    void onLoadMore(int page);
}
