/*
 * Request body for a privacy policy call, marked @Keep. The COMMAND field is serialized by Jackson
 * under the key "COMMAND". Because its array fields compare by reference, equals and hashCode
 * treat equal array contents as different.
 */
package com.ixmedex.imscare.registration.model.dao

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class PrivacyPolicyRequest(
    val patient_id: Int,
    val Policy_type: IntArray,
    val policy_version: Array<String?>,
    val device_id: String,
    val token: String,
    val patient_portal_login_id: Int,
    val log_id: Int,
    @field:JsonProperty("COMMAND")
    val COMMAND: String
)
