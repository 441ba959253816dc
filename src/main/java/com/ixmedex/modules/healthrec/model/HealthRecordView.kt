/*
 * Lists the callbacks a presenter uses to push results back to the health-record screen. There is
 * one show method for each record section, which gets that section's mapped items, plus outcomes
 * for consent, date checks, auth tokens and errors. The view holds no request logic of its own;
 * each call reports the result of a presenter request or a local check.
 */
package com.ixmedex.modules.healthrec.model

import com.ixmedex.modules.healthrec.datamodels.CCDAMedications
import com.ixmedex.modules.healthrec.viewmodels.CCDAProblemVM
import com.ixmedex.modules.healthrec.viewmodels.ContactViewModel
import com.ixmedex.modules.healthrec.viewmodels.EncounterViewModel
import com.ixmedex.modules.healthrec.viewmodels.LabResultViewModel
import com.ixmedex.modules.healthrec.viewmodels.MedicationViewModel
import com.ixmedex.modules.healthrec.viewmodels.ProviderViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalSignViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

interface HealthRecordView {
    fun showVitals(items: List<VitalsVM>)
    fun showAllergies(items: List<LabResultViewModel>)
    fun showConsentSubmitted()
    fun showInvalidDateRange()
    fun showDateFormatError()
    fun showLabs(items: List<MedicationViewModel>)
    fun showMedications(items: List<VitalSignViewModel>)
    fun showVisitMedications(items: ArrayList<CCDAMedications>)
    fun showProblems(problems: List<CCDAProblemVM>)
    fun showProcedures(items: List<EncounterViewModel>)
    fun showSocialHistory(items: List<ProviderViewModel>)
    /**
     * The view receives the text as entered, its parsed Date and a Calendar set to that Date; a
     * validated range triggers only the one that matches the edited field.
     */
    fun showFromDate(text: String, toParse: Date, calendar: Calendar)
    fun showToDate(text: String, toParse: Date, calendar: Calendar)
    /**
     * Receives the token and its type as two separate strings, already decrypted where the
     * presenter had to decrypt them.
     */
    fun showAuthToken(accessToken: String, tokenType: String)
    fun showUnauthorized(pStrDescription: String)
    fun showError(message: String)
    fun showPerformers(items: List<ContactViewModel>)
    fun showAccessGranted()
    fun showAccessDenied()
    fun enableAccess()
    fun disableAccess()
}
