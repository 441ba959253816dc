/*
 * Holds typed references to the five views of the auth_ref_listing_fragment layout and offers
 * static inflate and bind entry points that return them as one object. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The data binding library then builds the concrete subclass, whose
 * constructor passes the views it found to the protected constructor here. Callers read the views
 * from the public final fields instead of looking them up by id.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmedex.modules.LayoutIds;

/**
 * Binding of auth_ref_listing_fragment: a pull-to-refresh list, its empty-state message (tapping it reloads) and a progress bar. The layout has no variables.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView emptyStateText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Only the subclass calls this, with views it has already resolved. Each field is assigned
     * once and is final, so a binding always refers to the views of one inflated tree.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , TextView emptyStateText
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyStateText = emptyStateText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component from DataBindingUtil, which is null unless the
        // app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, LayoutIds.auth_ref_listing_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.<RecyclerListBinding>inflateInternal(inflater, LayoutIds.auth_ref_listing_fragment, null, false, component);
    }

    public static RecyclerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from auth_ref_listing_fragment, because that
        // layout id is what the library looks up.
        return (RecyclerListBinding) bind(component, view, LayoutIds.auth_ref_listing_fragment);
    }
}
