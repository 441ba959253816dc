/*
 * Declares the model-side operations behind the photo details pager. Results and progress come
 * back through the PhotosDetailsPagerListener that a caller registers with accept from
 * ValueConsumer.
 */
package com.ixmedex.modules.patientphotosdetailspager.model

import com.ixmedex.commonutils.parent.ValueConsumer
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment

interface PhotosDetailsPagerInteractor : ValueConsumer<PhotosDetailsPagerListener> {
    fun loadPhotos(photoId: String, index: Int)
    fun uploadPhotos(dmPatientPhotos: ArrayList<DmPatientPhotos>)
    fun setMode(mode: PhotosDetailsPagerFragment.Mode)

    fun saveMode(mode: PhotosDetailsPagerFragment.Mode)
    fun deletePhoto(item: DmPatientPhotos)
}
