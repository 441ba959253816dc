/*
 * Response with a default interaction and the list of allowed interactions, the list read from
 * "interaction_type_list". Every parameter has a default, so a missing key leaves "" or an empty
 * list.
 */
package com.ixmedex.modules.appointment.datamodels.dao

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixmedex.modules.appointment.datamodels.DmInteraction
import java.io.Serializable

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class GetAvailableInteractionResponseDao(
    @JsonProperty("default_interaction") var defaultInteraction: String? = "",
    @JsonProperty("interaction_type_list") var allowedInteraction: MutableList<DmInteraction>? = arrayListOf()
) : Serializable
