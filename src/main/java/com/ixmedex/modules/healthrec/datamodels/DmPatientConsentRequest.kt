package com.ixmedex.modules.healthrec.datamodels

import androidx.annotation.Keep

import com.ixmedex.modules.application.CommandRequest

/**
 * Data class representing the request parameters for updating patient consent.
 *
 */
@Keep
data class DmPatientConsentRequest(
    /**
     * The patient consent status. By default, it is set to "Y".
     */
    var patient_consent: String = "Y"
) : CommandRequest("UPDATE_PATIENT_CONSENT")
