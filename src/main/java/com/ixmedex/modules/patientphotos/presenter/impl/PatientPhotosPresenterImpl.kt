package com.ixmedex.modules.patientphotos.presenter.impl

import com.ixmedex.modules.patientpendingphotos.datamodel.DmPatientPhotos
import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor
import com.ixmedex.modules.patientphotos.model.PatientPhotosListener
import com.ixmedex.modules.patientphotos.presenter.PatientPhotosPresenter
import com.ixmedex.modules.patientphotos.view.PatientPhotosView
import java.lang.ref.WeakReference

/**
 * Presenter implementation class for photos data
 */
class PatientPhotosPresenterImpl(private val mPatientPhotosInteractor: PatientPhotosInteractor)
    : PatientPhotosPresenter, PatientPhotosListener {

    /**
     * Holding the view weakly keeps the presenter from keeping the fragment alive; every call uses
     * get()?. so results arriving after the view is gone are dropped.
     */
    lateinit var mWrPatientPhotosView: WeakReference<PatientPhotosView>

    /**
     * Class constructor
     */
    init {
        // Registering in init gives the interactor a listener as soon as this presenter exists.
        mPatientPhotosInteractor.accept(this)
    }

    /**
     * Method to attach view
     */
    override fun handleItem(pPatientPhotosView: PatientPhotosView) {
        mWrPatientPhotosView = WeakReference(pPatientPhotosView)
    }

    /**
     * Method to fetch patient photos
     */
    override fun loadPatientPhotos() {
        // Loading is shown before the fetch; with no network the alert follows at once.
        mWrPatientPhotosView.get()?.showMessage("Loading...")
        mPatientPhotosInteractor.fetchPatientPhotos()
    }

    /**
     * Method to publish response success
     */
    override fun onPhotosLoaded(pAlDmPatientPhotos: ArrayList<DmPatientPhotos>) {
        // The view is cleared first, then filled and shown by showPhotos.
        mWrPatientPhotosView.get()?.onRetry()
        mWrPatientPhotosView.get()?.showPhotos(pAlDmPatientPhotos)
    }

    /**
     * Method to notify the view that there is no network connection
     */
    override fun showLoader() {
        mWrPatientPhotosView.get()?.onCancel()
    }

    override fun hideLoader() {
        mWrPatientPhotosView.get()?.onRetry()
    }

    override fun showError(error: String) {
        onError(error)
    }

    /**
     * Method to publish response error
     */
    override fun onError(pSTRmessage: String) {
        mWrPatientPhotosView.get()?.showError(pSTRmessage)
    }

    /**
     * Method to publish response empty
     */
    override fun onEmpty() {
        mWrPatientPhotosView.get()?.showProgress()
    }
}
