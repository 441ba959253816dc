/*
 * Request body that fetches one photo by tran_id under the command GET_PHOTO.
 */
package com.ixmedex.modules.patientphotosdetailspager.datamodel

import androidx.annotation.Keep
import com.ixmedex.modules.application.CommandRequest

@Keep
data class DmPhoto(
    val tran_id: String,
    val from_pending: Boolean
) : CommandRequest("GET_PHOTO")
