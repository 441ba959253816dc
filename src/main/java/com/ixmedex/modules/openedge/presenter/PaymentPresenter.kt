/*
 * Declares the payment-options presenter that the view drives once it is bound through
 * ItemHandler. It builds option lists from string arrays, pays with a chosen DmPaymentOption,
 * requests or cancels a payment, and can pay with a password.
 */
package com.ixmedex.modules.openedge.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment.PaymentType
import com.ixmedex.modules.openedge.view.OEPaymentOptionsView

interface PaymentPresenter : ItemHandler<OEPaymentOptionsView> {

    fun showPaymentOptionsList(pArrPaymentOptions: Array<String>)
    fun refreshPaymentOptions(pArrPaymentOptions: Array<String>)
    fun makePayment(
        pPaymentType: PaymentType,
        pStrBalance: String,
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrFSTID: String?
    )

    /**
     * Takes a password where makePayment takes a payment type and balance; the FST id may be null
     * in both.
     */
    fun payWithPassword(
        pStrPassword: String,
        pStrAmount: String,
        pDmPaymentOption: DmPaymentOption,
        pStrTeleVisitApptId: String,
        pStrFstId: String?
    )
    fun requestPayment(pStrAmount: String, pPaymentType: PaymentType)
    fun cancelPayment()
}
