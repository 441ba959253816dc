/*
 * Shows a patient's CCDAMedications entries through MedicationAdapter in a RecyclerView with
 * vertical dividers, limited to a date range given at creation. newInstance stores the dates in
 * the arguments bundle, and onViewCreated reads and reformats them into the two fields. loadData
 * passes patientUid and the dates to the presenter's loadMedications. showMedications receives an
 * ArrayList and copies it to a List with toList before calling setItems.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.healthrec.adapters.MedicationAdapter
import com.ixmedex.modules.healthrec.datamodels.CCDAMedications

class MedicationFragment : HealthRecBaseFragment<CCDAMedications>() {

    /**
     * Both fields are assigned only in onViewCreated, and loadData reads them, so that order must
     * hold; reading an unassigned lateinit property throws.
     */
    lateinit var mStrFromDate: String
    lateinit var mStrToDate: String

    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }

    override fun loadData() {
        mPresenter.loadMedications(patientUid, mStrFromDate, mStrToDate)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        recyclerView.addItemDecoration(DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL))
        return MedicationAdapter(baseActivity, items)
    }

    override fun showMedications(medication: ArrayList<CCDAMedications>) {
        setItems(medication.toList())
    }


    override fun onViewCreated(pView: View, bundle: Bundle?) {
        super.onViewCreated(pView, bundle)
        super.hideOverlay()
        // If the bundle or a key is missing, the value falls back to an empty string, so both
        // fields are always assigned.
        mStrFromDate = arguments?.getString("from_date") ?: ""
        mStrToDate = arguments?.getString("to_date") ?: ""
        // Arguments arrive as MM/dd/yyyy; the presenter expects yyyy-MM-dd
        mStrToDate = DateFormatUtils.reformatDate(mStrToDate, "MM/dd/yyyy", "yyyy-MM-dd")
        mStrFromDate = DateFormatUtils.reformatDate(mStrFromDate, "MM/dd/yyyy", "yyyy-MM-dd")
    }

    override fun showWarning(pDescription: String) {
        showErrorMessage(pDescription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys must match the ones onViewCreated reads, and the dates should be in
         * MM/dd/yyyy form, the pattern onViewCreated parses.
         */
        fun newInstance(mStrFromDate: String, mStrToDate: String): MedicationFragment {
            return MedicationFragment().apply {
                arguments = Bundle().apply {
                    putString("from_date", mStrFromDate)
                    putString("to_date", mStrToDate)
                }
            }
        }
    }
}
