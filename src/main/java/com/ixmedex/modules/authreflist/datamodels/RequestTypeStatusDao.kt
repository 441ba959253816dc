/*
 * Request body for loading the auth/ref filter options. Jackson writes each field under its JSON
 * key, COMMAND defaults to GET_AUTHREF_FILTERS, and the caller fills in the session fields.
 */
package com.ixmedex.modules.authreflist.datamodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class RequestTypeStatusDao(

    @field:JsonProperty("patient_id") var patiendtId: String? = null,
    @field:JsonProperty("COMMAND") val strCommand: String = "GET_AUTHREF_FILTERS",
    @field:JsonProperty("token") var token: String? = null,
    @field:JsonProperty("patient_portal_login_id") var loginId: String? = null,
    @field:JsonProperty("log_id") var logId: String? = null,
    @field:JsonProperty("device_id") var deviceId: String? = null
)
