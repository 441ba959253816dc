/*
 * Abstract base exposing a layout's root RelativeLayout, progress bar, toolbar and web view as
 * public final fields; a subclass locates these views and passes them through the protected
 * constructor, which hands the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.ixmedex.modules.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarWebBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected ToolbarWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , ProgressBar progressBar
            , Toolbar toolbar
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
