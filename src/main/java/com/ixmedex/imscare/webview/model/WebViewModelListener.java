/*
 * Listener the web view model reports to; all its methods come from LoadingView.
 */
package com.ixmedex.imscare.webview.model;

import com.ixmedex.commonutils.parent.LoadingView;

public interface WebViewModelListener extends LoadingView {
}
