package com.ixmedex.modules.patientphotos.datamodel

import com.ixmedex.modules.application.CommandRequest

/**
 * Command request class for get patient photos request
 */
class DmPatientPhotosRequest
    : CommandRequest("GET_PATIENT_PHOTOS") {
}
