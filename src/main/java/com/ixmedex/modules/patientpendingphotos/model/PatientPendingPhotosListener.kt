/*
 * Receives interactor outcomes: a loaded photo list, a finished delete, an error message or an
 * empty result, plus loading-view calls.
 */
package com.ixmedex.modules.patientpendingphotos.model

import com.ixmedex.commonutils.parent.LoadingView
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

import java.util.ArrayList

interface PatientPendingPhotosListener : LoadingView {

    fun onPhotosLoaded(pAlDmPatientPhotos: ArrayList<DmPatientPhotos>)

    fun onPhotosDeleted()

    fun onError(pSTRmessage: String)

    fun onEmpty()
}
