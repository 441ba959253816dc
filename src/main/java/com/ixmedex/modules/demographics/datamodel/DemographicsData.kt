/*
 * Mutable holder of patient demographic values kept as strings. Each one starts as "--", so any
 * field that is never filled in shows that placeholder.
 */
package com.ixmedex.modules.demographics.datamodel

class DemographicsData {

    var address: String = "--"
    var phone: String = "--"
    var race: String = "--"
    var email: String = "--"
    var language: String = "--"
    var maritalStatus: String = "--"
    var name: String = "--"
    var ethnicity: String = "--"
    var city: String = "--"
    var birthDate: String = "--"
    var gender: String = "--"
    var ssn: String = "--"
    var zip: String = "--"
    var firstName: String = "--"
    var lastName: String = "--"
    var religiousAffiliation: String = "--"
    var years: String = "--"
    var bmi: String = "--"
    var weight: String = "--"
    var height: String = "--"

}
