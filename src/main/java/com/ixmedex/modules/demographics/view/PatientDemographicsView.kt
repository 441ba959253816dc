/*
 * Display surface the presenter drives: a vitals list or vitals error, a record target or record
 * error, plus ScreenActions.
 */
package com.ixmedex.modules.demographics.view

import com.ixmedex.commonutils.parent.ScreenActions
import com.ixmedex.modules.healthrec.datamodels.RecordTarget
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

interface PatientDemographicsView : ScreenActions {
    fun showVitals(vitals: List<VitalsVM>)
    fun showVitalsError(pDescription: String)
    fun showRecordTarget(recordTarget: RecordTarget)
    fun showRecordError(pDescription: String)
}
