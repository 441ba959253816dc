/*
 * Callbacks the interactor sends back, one for each outcome of loading, refreshing, deleting,
 * uploading, saving or describing photos. LoadingView adds the loader and error hooks that the
 * presenter implementation also overrides.
 */
package com.ixmedex.modules.patientphotosdetailspager.model

import com.ixmedex.commonutils.parent.LoadingView
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos

interface PhotosDetailsPagerListener : LoadingView {
    fun onPhotoLoaded(item: DmPatientPhotos)
    fun onRefresh()
    fun onDeleteComplete()
    fun onMessage(message: String)
    fun onPhotosChanged()
    fun onSaveComplete()
    fun onSelectionCleared()
    fun onDescriptionUpdated(descr: String)
    fun onError(message: String)
    fun onUploadFinished()
}
