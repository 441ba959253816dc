package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.LoadingView

interface CardLinkView: LoadingView
{
    fun onLinkSuccess()
    // pError is nullable, so implementations must handle a missing message.
    fun showLinkFailure(pError: String?)
}
