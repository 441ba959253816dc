/*
 * Holds one payment choice for a list: the title and payment type must be given, and every card
 * detail defaults to an empty string, zero or false.
 */
package com.ixmedex.modules.openedge.datamodel

import androidx.annotation.Keep

@Keep
data class DmPaymentOption(
    var ccTitle:String,
    var paymentType: PaymentType,
    var isSelected:Boolean=false,
    var ccLastFourDigits:String="",
    var cardType:String="",
    var cardIcon:Int=0,
    var isDefault:String="",
    var expiryMonth:String="",
    var expiryYear:String="",
    var payerIdentifier:String="",
    var saveThisCard:Int=0,
    var passwrodRequired:Boolean=false


    )
