/*
 * Jackson model for one request status option. NON_NULL omits status_desc from output when it is
 * null.
 */
package com.ixmedex.modules.authreflist.datamodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@Keep
@JsonPropertyOrder(
    "status_desc"
)

@JsonInclude(JsonInclude.Include.NON_NULL)
data class DmRequestStatus(
    @JsonProperty("status_desc")
    var statusDesc: String? = null
)
