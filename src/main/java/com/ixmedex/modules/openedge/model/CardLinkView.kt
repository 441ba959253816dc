/*
 * Loading-capable view that is told whether a card link succeeded or failed.
 */
package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.LoadingView

interface CardLinkView: LoadingView
{
    fun onLinkSuccess()
    fun showLinkFailure(pError: String)
}
