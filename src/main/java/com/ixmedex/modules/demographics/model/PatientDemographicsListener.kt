/*
 * Callbacks an interactor uses to report loaded vitals, a loaded record target, or a failure
 * message for either, with loader and error display from LoadingView.
 */
package com.ixmedex.modules.demographics.model

import com.ixmedex.commonutils.parent.LoadingView
import com.ixmedex.modules.healthrec.datamodels.RecordTarget
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

interface PatientDemographicsListener : LoadingView {
    fun onVitalsLoaded(convertVitals: List<VitalsVM>)
    fun onVitalsFailed(pDescription: String)
    fun onRecordTargetLoaded(pResponse: RecordTarget)
    fun onRecordTargetFailed(pDescription: String)
}
