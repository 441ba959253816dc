/*
 * Turns parsed C-CDA sections into lists of view-model rows for display. Each section mapper makes
 * two passes. The first collects the non-null payload of every entry: an organizer, observation,
 * procedure or substance administration. The second builds one view model per collected item, or
 * per component for vitals and labs, reading most nested fields through safe calls so that missing
 * links leave nulls. The address and organization formatters feed the procedure and performer
 * mappers. No state is shared, so the mappers can be called in any order.
 */
package com.ixmedex.modules.healthrec.utils

import android.annotation.TargetApi
import com.ixmedex.commonutils.utils.StringUtils
import com.ixmedex.modules.healthrec.datamodels.Addr
import com.ixmedex.modules.healthrec.datamodels.CCDAAllergyEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAComponent
import com.ixmedex.modules.healthrec.datamodels.CCDALabsEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAMedicationsEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAObservation
import com.ixmedex.modules.healthrec.datamodels.CCDAOrganization
import com.ixmedex.modules.healthrec.datamodels.CCDAOrganizer
import com.ixmedex.modules.healthrec.datamodels.CCDAPerformer
import com.ixmedex.modules.healthrec.datamodels.CCDAProblemComponent
import com.ixmedex.modules.healthrec.datamodels.CCDAProblemEntry
import com.ixmedex.modules.healthrec.datamodels.CCDAProcedureEntry
import com.ixmedex.modules.healthrec.datamodels.CCDASocialHistoryEntry
import com.ixmedex.modules.healthrec.datamodels.CCDASubstanceAdministration
import com.ixmedex.modules.healthrec.datamodels.CCDAVitalsEntry
import com.ixmedex.modules.healthrec.viewmodels.CCDAProblemVM
import com.ixmedex.modules.healthrec.viewmodels.ContactViewModel
import com.ixmedex.modules.healthrec.viewmodels.EncounterViewModel
import com.ixmedex.modules.healthrec.viewmodels.LabResultViewModel
import com.ixmedex.modules.healthrec.viewmodels.MedicationViewModel
import com.ixmedex.modules.healthrec.viewmodels.NoteFields
import com.ixmedex.modules.healthrec.viewmodels.ProviderViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalSignViewModel
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

/**
 * Produces one line such as "1 Main St, Springfield, IL - US. 12345"; a null part would print as
 * the text "null" in its place.
 */
fun Addr.formatAddress(): String =
    "$streetAddressLine, $city, $state - $country. $postalCode"

/**
 * Puts the organization name first, then a newline and a space, then the address line.
 */
fun CCDAOrganization.formatOrganization(): String = "$name\n ${addr.formatAddress()}"

/**
 * Works in three passes. It gathers organizers, flattens each organizer's components into
 * NoteFields (title is the code name, subtitle the value, note the unit, detail the effective
 * time), then folds each group into one VitalsVM. A missing section or entry list gives an empty
 * result.
 */
fun CCDAComponent<CCDAVitalsEntry>.mapVitals(): List<VitalsVM> {
    val arr = ArrayList<VitalsVM>()
    val section = ArrayList<CCDAOrganizer>()
    val list = ArrayList<ArrayList<NoteFields>>()

    if (ccdaSection != null && ccdaSection!!.entry != null) {
        for (entry in ccdaSection!!.entry!!) {
            if (entry.organizer != null) {
                section.add(entry.organizer)
            }
        }
    }

    var innerList: ArrayList<NoteFields>

    for (org in section) {
        innerList = ArrayList()

        if (org.component != null) {
            for (orgComp in org.component!!) {
                val obj = NoteFields()
                obj.title = orgComp.observation?.code?.displayName
                obj.subtitle = orgComp.observation?.value?.value

                obj.note = orgComp.observation?.value?.unit
                obj.detail = orgComp.observation?.effectiveTime?.value

                innerList.add(obj)

            }
        }

        // A group is added even when empty, so an organizer with no components still yields a
        // VitalsVM with no values.
        list.add(innerList)

    }

    // One VitalsVM per organizer; each observation fills the fields matching its title.
    for (list2 in list) {
        val obj = VitalsVM()
        for (fields in list2) {
            // Matching is by substring of the title, so "Systolic Blood Pressure" fills only the
            // systolic fields. If two observations match the same check, the later one wins.
            if (fields.title?.contains("BMI") == true) {
                // Unlike the other fields, this one is stringified, so a null value becomes the
                // text "null".
                obj.bmiValue = fields.subtitle.toString()
                obj.bmiUnit = fields.note
            }
            if (fields.title?.contains("Weight") == true) {
                obj.weightUnit = fields.note
                obj.weightValue = fields.subtitle
            }

            if (fields.title?.contains("Height") == true) {
                obj.heightUnit = fields.note
                obj.heightValue = fields.subtitle
            }

            if (fields.title?.contains("Heart Rate") == true) {
                obj.heartRateUnit = fields.note
                obj.heartRateValue = fields.subtitle
            }

            if (fields.title?.contains("Systolic Blood Pressure") == true) {
                obj.systolicUnit = fields.note
                obj.systolicValue = fields.subtitle
            }

            if (fields.title?.contains("Diastolic Blood Pressure") == true) {
                obj.diastolicUnit = fields.note
                obj.diastolicValue = fields.subtitle
            }
            // This runs for every observation, whether or not it matched, so the row keeps the
            // effective time of the last observation in its organizer.
            obj.date = fields.detail


        }
        arr.add(obj)
    }

    return arr
}

