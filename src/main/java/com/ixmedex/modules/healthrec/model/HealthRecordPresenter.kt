/*
 * Declares what a health-record screen asks of its presenter: a consent check, consent submission
 * and consent-state handling, date-range validation, an auth-token request, and one loader for
 * each record section. Most loaders take a patient UID with from and to date strings. As a
 * ValueConsumer of HealthRecordView, it receives the view it reports back to.
 */
package com.ixmedex.modules.healthrec.model

import com.ixmedex.commonutils.parent.ValueConsumer

interface HealthRecordPresenter : ValueConsumer<HealthRecordView> {
    fun checkConsentStatus()
    fun validateDateRange(fromDate: String, toDate: String, viewId: Int)
    fun loadAllergies(strPatientUID: String, strFromDate: String, strToDate: String)
    fun loadPerformers(strPatientUID: String)
    fun loadLabs(strPatientUID: String, strFromDate: String, strToDate: String)
    fun loadMedications(strPatientUID: String)
    fun loadVisitMedications(strPatientUID: String, strFromDate: String, strToDate: String)
    fun loadProcedures(strPatientUID: String, strFromDate: String, strToDate: String)
    fun loadProblems(strPatientUID: String, strFromDate: String, strToDate: String)
    fun loadSocialHistory(strPatientUID: String, strFromDate: String, strToDate: String)
    fun loadVitals(strPatientUID: String, strFromDate: String, strToDate: String)
    fun requestAuthToken()
    fun submitConsent()
    fun handleConsentState(consented: Boolean)
}
