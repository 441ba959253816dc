/*
 * Holds one televisit response as mutable, nullable string properties that Jackson fills from the
 * snake_case JSON keys named in each annotation. Implementing Serializable lets an instance pass
 * through Java serialization whole.
 */
package com.ixmedex.imscare.televisit.model.dao

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class TelevisitResponseDao(
    @JsonProperty("id")
    var id: String?,
    @JsonProperty("schedule_id")
    var schedule_id: String?,
    @JsonProperty("url")
    var url: String?,
    @JsonProperty("client_name")
    var client_name: String?,
    @JsonProperty("version")
    var version: String?,
    @JsonProperty("ixmedex_id")
    var ixmedex_id: String?,
    @JsonProperty("portal_code")
    var portal_code: String?,
    @JsonProperty("client_id")
    var client_id: String?,
    @JsonProperty("target_client")
    var target_client: String?,
    @JsonProperty("enc_client_id")
    var enc_client_id: String?,
    @JsonProperty("client_secret")
    var client_secret: String?,
    @JsonProperty("auth_url")
    var auth_url: String?,
    @JsonProperty("base_url")
    var base_url: String?,
    @JsonProperty("audience")
    var audience: String?,
    @JsonProperty("grant_type")
    var grant_type: String?
) : Serializable {

}
