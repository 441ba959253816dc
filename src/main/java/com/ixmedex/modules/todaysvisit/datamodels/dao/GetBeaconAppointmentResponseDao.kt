/*
 * Holds the beacon appointment reply: the appointments from appt_list and the walk-ins from
 * walkin_list. Either list is null when its key is absent, and unknown keys are ignored.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt

import java.io.Serializable

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class GetBeaconAppointmentResponseDao(
        @JsonProperty("appt_list")
        val appt_list: List<RecommendedAppt>?,

        @JsonProperty("walkin_list")
        val walkin_list: List<RecommendedAppt>?
) : Serializable
