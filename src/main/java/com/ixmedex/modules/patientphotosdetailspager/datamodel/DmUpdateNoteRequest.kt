/*
 * Request body that sets a photo's note by tran_id under UPDATE_NOTE; note defaults to empty.
 */
package com.ixmedex.modules.patientphotosdetailspager.datamodel

import androidx.annotation.Keep
import com.ixmedex.modules.application.CommandRequest

@Keep
data class DmUpdateNoteRequest(
    val note: String? = "",
    val tran_id: String
) : CommandRequest("UPDATE_NOTE")
