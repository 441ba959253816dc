/*
 * Injection entry point that fills a WebViewFragment's layout id and presenter.
 */
package com.ixmedex.imscare.webview.di.components;

import com.ixmedex.imscare.webview.fragments.WebViewFragment;

public interface WebViewComponent {

    void inject(WebViewFragment fragment);
}
