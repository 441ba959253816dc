/*
 * Shows a divider-separated list of EncounterViewModel rows for a patient within a date range.
 * newInstance stores the from and to dates as fragment arguments. onViewCreated reads them back
 * and rewrites them from MM/dd/yyyy to yyyy-MM-dd, and loadData passes patientUid and both dates
 * to the presenter's loadCareTeam. Results arrive through showProcedures, which hands them to
 * setItems for the ProcedureAdapter built in createAdapter, and warnings are shown through
 * showErrorMessage.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.healthrec.adapters.ProcedureAdapter
import com.ixmedex.modules.healthrec.viewmodels.EncounterViewModel

class ProcedureFragment : HealthRecBaseFragment<EncounterViewModel>() {


    override fun showProcedures(procedure: List<EncounterViewModel>) {
        setItems(procedure)
    }

    /**
     * Both dates are lateinit, so loadData reading them before onViewCreated assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStrToDate: String
    lateinit var mStrFromDate: String

    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }



    override fun loadData() {
        mPresenter.loadCareTeam(patientUid,mStrFromDate,mStrToDate)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        val adapter = ProcedureAdapter(activity, items)
        return adapter
    }

    companion object {
        fun newInstance(mStrFromDate: String, mStrToDate: String): ProcedureFragment {
            val fragment = ProcedureFragment()
            val bundle = Bundle()
            // The keys from_date and to_date must match the ones read in onViewCreated, or the
            // fragment sees empty dates.
            bundle.putString("from_date", mStrFromDate)
            bundle.putString("to_date", mStrToDate)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onViewCreated(pView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(pView, savedInstanceState)
        super.hideOverlay()

        mStrFromDate = arguments?.getString("from_date") ?: ""
        mStrToDate = arguments?.getString("to_date") ?: ""


        // Example: 03/15/2024 becomes 2024-03-15; a missing argument has already fallen back to an
        // empty string before this conversion.
        mStrToDate = DateFormatUtils.convertStringDateToString(mStrToDate, "MM/dd/yyyy", "yyyy-MM-dd")
        mStrFromDate = DateFormatUtils.convertStringDateToString(mStrFromDate, "MM/dd/yyyy", "yyyy-MM-dd")

    }

    override fun showWarning(pDescription: String) {
        showErrorMessage(pDescription)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
