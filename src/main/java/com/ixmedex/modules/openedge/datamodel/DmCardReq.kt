package com.ixmedex.modules.openedge.datamodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/** DataModel: Card Request used with @see com.ixmedex.modules.openedge.api.OpenEdgeApi. */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep // the fields are used by Jackson for Api calls
@Parcelize
data class DmCardReq(
    /** Patient ID */
    @field:JsonProperty("patient_id") var patientId: String?,
    /** Product ID. */
    @field:JsonProperty("product_id") var productId: Int?,
    /** Payer ID.*/
    @field:JsonProperty("payer_id") var payerId: String?
) : Parcelable
