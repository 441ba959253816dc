/*
 * Health-record sections. Each title serves as the toolbar label and as the key CCDADetailActivity
 * matches to choose a fragment.
 */
package com.ixmedex.modules.healthrec

enum class RecordCategory(val title: String) {
    ALLERGY("Allergies, adverse reactions, alerts"),
    MEDICATIONS("Medications"),
    PROBLEMS("Problems"),
    PROCEDURES("Procedures"),
    SOCIAL_HISTORY("Social History"),
    LABS("Results"),
    VITAL_SIGNS("Vital Signs"),
    CARE_TEAM("Care Team"),
    IMMUNIZATION("Immunization"),
    CCDA("Full CCDA")
}
