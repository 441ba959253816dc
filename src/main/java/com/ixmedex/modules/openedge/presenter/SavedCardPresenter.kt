/*
 * Declares a presenter bound to an OESavedCardListView that loads cards, deletes them by item and
 * position, and adds cards.
 */
package com.ixmedex.modules.openedge.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.openedge.datamodel.DmSavedCard
import com.ixmedex.modules.openedge.view.OESavedCardListView

interface SavedCardPresenter : ItemHandler<OESavedCardListView> {
    fun loadSavedCards()
    fun deleteCard(pListItem: DmSavedCard, position: Int)
    fun addCard()
}
