package com.ixmedex.modules.openedge.presenter.impl

import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmSavedCard
import com.ixmedex.modules.openedge.model.SavedCardsPresenter
import com.ixmedex.modules.openedge.model.SavedCardsView
import com.ixmedex.modules.openedge.presenter.SavedCardPresenter
import com.ixmedex.modules.openedge.view.OESavedCardListView
import java.lang.ref.WeakReference

//region OESavedCardListPresenter
class OESavedCardListPresenter(
    mOESavedCardListInteractor: SavedCardsPresenter) :
    SavedCardsView,
    SavedCardPresenter {

    //region Fields
    private val mOESavedCardListInteractor: SavedCardsPresenter = mOESavedCardListInteractor
    /**
     * lateinit: handleItem must run before any load call or interactor callback, or the first
     * access throws. The weak reference lets the view be collected; after that get() is null and
     * each call does nothing.
     */
    private lateinit var mWrOESavedCardListView: WeakReference<OESavedCardListView?>

    //endregion

    init {
        // The interactor gets this presenter as its callback at construction, before any view is
        // attached.
        mOESavedCardListInteractor.accept(this)
    }

    //region attachView
    override fun handleItem(pOESavedCardListView: OESavedCardListView) {
        // A later call replaces the reference, so only the last attached view receives updates.
        mWrOESavedCardListView = WeakReference(pOESavedCardListView)
    }
    //endregion

    //region loadSavedCards
    override fun loadSavedCards() {
        // The view is told first, then the request is started.
        mWrOESavedCardListView.get()?.showMessage("")
        mOESavedCardListInteractor.onLoadCards()
    }
    //endregion

    //region showLinkedCard
    override fun showLinkedCard(pDmCreditCardLinkRes: DmCreditCardLinkRes) {
        // get() is read again for each call, so if the view is collected in between, the second
        // call is skipped.
        mWrOESavedCardListView.get()?.onRetry()
        mWrOESavedCardListView.get()?.onCreditCardLinked(pDmCreditCardLinkRes)
    }
    //endregion

    //region showSavedCards
    override fun showSavedCards(pAlSavedCards: List<DmSavedCard>) {
        mWrOESavedCardListView.get()?.showSavedCards(pAlSavedCards)
    }
    //endregion

    //region deleteCard
    override fun deleteCard(pListItem: DmSavedCard, position: Int) {
        mWrOESavedCardListView.get()?.showMessage("")
        mOESavedCardListInteractor.onCardSelected(pListItem, position)
    }
    //endregion

    //region showCardStatus
    override fun showCardStatus(status: Int, pDescription: String) {
        mWrOESavedCardListView.get()?.onRetry()
        mWrOESavedCardListView.get()?.showDeleteError(status, pDescription)
    }
    //endregion

    //region showCardRemoved
    override fun showCardRemoved(pDescription: String) {
        mWrOESavedCardListView.get()?.onRetry()
        mWrOESavedCardListView.get()?.showError(pDescription)
    }
    //endregion

    //region showEmptyCards
    override fun showEmptyCards() {
        mWrOESavedCardListView.get()?.showEmptyState()
    }
    //endregion

    //region showSuccessMessage
    override fun showSuccessMessage(pDescription: String) {
        mWrOESavedCardListView.get()?.onRetry()
        mWrOESavedCardListView.get()?.showError(pDescription)
    }
    //endregion

    override fun showLoader() {
        mWrOESavedCardListView.get()?.showMessage("")
    }

    override fun hideLoader() {
        mWrOESavedCardListView.get()?.onRetry()
    }

    override fun showError(pDescription: String) {
        mWrOESavedCardListView.get()?.onRetry()
        mWrOESavedCardListView.get()?.showError(pDescription)
    }

    //region addCard
    override fun addCard() {
        mOESavedCardListInteractor.onAddCard()
    }
    //endregion
}
//endregion