/**
 * Builds one row per entry that has an observation: provider takes the code name, category the
 * value's display name, and reason the effective time.
 */
fun CCDAComponent<CCDASocialHistoryEntry>.mapSocialHistory(): List<ProviderViewModel> {
    val arr = ArrayList<ProviderViewModel>()
    val section = ArrayList<CCDAObservation>()
    if (ccdaSection != null && ccdaSection!!.entry != null) {
        for (entry in ccdaSection!!.entry!!) {
            if (entry.observations != null) {
                section.add(entry.observations)
            }
        }
    }
    for (obs in section) {
        val obj = ProviderViewModel()
        obj.provider = obs.code?.displayName
        obj.category = obs.value?.displayName
        obj.reason = obs.effectiveTime?.value
        arr.add(obj)
    }
    return arr
}

/**
 * Builds one row per procedure. start takes the code name, title the effective time, end the
 * status code, and detail the formatted performing organization.
 */
fun CCDAComponent<CCDAProcedureEntry>.mapProcedures(): List<EncounterViewModel> {

    val arr = ArrayList<EncounterViewModel>()
    val section = ArrayList<CCDAObservation>()

    if (ccdaSection != null && ccdaSection!!.entry != null) {
        for (entry in ccdaSection!!.entry!!) {
            if (entry.procedure != null) {
                section.add(entry.procedure)
            }
        }
    }

    for (obs in section) {

        val obj = EncounterViewModel()
        obj.start = obs.code?.displayName
        obj.title = obs.effectiveTime?.value
        obj.end = obs.statusCode?.code
        // formatOrganization needs a non-null receiver. This check leaves detail null when any
        // link from performer to organization is missing.
        obj.detail =
            if (obs.performer?.assignedEntity?.representedOrganization == null) null else
                obs.performer?.assignedEntity?.representedOrganization!!.formatOrganization()

        arr.add(obj)
    }

    return arr
}

/**
 * The problem name and dates come from the observation nested inside each entry's observation,
 * while status comes from the outer observation's statusCode, read without a safe call.
 */
@TargetApi(24)
fun CCDAProblemComponent<CCDAProblemEntry>.mapProblems(): List<CCDAProblemVM> {
    val arr = ArrayList<CCDAProblemVM>()
    val section: List<CCDAProblemEntry>? = ccdaBaseProblemSection?.entry
    val result = ArrayList<CCDAObservation>()

    val content: String? = ccdaBaseProblemSection?.text?.content

    // This exact, case-sensitive text short-circuits to an empty list before any entries are read,
    // even if entries exist.
    if (content == "No Known Problem") {
        return arr
    }

    if (section != null) {
        for (entry in section) {
            if (entry.observations != null) {
                result.add(entry.observations)
            }
        }
    }

    for (obs in result) {
        val obj = CCDAProblemVM(
            problem = obs.entryRelationship?.observation?.value?.displayName,
            status = obs.statusCode.code,
            startDate = obs.entryRelationship?.observation?.effectiveTime?.low?.value,
            endDate = obs.entryRelationship?.observation?.effectiveTime?.high?.value
        )

        arr.add(obj)
    }

    return arr
}

/**
 * Builds one row per substance administration. label takes the product's code name, value the
 * start of the effective time, and unit the status code.
 */
fun CCDAComponent<CCDAMedicationsEntry>.mapMedications(): List<VitalSignViewModel> {

    val arr = ArrayList<VitalSignViewModel>()
    val section = ArrayList<CCDASubstanceAdministration>()

    if (ccdaSection != null && ccdaSection!!.entry != null) {
        for (entry in ccdaSection!!.entry!!) {
            if (entry.observations != null) {
                section.add(entry.observations)
            }
        }
    }

    for (obs in section) {
        val obj = VitalSignViewModel()
        obj.label = obs.consumable?.manufacturedProduct?.manufacturedMaterial?.code?.displayName
        obj.value = obs.effectiveTime?.low?.value
        obj.unit = obs.statusCode.code

        arr.add(obj)
    }

    return arr
}

