/*
 * Jackson model for a notification payload with cycle id, calendar id and from-date strings; each
 * field may be null and unknown JSON fields are ignored.
 */
package com.ixmedex.commonutils.firebaseutils

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationDm(

    @JsonProperty("cycle_id") var cycleId: String? = null,
    @JsonProperty("calendar_id") var calendarId: String? = null,
    @JsonProperty("from_date") var fromDate: String? = null
    ) {
    }
