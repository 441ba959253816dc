/*
 * Carries a saved-card payment request. The JsonProperty annotations sit on the backing fields and
 * give Jackson the snake_case key for each value; every value may be null, and productId is an
 * integer.
 */
package com.ixmedex.modules.openedge.datamodel

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DmSavedCardPaymentReq(
    @field:JsonProperty("televisit_id")
    var televisitId:String?,
    @field:JsonProperty("amount")
    var amount:String?,
    @field:JsonProperty("patient_id")
    var patientId:String?,
    @field:JsonProperty("product_id")
    var productId:Int?,
    @field:JsonProperty("quote_id")
    var quoteId:String?,
    @field:JsonProperty("payer_id")
    var payerId:String?,
    @field:JsonProperty("checkin_id")
    var checkInId:String?


)
