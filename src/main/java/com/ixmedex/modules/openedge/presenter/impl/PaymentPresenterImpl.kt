/*
 * Sits between OEPaymentOptionsView and the interactor. View requests are forwarded to the
 * interactor, and the interactor reports back through the PaymentOptionsView methods this class
 * implements. Every view call goes through viewRef.get() with ?., and each call reads the
 * reference again, so once the view is collected the remaining calls are skipped. Many callbacks
 * call onRetry before a specific view method, while several others only call showMessage with an
 * empty string.
 */
package com.ixmedex.modules.openedge.presenter.impl

import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment.PaymentType
import com.ixmedex.modules.openedge.model.PaymentOptionsView
import com.ixmedex.modules.openedge.model.PaymentPresenter as PaymentPresenter2
import com.ixmedex.modules.openedge.presenter.PaymentPresenter
import com.ixmedex.modules.openedge.view.OEPaymentOptionsView
import java.lang.ref.WeakReference

/**
 * Serves the view and also listens to the interactor. init registers this instance, so interactor
 * callbacks may arrive before handleItem.
 */
class PaymentPresenterImpl(mOEPaymentInteractor: PaymentPresenter2) : PaymentPresenter,
    PaymentOptionsView {

    private val interactor: PaymentPresenter2 = mOEPaymentInteractor
    /**
     * Weak so this presenter does not keep the view alive. After collection, view calls become
     * no-ops. Until handleItem runs, any access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewRef: WeakReference<OEPaymentOptionsView>

    init {
        interactor.accept(this)
    }

    override fun handleItem(pOEPaymentView: OEPaymentOptionsView) {
        this.viewRef = WeakReference(pOEPaymentView)
    }

    /**
     * The link response is ignored. The description is routed through showCardNumberError, so the
     * view sees onRetry and then showError.
     */
    override fun showCreditCardLink(pDescription: String, pDmCreditCardLinkRes: DmCreditCardLinkRes) {
        showCardNumberError(pDescription)
    }

    /**
     * Shows the message through the view's showError. showLinkError is the path that reaches the
     * view's showWarning.
     */
    override fun showWarning(pStrMessage: String) {
        viewRef.get()?.onRetry()
        viewRef.get()?.showError(pStrMessage)
    }

    /**
     * The message is not passed on: the view receives showMessage("").
     */
    override fun showError(pStrMessage: String?) {
        viewRef.get()?.showMessage("")
    }

    override fun showPaymentOptions(pAlDmPaymentOptions: ArrayList<DmPaymentOption>) {
        viewRef.get()?.onRetry()
        viewRef.get()?.showPaymentOptions(pAlDmPaymentOptions)
    }

    /**
     * Calls showMessage("") on the view before handing the array to interactor.deleteCards.
     * refreshPaymentOptions does the same but calls removeCards.
     */
    override fun showPaymentOptionsList(pArrPaymentOptions: Array<String>) {
        viewRef.get()?.showMessage("")
        interactor.deleteCards(pArrPaymentOptions)
    }

    override fun refreshPaymentOptions(pArrPaymentOptions: Array<String>) {
        viewRef.get()?.showMessage("")
        interactor.removeCards(pArrPaymentOptions)
    }

    /**
     * Same as showPaymentOptions, except that the heading text is shown as an info message between
     * onRetry and the list.
     */
    override fun showPaymentOptionsFor(
        pStrPaymentOptionsFor: String,
        pAlDmPaymentOptions: ArrayList<DmPaymentOption>
    ) {
        viewRef.get()?.onRetry()
        viewRef.get()?.showInfoMessage(pStrPaymentOptionsFor)
        viewRef.get()?.showPaymentOptions(pAlDmPaymentOptions)
    }

    /**
     * Forwards all six arguments unchanged to submitPayment and makes no view call.
     */
    override fun makePayment(
        pPaymentType: PaymentType,
        pStrBalance: String,
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrFSTID: String?
    ) {
        interactor.submitPayment(
            pPaymentType,
            pStrBalance,
            pStrAmount,
            pDmPaymentOption,
            pStrTeleVisitApptId,
            pStrFSTID
        )
    }

    /**
     * Calls showMessage("") before submitCardLink, which receives the password in place of a
     * payment type and balance.
     */
    override fun payWithPassword(
        pStrPassword: String,
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrFSTID: String?
    ) {
        viewRef.get()?.showMessage("")
        interactor.submitCardLink(
            pStrPassword,
            pStrAmount,
            pDmPaymentOption,
            pStrTeleVisitApptId,
            pStrFSTID
        )
    }

    override fun showLinkResult(pDmCreditCardLinkRes: DmCreditCardLinkRes) {
        viewRef.get()?.onRetry()
        viewRef.get()?.onCreditCardLinked(pDmCreditCardLinkRes)
    }

    /**
     * navigateBack and showLoader both only call showMessage("").
     */
    override fun navigateBack() {
        viewRef.get()?.showMessage("")
    }

    override fun showLoader() {
        viewRef.get()?.showMessage("")
    }

    override fun hideLoader() {
        viewRef.get()?.onRetry()
    }

    override fun requestPayment(pStrAmount: String, pPaymentType: PaymentType) {
        interactor.showPayment(pStrAmount, pPaymentType)
    }

    /**
     * The refresh flag is passed to setSaveCardChecked.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        viewRef.get()?.setSaveCardChecked(isRefreshing)
    }

    override fun showLinkError(pStrMessage: String) {
        viewRef.get()?.showWarning(pStrMessage)
    }

    override fun showCardNumberError(pStrMessage: String) {
        viewRef.get()?.onRetry()
        viewRef.get()?.showError(pStrMessage)
    }

    /**
     * The flag is used as the loader's visibility: true calls setLoadingVisible(true).
     */
    override fun setButtonEnabled(pBoolEnabled: Boolean) {
        viewRef.get()?.onRetry()
        viewRef.get()?.setLoadingVisible(pBoolEnabled)
    }

    /**
     * Only calls interactor.refresh and makes no view call.
     */
    override fun cancelPayment() {
        interactor.refresh()
    }

    override fun showDeleteSuccess(pStrMessage: String) {
        viewRef.get()?.onRetry()
        viewRef.get()?.showSuccess(pStrMessage)
    }

    /**
     * Passes the response to the view's onCreditCardUnlinked, after onRetry.
     */
    override fun showCardAdded(pDmCreditCardLinkRes: DmCreditCardLinkRes) {
        viewRef.get()?.onRetry()
        viewRef.get()?.onCreditCardUnlinked(pDmCreditCardLinkRes)
    }

    /**
     * Calls onRetry, then ends in the view's onBackPressed.
     */
    override fun showEmptyState() {
        viewRef.get()?.onRetry()
        viewRef.get()?.onBackPressed()
    }

    /**
     * Calls only onPaymentSuccess, without the onRetry that hideProgress calls before
     * showAddCardScreen.
     */
    override fun showProgress() {
        viewRef.get()?.onPaymentSuccess()
    }

    override fun hideProgress() {
        viewRef.get()?.onRetry()
        viewRef.get()?.showAddCardScreen()
    }
}
