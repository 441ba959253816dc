/*
 * Declares the calls a health-record screen makes on its presenter: loading vitals over a date
 * range, loading patient data and each clinical section, and controlling consent and pending
 * requests.
 */
package com.ixmedex.modules.healthrec.presenter

interface HealthRecPresenter {

    /**
     * The month count travels with both date strings so the range can be checked before any vitals
     * are fetched.
     */
    fun loadVitals(fromDate: String, toDate: String, dateRangeMonths: Int)

    fun loadPatientData(pPatientUID : String)

    fun cancelRequests()

    fun setFilterActive(active: Boolean)

    fun clearSession()

    fun loadCareTeam(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
    fun loadAllergies(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
    fun loadImmunizations(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
    fun loadLabResults(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
    fun loadProcedures(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
    fun loadSmokingStatus(pPatientIUD : String)
    fun loadProblems(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
    fun loadMedications(pPatientIUD : String, pStrFromDate : String, pStrToDate : String)
}
