/*
 * Shows a divider-separated list of ProviderViewModel rows for a patient over a date range, drawn
 * by EncounterAdapter. The companion factory packs the from and to dates into the argument Bundle.
 * onViewCreated unpacks them and converts them from MM/dd/yyyy to yyyy-MM-dd, and loadData then
 * forwards patientUid and the dates to the presenter's loadProblems. Data returns through
 * showSmokingStatus into setItems, and warnings are shown with showErrorMessage.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.healthrec.adapters.EncounterAdapter
import com.ixmedex.modules.healthrec.viewmodels.ProviderViewModel

class SmokingStatusFragment : HealthRecBaseFragment<ProviderViewModel>() {

    override fun showSmokingStatus(smokingStatus: List<ProviderViewModel>) {
        setItems(smokingStatus)
    }


    /**
     * These fields are lateinit, so loadData must not run before onViewCreated assigns both of
     * them, or the read throws.
     */
    lateinit var mStrToDate: String
    lateinit var mStrFromDate: String

    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }



    override fun loadData() {
        mPresenter.loadProblems(patientUid,mStrFromDate,mStrToDate)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        val adapter =
            EncounterAdapter(activity, items)
        return adapter
    }

    companion object {
        fun newInstance(mStrFromDate: String, mStrToDate: String): SmokingStatusFragment {
            val fragment = SmokingStatusFragment()
            val bundle = Bundle()
            // The keys used here and in onViewCreated must stay identical; if they differ, both
            // dates come back as empty strings.
            bundle.putString("from_date", mStrFromDate)
            bundle.putString("to_date", mStrToDate)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onViewCreated(pView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(pView, savedInstanceState)
        super.hideOverlay()

        // The Elvis fallback to an empty string means both lateinit fields are always assigned
        // once onViewCreated runs, even without arguments.
        mStrFromDate = arguments?.getString("from_date") ?: ""
        mStrToDate = arguments?.getString("to_date") ?: ""


        // Example: 11/05/2023 becomes 2023-11-05, which is the form loadData sends on.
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
