/*
 * Request body for a televisit meeting login that identifies a patient by name, date of birth and
 * schedule id, each defaulting to an empty string.
 */
package com.ixmedex.imscare.televisit.model.dao

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class TelevisitLoginRequestDao(
    @JsonProperty("lastname") var lastname: String? = "",
    @JsonProperty("firstname") var firstname: String? = "",
    @JsonProperty("dob") var dob: String? = "",
    @JsonProperty("schedule_id") var schedule_id: String? = ""
) {
    /**
     * As a body property, COMMAND is serialized with this fixed value but is left out of the data
     * class's equals, hashCode and copy.
     */
    @JsonProperty("COMMAND")
    var COMMAND = "TELEVISIT_MEETING_LOGIN"

}
