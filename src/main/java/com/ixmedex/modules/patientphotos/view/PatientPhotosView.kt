/*
 * Declares the screen callbacks for the patient photos list: progress, the loaded photos, or an
 * error message.
 */
package com.ixmedex.modules.patientphotos.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

interface PatientPhotosView : ScreenActions {
    fun showProgress()
    fun showPhotos(data: ArrayList<DmPatientPhotos>)
    fun showError(message: String)
}
