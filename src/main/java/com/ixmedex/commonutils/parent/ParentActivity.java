package com.ixmedex.commonutils.parent;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.callbacks.ResultCallback;

/**
 * An activity that hosts its own screens: they report to it as a ResultCallback, and it handles
 * the back press itself through handleBackPress.
 */
public abstract class ParentActivity extends InitializingActivity<ParentActivity>
        implements ResultCallback, BaseActivity.BackHandler {

    /**
     * Handles a back press (the system back key, or a screen's up button); true when handled.
     */
    public abstract boolean handleBackPress();

    @Override
    public boolean handlesBackPress() {
        return handleBackPress();
    }

    /** The default back press is never held back. */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
