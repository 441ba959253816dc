/*
 * Gives web views a chrome client overriding no WebChromeClient behaviour.
 */
package com.ixmedex.modules.webview

import android.webkit.WebChromeClient

class NoOpWebChromeClient : WebChromeClient() {

}
