/*
 * Declares the callbacks a record screen receives: each section of data arrives as a list of
 * view-model objects, while loading, errors, warnings and consent prompts arrive as separate
 * calls. Because it extends ScreenActions, an implementer also takes on whatever that interface
 * requires.
 */
package com.ixmedex.modules.healthrec.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.healthrec.datamodels.CCDAMedications
import com.ixmedex.modules.healthrec.viewmodels.ContactViewModel
import com.ixmedex.modules.healthrec.viewmodels.EncounterViewModel
import com.ixmedex.modules.healthrec.viewmodels.LabResultViewModel
import com.ixmedex.modules.healthrec.viewmodels.CCDAProblemVM
import com.ixmedex.modules.healthrec.viewmodels.MedicationViewModel
import com.ixmedex.modules.healthrec.viewmodels.ProviderViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalSignViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM
import java.util.Calendar
import java.util.Date

/**
 * Only showDetails and showLoading lack a body and must be implemented; every
 * other method defaults to doing nothing, so a screen that does not override one silently ignores
 * that call.
 */
interface HealthRecView : ScreenActions {

    fun showError(pDescription: String){}

    fun showDetails(pTitle: String, pDetail: String)

    fun showProcedures(procedure : List<EncounterViewModel>){}

    fun showLabResults(labResultVM : List<MedicationViewModel>){}

    fun showAllergies(allergyConcern : List<LabResultViewModel>){}

    fun showCareTeam(careTeamList : List<ContactViewModel>){}

    fun showVitals(convertVitals : List<VitalsVM>){}

    /**
     * Unlike the other list callbacks, this one takes an ArrayList, so a caller holding only a
     * read-only List must convert it first.
     */
    fun showMedications(medication : ArrayList<CCDAMedications>){}

    fun showImmunizations(immunizationList : List<VitalSignViewModel>){}

    fun showSmokingStatus(smokingStatus : List<ProviderViewModel>){}

    fun showLoading()

    fun showProblems(convertProblems : List<CCDAProblemVM>){}

    fun hideProgress(){}

    fun showRemoteError(){}

    fun showNetworkError(){}

    fun promptDisableConsent(){}

    fun showWarning(pDescription: String){}

    fun promptEnableConsent(){}

    /**
     * The value arrives as a String, a Date and a Calendar together, and the default body ignores
     * all three; setEndDate works the same way.
     */
    fun setStartDate(pFromDate: String, sFromDate: Date, sCalFromDate: Calendar){}

    fun setEndDate(pStrToDate: String, pToDate: Date, pCalToDate: Calendar){}

    fun requestToken() {}

}
