package com.ixmedex.modules.patientphotos.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.patientphotos.view.PatientPhotosView

/**
 * Interface for Presenter to handle view and interactor
 */
interface PatientPhotosPresenter : ItemHandler<PatientPhotosView> {

    /**
     * Method to fetch patient photos
     */
    fun loadPatientPhotos()
}
