/*
 * Fills EulaFragment's WebView, toolbar and progress bar fields by id from a layout root, and
 * unbind nulls them again. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so the layout must contain all three ids.
 */
package com.ixmedex.imscare.registration.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class EulaFragment_ViewBinding implements Unbinder {
    private EulaFragment target;

    @UiThread
    public EulaFragment_ViewBinding(EulaFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView
                , "field 'mWebView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar
                , "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoading
                , "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        EulaFragment target = this.target;
        // unbind works only once: the first call clears target, so a second call throws instead of
        // touching a fragment that is already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields releases the fragment's references to the views from the dialog
        // layout.
        target.mProgressBar = null;
        target.mWebView = null;
        target.toolbar = null;
    }
}
