/*
 * Abstract base holding a layout's progress bar, message text view and web view as public final
 * fields; a concrete subclass locates the views and passes them to the protected constructor,
 * which forwards the rest to ViewDataBinding.
 */
package com.ixmedex.modules.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingWebBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final WebView webView;

    protected LoadingWebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , TextView messageView
            , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.webView = webView;
    }

}
