/*
 * Ties a progress bar to page loading, so the bar is visible from the start of each page load
 * until it finishes. In both callbacks the visibility is set before the base WebViewClient
 * handling runs.
 */
package com.ixmedex.modules.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ProgressWebViewClient internal constructor(
    private var progressBar: ProgressBar,
    private var backUrl: String?
) : WebViewClient() {

    override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
        progressBar.visibility = View.VISIBLE
        super.onPageStarted(webView, s, bitmap)
    }

    override fun onPageFinished(webView: WebView, s: String) {
        // GONE rather than INVISIBLE, so the bar stops taking layout space.
        progressBar.visibility = View.GONE
        super.onPageFinished(webView, s)
    }
}
