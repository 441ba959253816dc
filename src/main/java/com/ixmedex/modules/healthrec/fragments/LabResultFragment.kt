/*
 * Shows a patient's MedicationViewModel items through NoteAdapter in a RecyclerView with vertical
 * dividers, limited to a date range given at creation. newInstance stores the dates in the
 * arguments bundle. onViewCreated reads and reformats them into the two fields, and loadData then
 * passes patientUid and the dates to the presenter's loadLabResults. showLabResults hands the
 * items it receives to setItems.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.healthrec.adapters.NoteAdapter
import com.ixmedex.modules.healthrec.viewmodels.MedicationViewModel

class LabResultFragment : HealthRecBaseFragment<MedicationViewModel>() {

    /**
     * Both fields are set only in onViewCreated, and loadData reads them, so loadData must come
     * after it; reading an unassigned lateinit property throws.
     */
    lateinit var mStrToDate: String
    lateinit var mStrFromDate: String

    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }

    override fun loadData() {
        mPresenter.loadLabResults(patientUid, mStrFromDate, mStrToDate)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        recyclerView.addItemDecoration(DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL))
        return NoteAdapter(baseActivity, items)
    }

    override fun showLabResults(labResultVM: List<MedicationViewModel>) {
        setItems(labResultVM)
    }


    override fun onViewCreated(pView: View, bundle: Bundle?) {
        super.onViewCreated(pView, bundle)
        super.hideOverlay()

        // If the bundle or a key is missing, the value falls back to an empty string, so both
        // fields are assigned on every pass.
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
         * The keys must match the ones onViewCreated reads, and the dates are expected as
         * MM/dd/yyyy because that is the pattern onViewCreated parses.
         */
        fun newInstance(mStrFromDate: String, mStrToDate: String): LabResultFragment {
            return LabResultFragment().apply {
                arguments = Bundle().apply {
                    putString("from_date", mStrFromDate)
                    putString("to_date", mStrToDate)
                }
            }
        }
    }
}
