package com.ixmedex.modules.openedge.datamodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Card Link Response handled with @see com.ixmedex.modules.openedge.api.OpenEdgeApi.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep // the fields are used by Jackson for Api calls
@Parcelize
data class DmCreditCardLinkRes(
    /** Order ID of payment. */
    @JsonProperty("order_id") val orderId: String?,
    /** Response Code. */
    @JsonProperty("response_code") val responseCode: String?,
    /** Link URL. */
    @JsonProperty("URL") val url: String?,
    /** Return URL. */
    @JsonProperty("return_URL") val returnUrl: String?
) : Parcelable
