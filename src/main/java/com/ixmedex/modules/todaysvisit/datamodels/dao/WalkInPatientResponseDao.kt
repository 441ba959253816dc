/*
 * Holds the walk-in reply read from JSON: the new check-in id and the walk-in time, both as
 * strings, with any other keys ignored.
 */
package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class WalkInPatientResponseDao(

        @JsonProperty("checkin_id")
        val checkin_id: String,


        @JsonProperty("walkin_time")
        val walkin_time: String

)
