/*
 * Response whose JSON key "interaction_type" fills interactionList. Unlike the other interaction
 * DAO, the list is non-null and has no default, so it must be given when the object is built.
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
data class GetInteractionResponseDao(
    @JsonProperty("interaction_type") var interactionList: List<DmInteraction>
) : Serializable
