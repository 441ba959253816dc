/*
 * Declares a presenter bound to an OEWebView that voids an order by id.
 */
package com.ixmedex.modules.openedge.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.openedge.view.OEWebView

interface WebViewPresenter : ItemHandler<OEWebView>{
    fun voidOrder(pStrOrderId: String)
}
