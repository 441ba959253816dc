package com.ixmedex.modules.todaysvisit.datamodels.dao

import androidx.annotation.Keep

import com.ixmedex.modules.application.CommandRequest

/**
 * Fixed command GET_FORMS_TO_BE_SIGNED_LIST. is_meeting defaults to "0", and the ids default to
 * empty.
 */
@Keep
data class FormListRequest(
    var checkin_id : String ? = "",
    var schedule_id : String ? = "",
    var is_meeting : String ? = "0"
    ) : CommandRequest("GET_FORMS_TO_BE_SIGNED_LIST")
