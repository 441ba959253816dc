/*
 * Sits between a weakly held health-record screen and an interactor that does the fetching.
 * Requests from the view hide progress and then forward to one interactor call. Callbacks from the
 * interactor call showLoading and then hand results or errors to the view. The consent flow
 * chains: granted access leads to a token request, and a submitted consent asks the view for a
 * token.
 */
package com.ixmedex.modules.healthrec.presenter.impl

import com.ixmedex.modules.healthrec.datamodels.CCDAMedications
import com.ixmedex.modules.healthrec.model.HealthRecordPresenter
import com.ixmedex.modules.healthrec.model.HealthRecordView
import com.ixmedex.modules.healthrec.presenter.HealthRecPresenter
import com.ixmedex.modules.healthrec.view.HealthRecView
import com.ixmedex.modules.healthrec.viewmodels.CCDAProblemVM
import com.ixmedex.modules.healthrec.viewmodels.ContactViewModel
import com.ixmedex.modules.healthrec.viewmodels.EncounterViewModel
import com.ixmedex.modules.healthrec.viewmodels.LabResultViewModel
import com.ixmedex.modules.healthrec.viewmodels.MedicationViewModel
import com.ixmedex.modules.healthrec.viewmodels.ProviderViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalSignViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

/**
 * Because the view is held weakly, the screen can be collected while requests are pending. Each
 * call re-reads mView.get() and does nothing when it returns null.
 */
