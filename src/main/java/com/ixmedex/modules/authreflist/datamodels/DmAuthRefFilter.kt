/*
 * Jackson model for filter options. It holds a list of request types and a list of statuses,
 * written in that key order.
 */
package com.ixmedex.modules.authreflist.datamodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@Keep
@JsonPropertyOrder(
    "request_type",
    "request_status"
)
data class DmAuthRefFilter(
    @JsonProperty("request_type")
    var requestType: List<DmRequestType>,
    @JsonProperty("request_status")
    var requestStatus: List<DmRequestStatus>
)
