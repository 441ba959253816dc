/*
 * Abstract base holding a toolbar and a web view as public final fields, set once by a subclass
 * through the protected constructor, which passes the rest to ViewDataBinding.
 */
package com.ixmedex.modules.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebToolbarBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected WebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Toolbar toolbar
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
