/*
 * Contract for starting vitals and record-target requests for a patient and a date range, with
 * results going to the listener given through accept.
 */
package com.ixmedex.modules.demographics.model

import com.ixmedex.commonutils.parent.ValueConsumer

interface PatientDemographicsInteractor : ValueConsumer<PatientDemographicsListener> {
    fun loadVitals(
            pPatientUDID: String,
            pStrFromDate: String,
            pStrToDate: String
    )

    fun loadRecordTarget(
            pPatientUDID: String,
            pStrFromDate: String,
            pStrToDate: String
    )
}
