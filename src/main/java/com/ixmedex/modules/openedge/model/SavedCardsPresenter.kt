/*
 * Presenter contract for the saved-cards list: loading the cards, adding one, and selecting a card
 * together with an integer amount.
 */
package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.ValueConsumer
import com.ixmedex.modules.openedge.datamodel.DmSavedCard

interface SavedCardsPresenter : ValueConsumer<SavedCardsView> {

    fun onCardSelected(mCardsListBeans: DmSavedCard, processAmount: Int)
    fun onLoadCards()
    fun onAddCard()
}
