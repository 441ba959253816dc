/*
 * Request body for deleting photos, naming each photo by its tran_id string.
 */
package com.ixmedex.modules.patientpendingphotos.datamodel

import androidx.annotation.Keep
import com.ixmedex.modules.application.CommandRequest

@Keep
class DmDeletePhotosRequest(val tran_id: ArrayList<String>) : CommandRequest(
    "DELETE_PHOTO"
)
