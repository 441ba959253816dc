/*
 * Connects the photo view to the interactor in both directions. It forwards load and delete
 * requests to the interactor and, as that interactor's listener, turns its callbacks into view
 * calls. The constructor registers itself with the interactor, and handleItem must set the view
 * before any request or callback touches the lateinit reference. The view is held weakly, so once
 * it is collected every view call is skipped silently.
 */
package com.ixmedex.modules.patientpendingphotos.presenter.impl

import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor
import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosListener
import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter
import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView

import java.lang.ref.WeakReference
import java.util.ArrayList

class PatientPendingPhotosPresenterImpl(private val mPatientPendingPhotosInteractor: PatientPendingPhotosInteractor) : PatientPendingPhotosPresenter, PatientPendingPhotosListener {

    lateinit var mWrPatientPendingPhotosView: WeakReference<PatientPendingPhotosView>

    init {
        mPatientPendingPhotosInteractor.accept(this)
    }

    override fun handleItem(pPatientPendingPhotosView: PatientPendingPhotosView) {
        mWrPatientPendingPhotosView = WeakReference(pPatientPendingPhotosView)
    }

    override fun loadPhotos() {
        // The message is shown before the request starts, so it also appears when the interactor
        // fails at once for lack of a network.
        mWrPatientPendingPhotosView.get()?.showMessage("Loading...")
        mPatientPendingPhotosInteractor.loadPendingPhotos()
    }

    override fun deletePhotos(pSelectedItems: ArrayList<String>) {
        mPatientPendingPhotosInteractor.deletePhotos(pSelectedItems)
    }

    /**
     * Callbacks from interactor
     */
    override fun showLoader() {
        mWrPatientPendingPhotosView.get()?.onCancel()
    }

    override fun hideLoader() {
        mWrPatientPendingPhotosView.get()?.onRetry()
    }

    /**
     * Generic loading-view errors take the same path as interactor errors and end in the view's
     * showError.
     */
    override fun showError(error: String) {
        onError(error)
    }

    override fun onPhotosLoaded(pAlDmPatientPhotos: ArrayList<DmPatientPhotos>) {
        mWrPatientPendingPhotosView.get()?.onRetry()
        mWrPatientPendingPhotosView.get()?.showPhotos(pAlDmPatientPhotos)
    }

    override fun onPhotosDeleted() {
        mWrPatientPendingPhotosView.get()?.showDeleteSuccess()
    }

    override fun onError(pSTRmessage: String) {
        mWrPatientPendingPhotosView.get()?.showError(pSTRmessage)
    }

    override fun onEmpty() {
        mWrPatientPendingPhotosView.get()?.showEmptyState()
    }
}
