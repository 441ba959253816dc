/*
 * Calls the abstract initialize right after BaseFragment's onCreate, so subclasses set up state
 * there, before the fragment's views are created.
 */
package com.ixmedex.commonutils.parent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixmedex.commonutils.base.BaseFragment;

/**
 * Force implementation of initialize
 */

public abstract class InitializingFragment<T> extends BaseFragment<T> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    protected abstract void initialize();
}
