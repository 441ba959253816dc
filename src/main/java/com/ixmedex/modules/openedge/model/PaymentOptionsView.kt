/*
 * View contract for the payment-options screen. A presenter drives it through progress, empty,
 * warning and error states, lists of DmPaymentOption, link and card-added results, and navigation
 * back.
 */
package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.LoadingView
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption

import java.util.ArrayList

interface PaymentOptionsView : LoadingView {

    fun hideProgress()
    fun showProgress()
    fun showEmptyState()
    fun showWarning(serverMessage: String)
    fun showCreditCardLink(status: String, response: DmCreditCardLinkRes)
    fun showPaymentOptionsFor(paymentListUrl: String, pDmPaymentOptions: ArrayList<DmPaymentOption>)
    fun showDeleteSuccess(status: String)
    fun showPaymentOptions(pPaymentOptionList: ArrayList<DmPaymentOption>)
    fun showCardNumberError(status: String)
    fun showLinkError(status: String)
    fun showCardAdded(pListener: DmCreditCardLinkRes)
    fun navigateBack()
    fun showLinkResult(pListener: DmCreditCardLinkRes)
    /**
     * Both take a plain flag, and nothing here ties them to a request, so the presenter turns them
     * on and off itself.
     */
    fun setButtonEnabled(enabled: Boolean)
    fun setRefreshing(b: Boolean)
}
