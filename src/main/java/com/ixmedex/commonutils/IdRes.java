package com.ixmedex.commonutils;

public final class IdRes {
    /**
     * BaseActivity's base layout: the ViewStub the screen's layout is inflated into, and the toolbar.
     */
    public static final @androidx.annotation.IdRes int stubId = R.id.base_stub;
    public static final @androidx.annotation.IdRes int toolbarId = R.id.base_toolbar;
    /**
     * BaseListFragment's list layout.
     */
    public static final @androidx.annotation.IdRes int loadingLayoutId = R.id.list_loading_layout;
    public static final @androidx.annotation.IdRes int errorLayoutId = R.id.list_error_layout;
    public static final @androidx.annotation.IdRes int errorTextId = R.id.list_error_text;
    public static final @androidx.annotation.IdRes int swipeRefreshId = R.id.list_swipe_refresh;
    public static final @androidx.annotation.IdRes int recyclerViewId = R.id.list_recycler_view;
}
