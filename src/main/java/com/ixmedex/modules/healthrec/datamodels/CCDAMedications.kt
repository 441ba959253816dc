/*
 * Holds medication details as nullable strings, each starting as an empty string rather than null.
 */
package com.ixmedex.modules.healthrec.datamodels

/**
 * Data object for Medications
 *
 */
public class CCDAMedications {
    var medication:String? = ""
    var direcation:String? = ""
    var startDate:String? = ""
    var status:String? = ""
    var indications:String? = ""
    var fillInstructions:String? = ""
}
