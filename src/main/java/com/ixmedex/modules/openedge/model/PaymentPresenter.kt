/*
 * Presenter contract behind PaymentOptionsView: it receives the view through ValueConsumer and
 * offers refresh, card removal, card linking and payment submission.
 */
package com.ixmedex.modules.openedge.model

import com.ixmedex.commonutils.parent.ValueConsumer
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import com.ixmedex.modules.openedge.fragments.OEPaymentFragment

interface PaymentPresenter : ValueConsumer<PaymentOptionsView>
{
    fun deleteCards(cardIds : Array<String>)
    /**
     * deleteCards takes card ids, while removeCards takes account numbers.
     */
    fun removeCards(accountNo: Array<String>)
    fun refresh()
    fun showPayment(amount : String, paymentType: OEPaymentFragment.PaymentType)
    fun submitCardLink(creditCardNo: String, expDate: String, paymentOption: DmPaymentOption, description: String, zipCode: String?)
    /**
     * creditCardNo here and zipCode in submitCardLink are nullable, so implementations must handle
     * their absence.
     */
    fun submitPayment(paymentType: OEPaymentFragment.PaymentType, errorMessages: String,accountNo: String, option: DmPaymentOption, cardCvv: String, creditCardNo: String?)
}
