/*
 * Lists the patient's VitalSignViewModel items through ImmunizationAdapter, with no divider and no
 * date range. loadData passes only patientUid to the presenter's loadPatientData.
 * showImmunizations hands the items it receives to setItems, and showWarning sends messages to
 * showErrorMessage.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import com.ixmedex.modules.healthrec.adapters.ImmunizationAdapter
import com.ixmedex.modules.healthrec.viewmodels.VitalSignViewModel

class ImmunizationFragment : HealthRecBaseFragment<VitalSignViewModel>() {
    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }

    override fun loadData() {
        mPresenter.loadPatientData(patientUid)
    }


    override fun onViewCreated(pView: View, bundle: Bundle?) {
        super.onViewCreated(pView, bundle)
        super.hideOverlay()
    }

    override fun showImmunizations(immunizationList: List<VitalSignViewModel>) {
        setItems(immunizationList)
    }

    /**
     * The return type is narrowed to ImmunizationAdapter. Unlike the date-limited fragments, this
     * one adds no divider decoration.
     */
    override fun createAdapter(): ImmunizationAdapter {
        return ImmunizationAdapter(baseActivity, items)
    }

    override fun showWarning(pDescription: String) {
        showErrorMessage(pDescription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        fun newInstance(): ImmunizationFragment {
            return ImmunizationFragment()
        }
    }
}
