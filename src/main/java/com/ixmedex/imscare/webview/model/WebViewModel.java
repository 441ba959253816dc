/*
 * Model contract for the web view screen; it consumes a WebViewModelListener.
 */
package com.ixmedex.imscare.webview.model;

import com.ixmedex.commonutils.parent.ValueConsumer;

public interface WebViewModel extends ValueConsumer<WebViewModelListener> {

}
