package com.ixmedex.modules.healthrec.viewmodels

/**
 * One row of the vitals table: the vital signs of one visit (one organizer). mapVitals fills the
 * measured values and units and the date (yyyyMMdd); the row shows them in the columns of the
 * vitals header, each value (drawn in the theme color) followed by its unit.
 */
class VitalsVM {
    var bmiValue: String? = null
    var bmiUnit: String? = null
    var weightValue: String? = null
    var weightUnit: String? = null
    var heightValue: String? = null
    var heightUnit: String? = null
    var heartRateValue: String? = null
    var heartRateUnit: String? = null
    var systolicValue: String? = null
    var systolicUnit: String? = null
    var diastolicValue: String? = null
    var diastolicUnit: String? = null
    var date: String? = null

    val title: String? get() = bmiValue
    val subtitle: String? get() = bmiUnit
    val detail: String? get() = weightValue
    val notes: String? get() = weightUnit
    val status: String? get() = heightValue
    val dosage: String? get() = heightUnit
    val route: String? get() = heartRateValue
    val frequency: String? get() = heartRateUnit

    /** Blood pressure as systolic/diastolic, e.g. "120/80". */
    val reason: String?
        get() = if (systolicValue == null && diastolicValue == null) null else "${systolicValue ?: "-"}/${diastolicValue ?: "-"}"
    val prescriber: String? get() = systolicUnit ?: diastolicUnit
}
