/*
 * View contract for the web view screen, made only of ScreenActions methods.
 */
package com.ixmedex.imscare.webview.view;

import com.ixmedex.commonutils.parent.ScreenActions;

public interface WebViewView extends ScreenActions {

}