class HealthRecPresenterImpl(private val mView: WeakReference<HealthRecView>,
                             private val mInteractor: HealthRecordPresenter) : HealthRecordView, HealthRecPresenter {



    /**
     * Registering here gives the interactor its callback before any load method can run.
     */
    init {
        mInteractor.accept(this)
    }

    /**
     * Granted access moves straight on to a token request, hiding progress first.
     */
    override fun showAccessGranted() {
        mView.get()?.hideProgress()
        mInteractor.requestAuthToken()
    }

    override fun showAuthToken(pToken: String,pTokenType: String) {
        mView.get()?.showLoading()
        mView.get()?.showDetails(pToken,pTokenType)
    }

    override fun showConsentSubmitted(){
        mView.get()?.requestToken()
    }

    /**
     * Nothing is fetched directly. The dates and month count go to the interactor's range check,
     * and vitals reach the view only through showVitals.
     */
    override fun loadVitals(pFromDate: String, pToDate: String, dateRangeMonths: Int) {
        mInteractor.validateDateRange(pFromDate, pToDate, dateRangeMonths)
    }

    override fun showVitals(convertVitals: List<VitalsVM>) {
        mView.get()?.showLoading()
        mView.get()?.showVitals(convertVitals)
    }

    /**
     * Only a UID is passed, so the interactor's medication load starts with no date bounds.
     */
    override fun loadPatientData(patientUID: String) {
        mView.get()?.hideProgress()
        mInteractor.loadMedications(patientUID)
    }

    /**
     * Each request method below forwards to a differently named interactor call. For example,
     * loadCareTeam starts loadProcedures and loadImmunizations starts loadAllergies, so changing
     * either side means checking this pairing.
     */
    override fun loadCareTeam(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadProcedures(patientUID,pStrFromDate,pStrToDate)
    }

    override fun loadAllergies(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadProblems(patientUID,pStrFromDate,pStrToDate)
    }

    override fun loadImmunizations(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadAllergies(patientUID,pStrFromDate,pStrToDate)
    }

    override fun loadLabResults(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadLabs(patientUID,pStrFromDate,pStrToDate)
    }

    override fun loadProcedures(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadVitals(patientUID,pStrFromDate,pStrToDate)
    }

    /**
     * The raw CCDAMedications list is passed to the view unchanged.
     */
    override fun showVisitMedications(medication: ArrayList<CCDAMedications>) {
        mView.get()?.apply {
            showLoading()
            showMedications(medication)
        }
    }

    override fun loadMedications(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadVisitMedications(patientUID,pStrFromDate,pStrToDate)
    }

    override fun loadProblems(
        patientUID: String,
        pStrFromDate: String,
        pStrToDate: String
    ) {
        mView.get()?.hideProgress()
        mInteractor.loadSocialHistory(patientUID,pStrFromDate,pStrToDate)
    }

     /**
      * Used by disableAccess, this repeats the steps of showAccessGranted: it hides progress and
      * asks for a fresh token.
      */
     fun stopLoading(){
        mView.get()?.hideProgress()
        mInteractor.requestAuthToken()
     }

    override fun loadSmokingStatus(patientUID: String) {
        mView.get()?.hideProgress()
        mInteractor.loadPerformers(patientUID)
    }

    override fun showPerformers(careTeamList: List<ContactViewModel>) {
        // With the null check plus ?., a view collected between the check and the calls is simply
        // skipped.
        if (mView.get() != null) {
            mView.get()?.showLoading()
            mView.get()?.showCareTeam(careTeamList)
        }
    }

    /**
     * The VitalSignViewModel list reported here is displayed by the view's showImmunizations.
     */
    override fun showMedications(immunizationList: List<VitalSignViewModel>) {
        if (mView.get() != null) {
            mView.get()?.showLoading()
            mView.get()?.showImmunizations(immunizationList)
        }
    }

    override fun showProcedures(procedure: List<EncounterViewModel>) {
        mView.get()?.apply {
            showLoading()
            showProcedures(procedure)
        }
    }

    override fun showLabs(labResultVM: List<MedicationViewModel>) {
        if (mView.get() != null) {
            mView.get()?.showLoading()
            mView.get()?.showLabResults(labResultVM)
        }
    }

    override fun showAllergies(allergy: List<LabResultViewModel>) {
        mView.get()?.apply {
            showLoading()
            showAllergies(allergy)
        }
    }

    override fun showSocialHistory(smokingStatus: List<ProviderViewModel>) {
        mView.get()?.apply {
            showLoading()
            showSmokingStatus(smokingStatus)
        }
    }

    override fun showProblems(convertProblems: List<CCDAProblemVM>) {
        if (mView.get() != null) {
            mView.get()?.showLoading()
            mView.get()?.showProblems(convertProblems)
        }
    }

    /**
     * Unauthorized uses the view's error display, while showError uses the warning display.
     */
    override fun showUnauthorized(pDescription: String) {
        mView.get()?.showLoading()
        mView.get()?.showError(pDescription)
    }

    override fun showError(pDescription: String) {
        mView.get()?.showLoading()
        mView.get()?.showWarning(pDescription)
    }

    override fun showAccessDenied() {
        mView.get()?.showLoading()
        mView.get()?.promptDisableConsent()
    }


    /**
     * A reported from date is applied through setEndDate, and a to date through setStartDate. Each
     * passes the string, Date and Calendar forms together.
     */
    override fun showFromDate(pFromDate: String, sFromDate: Date, sCalFromDate: Calendar) {
        mView.get()?.setEndDate(pFromDate, sFromDate, sCalFromDate)
    }

    override fun showToDate(pStrToDate: String, pToDate: Date, pCalToDate: Calendar) {
        mView.get()?.setStartDate(pStrToDate, pToDate, pCalToDate)
    }

    /**
     * The two date failures map onto the view's remote and network error displays respectively.
     */
    override fun showDateFormatError() {
        mView.get()?.showRemoteError()
    }

    override fun showInvalidDateRange() {
        mView.get()?.showNetworkError()
    }


    override fun enableAccess() {
        mView.get()?.showLoading()
        mView.get()?.promptEnableConsent()
    }

    /**
     * Disabling access shows no prompt and instead reuses stopLoading to re-request a token.
     */
    override fun disableAccess() {
        this.stopLoading()
    }


    /**
     * Hides progress and asks the interactor to re-check consent status.
     */
    override fun cancelRequests() {
        mView.get()?.hideProgress()
        mInteractor.checkConsentStatus()
    }

    /**
     * The flag is handed to the interactor as the consent state.
     */
    override fun setFilterActive(active: Boolean) {
        mView.get()?.hideProgress()
        mInteractor.handleConsentState(active)
    }

    /**
     * Only calls the interactor's consent submission and does not update the view.
     */
    override fun clearSession() {
        mInteractor.submitConsent()
    }


}
