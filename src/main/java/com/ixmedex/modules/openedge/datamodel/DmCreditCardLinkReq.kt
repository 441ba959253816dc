package com.ixmedex.modules.openedge.datamodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Card Link Request used with @see com.ixmedex.modules.openedge.api.OpenEdgeApi.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep // the fields are used by Jackson for Api calls
@Parcelize
data class DmCreditCardLinkReq(
    /** Amount. */
    @field:JsonProperty("amount") var amount: String?,
    /** Patient ID. */
    @field:JsonProperty("patient_id") var patientId: String?,
    /** Product ID. */
    @field:JsonProperty("product_id") var productId: Int?,
    /** Indication to store the card info. */
    @field:JsonProperty("save_card") var saveCard: Int?,
    /** Tele-visit ID. */
    @field:JsonProperty("televisit_id") var teleVisitId: String?,
    @field:JsonProperty("office_id") var officeId: String?,
    /** Opened module ID. */
    @field:JsonProperty("openedModuleId") var openedModuleId: String?,
    /** Quote ID. */
    @field:JsonProperty("quote_id") var quoteId: String?,
    /** Check-in ID. */
    @field:JsonProperty("checkin_id") var checkInId: String?
) : Parcelable
