/*
 * Request body with no fields of its own, passing only "GET_PATIENT_PENDING_PHOTOS" to
 * CommandRequest.
 */
package com.ixmedex.modules.patientpendingphotos.datamodel

import com.ixmedex.modules.application.CommandRequest

class DmPendingPhotoRequest : CommandRequest(
    "GET_PATIENT_PENDING_PHOTOS"
)
