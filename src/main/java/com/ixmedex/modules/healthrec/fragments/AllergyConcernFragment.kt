/*
 * Shows a patient's LabResultViewModel items in a RecyclerView with vertical dividers, limited to
 * a date range given at creation. newInstance puts both dates in the arguments bundle.
 * onViewCreated reads them back and reformats them into the two fields. loadData then passes
 * patientUid and those dates to the presenter's loadImmunizations. Items arrive through
 * showAllergies and go to setItems, while showWarning sends messages to showErrorMessage.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.healthrec.adapters.AllergyAdapter
import com.ixmedex.modules.healthrec.viewmodels.LabResultViewModel

class AllergyConcernFragment : HealthRecBaseFragment<LabResultViewModel>() {

    /**
     * Both fields are set only in onViewCreated and are read by loadData, so loadData must not run
     * before that; reading an unassigned lateinit property throws.
     */
    lateinit var mStrFromDate: String
    lateinit var mStrToDate: String

    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }

    override fun loadData() {
        mPresenter.loadImmunizations(patientUid, mStrFromDate, mStrToDate)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        recyclerView.addItemDecoration(DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL))
        return AllergyAdapter(baseActivity, items)
    }

    override fun showAllergies(allergyConcern: List<LabResultViewModel>) {
        setItems(allergyConcern)
    }


    override fun onViewCreated(pView: View, bundle: Bundle?) {
        super.onViewCreated(pView, bundle)

        super.hideOverlay()

        // If the arguments bundle or a key is missing, the value falls back to an empty string, so
        // both fields are always assigned here.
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
         * The keys written here must match the ones onViewCreated reads, and the dates should be
         * in MM/dd/yyyy form because that is the pattern onViewCreated parses.
         */
        fun newInstance(mStrFromDate: String, mStrToDate: String): AllergyConcernFragment {
            return AllergyConcernFragment().apply {
                arguments = Bundle().apply {
                    putString("from_date", mStrFromDate)
                    putString("to_date", mStrToDate)
                }
            }
        }
    }
}
