/*
 * View contract that the saved-cards presenter updates with the card list, an empty state, removal
 * and link results, and status or success messages.
 */
package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.LoadingView
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCard


interface SavedCardsView : LoadingView {

    fun showSavedCards(cardList: List<DmSavedCard>)
    fun showCardRemoved(statusMessage: String)
    fun showLinkedCard(pResponse: DmCreditCardLinkRes)
    fun showCardStatus(pType: Int, statusMessage: String)
    fun showEmptyCards()
    fun showSuccessMessage(message: String)
}
