/*
 * Holds an interaction type with an id and a description. Jackson binds private fields directly
 * and ignores unknown JSON keys.
 */
package com.ixmedex.modules.appointment.datamodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class DmInteraction(
    @JsonProperty("interaction_type_id") var interactionTypeId: String? = "",
    @JsonProperty("description") var description: String? = ""
) : Serializable {
    /**
     * Returns the description, or the text "null" when it is null.
     */
    override fun toString(): String {
        return description.toString()
    }
}
