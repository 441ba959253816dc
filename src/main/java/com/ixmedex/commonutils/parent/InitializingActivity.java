/*
 * Runs super.onCreate then initViews, so subclasses build their views after the base activity's
 * setup.
 */
package com.ixmedex.commonutils.parent;

import android.os.Bundle;

import com.ixmedex.commonutils.base.BaseActivity;

/**
 * Force implementation for initViews method
 */

public abstract class InitializingActivity<T> extends BaseActivity<T>{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    protected abstract void initViews();
}
