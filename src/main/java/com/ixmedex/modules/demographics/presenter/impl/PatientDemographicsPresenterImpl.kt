/*
 * Sits between the demographics view and the interactor. Each load shows a loading message on the
 * view and starts the interactor request, and the interactor calls back into this same object as
 * its listener. Every outcome first calls onRetry on the view, which hideLoader also calls, and
 * then shows the data or the error. The view is held weakly and set by handleItem, while the
 * interactor is linked in init.
 */
package com.ixmedex.modules.demographics.presenter.impl

import com.ixmedex.modules.demographics.model.PatientDemographicsInteractor
import com.ixmedex.modules.demographics.model.PatientDemographicsListener
import com.ixmedex.modules.demographics.presenter.PatientDemographicsPresenter
import com.ixmedex.modules.demographics.view.PatientDemographicsView
import com.ixmedex.modules.healthrec.datamodels.RecordTarget
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM
import java.lang.ref.WeakReference

class PatientDemographicsPresenterImpl(
        private val mPatientDemographicsInteractor: PatientDemographicsInteractor
) : PatientDemographicsPresenter, PatientDemographicsListener {

    /**
     * Weak so the presenter does not keep a destroyed fragment alive. Each use goes through
     * get()?, so once the view is gone the update is skipped. It must be set by handleItem before
     * any load or callback.
     */
    lateinit var mWrPatientDemographicsView: WeakReference<PatientDemographicsView>

    init {
        // Registers this presenter as the listener during construction, so the interactor's
        // listener is set before any load can start. A view still has to come through handleItem.
        mPatientDemographicsInteractor.accept(this)
    }

    override fun onVitalsLoaded(convertVitals: List<VitalsVM>) {
        // The reference is read twice, so if the view is collected between the reads, onRetry can
        // run without the data being shown.
        mWrPatientDemographicsView.get()?.onRetry()
        mWrPatientDemographicsView.get()?.showVitals(convertVitals)
    }

    override fun onRecordTargetLoaded(pResponse: RecordTarget) {
        mWrPatientDemographicsView.get()?.onRetry()
        mWrPatientDemographicsView.get()?.showRecordTarget(pResponse)
    }

    override fun loadVitals(pPatientUDID: String, pStrFromDate: String, pStrToDate: String) {
        // The message appears before the request starts, and one of the four outcome callbacks
        // later calls onRetry.
        mWrPatientDemographicsView.get()?.showMessage("Loading...")
        mPatientDemographicsInteractor.loadVitals(pPatientUDID, pStrFromDate, pStrToDate)
    }

    override fun onVitalsFailed(pDescription: String) {
        mWrPatientDemographicsView.get()?.onRetry()
        mWrPatientDemographicsView.get()?.showVitalsError(pDescription)
    }

    override fun handleItem(pPatientDemographicsView: PatientDemographicsView) {
        // Replaces any earlier view. In the module shown, providePresenter calls it once, right
        // after construction.
        mWrPatientDemographicsView = WeakReference(pPatientDemographicsView)
    }

    override fun onRecordTargetFailed(pDescription: String) {
        mWrPatientDemographicsView.get()?.onRetry()
        mWrPatientDemographicsView.get()?.showRecordError(pDescription)
    }

    override fun loadRecordTarget(pPatientUDID: String, pStrFromDate: String, pStrToDate: String) {
        mWrPatientDemographicsView.get()?.showMessage("Loading...")
        mPatientDemographicsInteractor.loadRecordTarget(pPatientUDID, pStrFromDate, pStrToDate)
    }

    /*LoadingView: the same loading and error display as the load callbacks above*/
    override fun showLoader() {
        mWrPatientDemographicsView.get()?.showMessage("Loading...")
    }

    override fun hideLoader() {
        mWrPatientDemographicsView.get()?.onRetry()
    }

    /**
     * A null message is shown as an empty string in the record error display.
     */
    override fun showError(error: String?) {
        mWrPatientDemographicsView.get()?.onRetry()
        mWrPatientDemographicsView.get()?.showRecordError(error ?: "")
    }
}
