package com.ixmedex.commonutils;

import androidx.annotation.LayoutRes;

public final class LayoutResIds {
    /**
     * A ViewStub (IdRes.stubId) below a Toolbar (IdRes.toolbarId); BaseActivity inflates the
     * screen's layout into the stub.
     */
    public static final @LayoutRes int baseActivityLayout = R.layout.activity_base;
    /**
     * Loading, error and SwipeRefreshLayout with a RecyclerView (the IdRes list ids).
     */
    public static final @LayoutRes int listLayout = R.layout.fragment_base_list;
}
