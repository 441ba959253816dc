package com.ixmedex.modules.patientphotos.model

import com.ixmedex.commonutils.parent.ValueConsumer

/**
 * Interactor to fetch patient photos and publish the response to its listener
 */
interface PatientPhotosInteractor : ValueConsumer<PatientPhotosListener> {
    /**
     * Method to fetch patient photos from the backend
     */
    fun fetchPatientPhotos()
}
