package com.ixmedex.modules.patientpendingphotos.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView

import java.util.ArrayList

/**
 * handleItem must run before loadPhotos, because the view reference is lateinit.
 */
interface PatientPendingPhotosPresenter: ItemHandler<PatientPendingPhotosView> {
    fun loadPhotos()
    fun deletePhotos(pSelectedItems: ArrayList<String>)
}
