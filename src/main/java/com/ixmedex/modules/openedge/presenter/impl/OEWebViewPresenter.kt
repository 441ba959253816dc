/*
 * Connects an OEWebView screen to a CardLinkPresenter interactor. Construction registers this
 * presenter with the interactor through accept, and handleItem keeps the view only weakly.
 * voidOrder calls showMessage("") on the view and passes the order id to the interactor's
 * linkCard. The interactor answers through onLinkSuccess, showError or showLinkFailure, and each
 * of these first calls onRetry, the same call hideLoader makes. Once the view has been collected,
 * get() returns null and every view call is skipped.
 */
package com.ixmedex.modules.openedge.presenter.impl

import com.ixmedex.modules.openedge.model.CardLinkPresenter
import com.ixmedex.modules.openedge.model.CardLinkView
import com.ixmedex.modules.openedge.presenter.WebViewPresenter
import com.ixmedex.modules.openedge.view.OEWebView
import java.lang.ref.WeakReference

//region OEWebViewPresenter
class OEWebViewPresenter(
    mOEWebViewInteractor: CardLinkPresenter) :
    CardLinkView,
    WebViewPresenter {

    //region Fields
    private val mOEWebViewInteractor: CardLinkPresenter = mOEWebViewInteractor
    /**
     * lateinit: handleItem must be called before voidOrder or any callback, or the access throws.
     */
    private lateinit var mWrOEWebViewView: WeakReference<OEWebView>
    //endregion

    init {
        mOEWebViewInteractor.accept(this)
    }

    //region attachView
    override fun handleItem(pOEWebViewView: OEWebView) {
        mWrOEWebViewView = WeakReference(pOEWebViewView)
    }
    //endregion

    //region voidOrder
    override fun voidOrder(pStrOrderId: String) {
        mWrOEWebViewView.get()?.showMessage("")
        // showMessage("") comes before linkCard, so the view gets it ahead of any callback the
        // interactor sends back.
        mOEWebViewInteractor.linkCard(pStrOrderId)
    }
    //endregion

    //region onLinkSuccess
    override fun onLinkSuccess() {
        mWrOEWebViewView.get()?.onRetry()
        mWrOEWebViewView.get()?.onPaymentCompleted()
    }
    //endregion

    override fun showLoader() {
        mWrOEWebViewView.get()?.showMessage("")
    }

    override fun hideLoader() {
        mWrOEWebViewView.get()?.onRetry()
    }

    override fun showError(pDescription: String) {
        mWrOEWebViewView.get()?.onRetry()
        // showError and showLinkFailure are handled the same way: the description text is passed
        // straight to loadUrl.
        mWrOEWebViewView.get()?.loadUrl(pDescription)
    }

    //region showLinkFailure
    override fun showLinkFailure(pDescription: String) {
        mWrOEWebViewView.get()?.onRetry()
        mWrOEWebViewView.get()?.loadUrl(pDescription)
    }
    //endregion
}
//endregion
