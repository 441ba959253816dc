/*
 * Callbacks a saved-card list screen adds to ScreenActions: the card list, an empty state, delete
 * errors with a status code, general error text and card-link results.
 */
package com.ixmedex.modules.openedge.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCard

//region OESavedCardListView
interface OESavedCardListView : ScreenActions {
    fun showSavedCards(pAlSavedCards: List<DmSavedCard>)

    fun showDeleteError(status: Int, pDescription: String)
    fun showError(pDescription: String)
    fun onCreditCardLinked(pDmCreditCardLinkRes: DmCreditCardLinkRes)
    fun showEmptyState()
}
//endregion
