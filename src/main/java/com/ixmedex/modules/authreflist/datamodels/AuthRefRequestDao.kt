/*
 * Jackson request body for the GET_AUTHREF_REQUESTS command. It carries session identifiers,
 * optional request-type and status lists and a from/to range, and every field except the command
 * defaults to null.
 */
package com.ixmedex.modules.authreflist.datamodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AuthRefRequestDao(
    @field:JsonProperty("COMMAND")
    val strCommand: String = "GET_AUTHREF_REQUESTS",
    @field:JsonProperty("token")
    var token: String? = null,
    @field:JsonProperty("patient_id")
    var patiendtId: String? = null,
    @field:JsonProperty("patient_portal_login_id")
    var loginId: String? = null,
    @field:JsonProperty("log_id")
    var logId: String? = null,
    @field:JsonProperty("device_id")
    var deviceId: String? = null,
    @field:JsonProperty("request_type")
    var requestType: ArrayList<String>? = null,
    @field:JsonProperty("from")
    var fromDate: String? = null,
    @field:JsonProperty("to")
    var toDate: String? = null,
    @field:JsonProperty("status")
    var status: ArrayList<String>? = null
)
