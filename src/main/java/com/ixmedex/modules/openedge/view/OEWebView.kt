package com.ixmedex.modules.openedge.view

import com.ixmedex.commonutils.parent.ScreenActions

//region OEWebView
interface OEWebView : ScreenActions {

    //region loadUrl
    fun loadUrl(pStrLinkUrl: String)
    //endregion

    //region onPaymentCompleted
    fun onPaymentCompleted()
    //endregion
}
//endregion
