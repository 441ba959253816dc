/*
 * View contract driven by the presenter. Each method is reached from a listener callback, and
 * showMessage, onCancel and onRetry arrive through ScreenActions.
 */
package com.ixmedex.modules.patientphotosdetailspager.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

interface PhotosDetailsPagerView : ScreenActions {
    fun showPhoto(item: DmPatientPhotos)
    fun refreshPhotos()
    fun showDeleted()
    fun displayMessage(message: String)
    fun showUploaded()
    fun clearSelection()
    fun showUploadFinished()
    fun showSavedMessage()
    fun showDescription(descr: String)
    fun showSaved()
}
