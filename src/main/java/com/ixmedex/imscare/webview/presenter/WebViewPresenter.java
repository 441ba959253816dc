/*
 * Presenter contract for the web view screen; the view is handed in through ItemHandler.
 */
package com.ixmedex.imscare.webview.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.imscare.webview.view.WebViewView;

public interface WebViewPresenter extends ItemHandler<WebViewView> {

}
