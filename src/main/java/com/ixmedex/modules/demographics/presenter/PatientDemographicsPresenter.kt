package com.ixmedex.modules.demographics.presenter

import com.ixmedex.commonutils.parent.ItemHandler
import com.ixmedex.modules.demographics.view.PatientDemographicsView

/**
 * The view arrives through handleItem. The loads only start requests, and their outcomes are
 * pushed to that view.
 */
interface PatientDemographicsPresenter : ItemHandler<PatientDemographicsView> {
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
