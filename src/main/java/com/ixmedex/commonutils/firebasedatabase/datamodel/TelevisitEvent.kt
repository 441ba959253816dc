/*
 * Holds one televisit log event as a serializable record, with Jackson annotations mapping each
 * property to a snake_case JSON name. CrashlyticsManager.recordEvent copies most of these fields
 * into crash-report keys. Every parameter has a default, so a no-argument construction gives code
 * 1, empty strings, and device and OS version read from DeviceUtils.
 */
package com.ixmedex.commonutils.firebasedatabase.datamodel

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixmedex.commonutils.utils.DeviceUtils
import java.io.Serializable

@Keep
@JsonIgnoreProperties
data class TelevisitEvent(
    @JsonProperty("code")
    var code: Int = 1,
    @JsonProperty("log_description")
    var logDescription: String? = "",
    @JsonProperty("device")
    var device: String? = DeviceUtils.getDevice(),
    @JsonProperty("event")
    var event: String? = "",
    @JsonProperty("id")
    var id: String? = "",
    @JsonProperty("os_version")
    var osVersion: String? = DeviceUtils.getOsVersion(),
    @JsonProperty("patient_id")
    var patientID: String? = "",
    @JsonProperty("session_id")
    var sessionID: String? = "",
    @JsonProperty("session_token")
    var sessionToken: String? = "",
    @JsonProperty("emp_id")
    var empID: String? = "",
    @JsonProperty("appointment_id")
    var appointmentID: String? = "",
    @JsonProperty("ixmedex_id")
    var ixmedexId: String? = "",
    @JsonProperty("device_id")
    var deviceId: String? = ""
) : Serializable
