package com.ixmedex.modules.openedge.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.openedge.datamodel.DmCreditCardLinkRes
import com.ixmedex.modules.openedge.datamodel.DmPaymentOption
import java.util.ArrayList

//region OEPaymentOptionsView
interface OEPaymentOptionsView : ScreenActions {

    //region showPaymentOptions
    fun showPaymentOptions(pAlDmPaymentOptions: ArrayList<DmPaymentOption>)
    //endregion

    //region setSaveCardChecked
    fun setSaveCardChecked(isChecked: Boolean)
    //endregion

    //region showInfoMessage
    fun showInfoMessage(pDescription: String)
    //endregion

    //region onCreditCardUnlinked
    fun onCreditCardUnlinked(pDmCreditCardLinkRes: DmCreditCardLinkRes)
    //endregion

    //region showError
    fun showError(pDescription: String)
    //endregion

    //region onPaymentSuccess
    fun onPaymentSuccess()
    //endregion

    //region onCreditCardLinked
    fun onCreditCardLinked(pDmCreditCardLinkRes: DmCreditCardLinkRes)
    //endregion

    fun showAddCardScreen()
    /**
     * Each of these takes the text to display as its only argument.
     */
    fun showWarning(pDescription: String)
    fun showSuccess(pDescription: String)
    /**
     * Lets the presenter trigger back navigation on the screen.
     */
    fun onBackPressed()
    /**
     * The Boolean switches the loading state on or off.
     */
    fun setLoadingVisible(isActive: Boolean)
}
//endregion
