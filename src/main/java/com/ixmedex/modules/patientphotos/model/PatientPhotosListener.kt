package com.ixmedex.modules.patientphotos.model

import com.ixmedex.commonutils.parent.LoadingView
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

/**
 * Listener to publish response of patient photos request to its Presenter
 */
interface PatientPhotosListener : LoadingView {

    /**
     * Callback for response success
     */
    fun onPhotosLoaded(pAlDmPatientPhotos: ArrayList<DmPatientPhotos>)

    /**
     * Callback for response error
     */
    fun onError(pSTRmessage: String)

    /**
     * Callback for response empty
     */
    fun onEmpty()
}
