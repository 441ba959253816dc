/*
 * Screen operations the presenter drives, beyond ScreenActions: showing the photo list, an empty
 * state, delete success or an error text.
 */
package com.ixmedex.modules.patientpendingphotos.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

import java.util.ArrayList

interface PatientPendingPhotosView: ScreenActions {

    fun showEmptyState()

    fun showPhotos(photos: ArrayList<DmPatientPhotos>)

    fun showDeleteSuccess()

    fun showError(error: String)
}
