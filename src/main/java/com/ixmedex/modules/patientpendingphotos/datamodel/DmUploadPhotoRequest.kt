/*
 * Request body carrying a list of DmPatientPhotos under images, passing "UPLOAD_PHOTO" to
 * CommandRequest.
 */
package com.ixmedex.modules.patientpendingphotos.datamodel

import androidx.annotation.Keep
import com.ixmedex.modules.application.CommandRequest

@Keep
class DmUploadPhotoRequest(val images: ArrayList<DmPatientPhotos>) : CommandRequest(
    "UPLOAD_PHOTO"
)