/**
 * Emits one row per component of each lab organizer rather than per entry. An organizer holding
 * three results yields three rows sharing its author name and organization.
 */
fun CCDAComponent<CCDALabsEntry>.mapLabs(): List<MedicationViewModel> {
    val arr = ArrayList<MedicationViewModel>()
    val section = ArrayList<CCDAObservation>()
    val section1: List<CCDALabsEntry>? = ccdaSection?.entry

    var type = ""
    var family = ""
    var org = ""

    if (ccdaSection != null && section1 != null) {
        for (entry in section1) {

            val obs = entry.organizer
            val assigned = obs?.author?.assignedAuthor
            val name = assigned?.assignedPerson?.name

            // These three are overwritten for each entry, and each row later takes the author of
            // its own organizer. Missing name parts become the text "null". A given list that
            // is present but empty throws.
            type = name?.given?.get(0).toString()
            family = name?.family.toString()
            org = assigned?.representedOrganization?.name.toString()

            if (obs != null) {
                section.add(obs)
            }
        }
    }

    for (obs7 in section) {
        val assigned7 = obs7.author?.assignedAuthor
        val name7 = assigned7?.assignedPerson?.name
        type = name7?.given?.get(0).toString()
        family = name7?.family.toString()
        org = assigned7?.representedOrganization?.name.toString()
        if (obs7.component != null) {
            for (obsComponent in obs7.component!!) {

                val obj = MedicationViewModel()
                // observation, code, effectiveTime and value are read without safe calls, so each
                // must be present on every component.
                obj.kind = obsComponent.observation.code.displayName
                obj.status = obsComponent.observation.effectiveTime.value
                // Joins the value and the unit, each passed through StringUtils.displayText, with
                // a single space.
                obj.note =
                    "${StringUtils.displayText(obsComponent.observation.value.value)} ${StringUtils.displayText(obsComponent.observation.value.unit)}"
                // Given name then family name, e.g. given ["Ann"] and family "Lee" give "Ann Lee".
                obj.type = "$type $family"
                obj.setSource(org)

                arr.add(obj)
            }
        }
    }

    return arr
}

/**
 * Builds one contact per performer, in list order. name is the first given name or an empty
 * string, email holds the family name, phone holds the formatted organization, and address holds
 * the first telecom value. A given or telecom list that is present but empty throws at get(0).
 */
fun List<CCDAPerformer>.mapPerformers(): List<ContactViewModel> {
    val arr = ArrayList<ContactViewModel>()

    for (performer in this) {
        val obj = ContactViewModel()
        obj.name =
            performer.assignedEntity?.assignedPerson?.name?.given?.get(0) ?: ""
        obj.email = performer.assignedEntity?.assignedPerson?.name?.family
        val org = performer.assignedEntity?.representedOrganization
        obj.phone = org?.formatOrganization()
        obj.address = performer.assignedEntity?.telecom?.get(0)?.value
        arr.add(obj)
    }

    return arr
}

/**
 * Reads the observation chain at three depths. code comes from the first nested observation's
 * participant, unit from the value at the second depth, and display from the value at the third.
 * Any missing link leaves that field null.
 */
fun CCDAComponent<CCDAAllergyEntry>.mapAllergies(): List<LabResultViewModel> {
    val arr = ArrayList<LabResultViewModel>()
    val section = ArrayList<CCDAObservation>()

    if (ccdaSection != null && ccdaSection!!.entry != null) {
        for (entry in ccdaSection!!.entry!!) {
            if (entry.observations != null) {
                section.add(entry.observations)
            }
        }
    }

    for (obs in section) {

        val obj = LabResultViewModel()
        obj.code =
            obs.entryRelationship?.observation?.participant?.participantRole?.playingEntity?.code?.displayName

        obj.display =
            obs.entryRelationship?.observation?.entryRelationship?.observation?.entryRelationship?.observation?.value?.displayName

        obj.unit =
            obs.entryRelationship?.observation?.entryRelationship?.observation?.value?.displayName

        // setDate receives the outer observation's status code, and statusCode is read without a
        // safe call.
        obj.setDate(obs.statusCode.code)

        // result is the start of the first nested observation's effective time.
        obj.result = obs.entryRelationship?.observation?.effectiveTime?.low?.value

        arr.add(obj)
    }

    return arr

}
