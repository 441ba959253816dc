/*
 * Presenter contract for the photo details pager. ItemHandler binds a PhotosDetailsPagerView, and
 * each other method mirrors the interactor operation of the same name, so a new operation needs
 * matching entries in both interfaces.
 */
package com.ixmedex.modules.patientphotosdetailspager.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment
import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView

interface PhotosDetailsPagerPresenter : ItemHandler<PhotosDetailsPagerView> {
    fun loadPhotos(patId: String, position: Int)
    fun uploadPhotos(ids: ArrayList<DmPatientPhotos>)
    fun setMode(mode: PhotosDetailsPagerFragment.Mode)

    fun saveMode(mode: PhotosDetailsPagerFragment.Mode)
    fun deletePhoto(item: DmPatientPhotos)
}
