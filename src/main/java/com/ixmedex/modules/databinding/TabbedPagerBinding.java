/*
 * Exposes the four views of the view_pager_general layout as final fields and offers static
 * inflate and bind helpers that produce the binding. The inflate overloads go through
 * ViewDataBinding.inflateInternal and the bind overloads through ViewDataBinding.bind, each with
 * the view_pager_general id. The library then creates the concrete subclass, whose constructor
 * supplies the views resolved from the tree. The overloads without a component argument fill it in
 * from DataBindingUtil's default.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixmedex.commonutils.utils.PagerSlidingTabStrip;
import com.ixmedex.commonutils.widgets.easyviewpager.EasyViewPager;

import com.ixmedex.modules.LayoutIds;

/**
 * Binding of view_pager_general: a tab strip over a fragment pager, an add button and a progress bar. The layout has no variables.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PagerSlidingTabStrip tabStrip;

    @NonNull
    public final EasyViewPager viewPager;

    /**
     * Fields are set once here from the views the subclass resolved and never change afterwards.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton addButton
            , ProgressBar progressBar
            , PagerSlidingTabStrip tabStrip
            , EasyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.progressBar = progressBar;
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, LayoutIds.view_pager_general, root, attachToRoot, component);
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the layout params of the root are not generated from a
        // container; the caller places getRoot() itself.
        return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, LayoutIds.view_pager_general, null, false, component);
    }

    public static TabbedPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabbedPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view coming from view_pager_general, the layout id handed to the
        // library.
        return (TabbedPagerBinding) bind(component, view, LayoutIds.view_pager_general);
    }
}
