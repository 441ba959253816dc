/*
 * Model contract for loading pending patient photos and deleting selected ones; results go to the
 * accepted listener.
 */
package com.ixmedex.modules.patientpendingphotos.model

import com.ixmedex.commonutils.parent.ValueConsumer

import java.util.ArrayList

interface PatientPendingPhotosInteractor : ValueConsumer<PatientPendingPhotosListener> {

    fun loadPendingPhotos()

    fun deletePhotos(pSelectedItems: ArrayList<String>)
}
