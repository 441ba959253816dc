/*
 * Shows vital-sign entries for a patient in a date range, newest first, under a header row that is
 * visible only when there is data. The factory stores the from and to dates as arguments, and
 * onViewCreated converts them from MM/dd/yyyy to yyyy-MM-dd. loadData then sends them with
 * patientUid to the presenter's loadProcedures. showVitals toggles the header, sorts the entries
 * with ReverseOrderComparator and calls setItems for the HealthRecordAdapter, while showWarning
 * hides the header and shows the error.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ViewIds
import com.ixmedex.modules.healthrec.adapters.HealthRecordAdapter
import com.ixmedex.modules.healthrec.viewmodels.VitalsVM

class VitalsFragment : HealthRecBaseFragment<VitalsVM>() {
    override fun showVitals(convertVitals: List<VitalsVM>) {
        // A non-empty list shows the header and an empty one sets it to GONE so it takes no space;
        // the safe calls make this a no-op when the view or the header is absent.
        if(convertVitals.size>0)
            view?.findViewById<LinearLayout>(ViewIds.vitalsHeader)?.visibility = View.VISIBLE
        else
            view?.findViewById<LinearLayout>(ViewIds.vitalsHeader)?.visibility = View.GONE
        val sortedvitals = convertVitals.sortedWith(ReverseOrderComparator())
        setItems(sortedvitals)
    }

    // Orders vitals by date, newest first
    class ReverseOrderComparator : Comparator<VitalsVM> {
        override fun compare(a: VitalsVM, b: VitalsVM): Int {
            // The arguments are swapped to invert the natural order. For dates 2024-01-02 as a and
            // 2024-01-01 as b, the result is negative, so the newer entry sorts first.
            return compareValues(b.date, a.date)
        }
    }
    /**
     * These are lateinit and are assigned in onViewCreated, so loadData must not read them before
     * that.
     */
    lateinit var mStrToDate: String
    lateinit var mStrFromDate: String

    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }


    /**
     * The vitals layout must contain the view with id ViewIds.vitalsHeader, or the header toggling
     * in showVitals and showWarning silently does nothing.
     */
    override fun getLayoutId(): Int {
        return LayoutIds.fragmentVitals
    }

    override fun loadData() {
        mPresenter.loadProcedures(patientUid,mStrFromDate,mStrToDate)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        val adapter =
            HealthRecordAdapter(activity, items)
        return adapter
    }

    companion object {
        fun newInstance(mStrFromDate: String, mStrToDate: String): VitalsFragment {
            val fragment = VitalsFragment()
            val bundle = Bundle()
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


        mStrToDate = DateFormatUtils.convertStringDateToString(mStrToDate, "MM/dd/yyyy", "yyyy-MM-dd")
        mStrFromDate = DateFormatUtils.convertStringDateToString(mStrFromDate, "MM/dd/yyyy", "yyyy-MM-dd")
    }

    override fun showWarning(pDescription: String) {
        // The header is hidden first so its column titles do not stay visible next to the error
        // message.
        view?.findViewById<LinearLayout>(ViewIds.vitalsHeader)?.visibility = View.GONE
        showErrorMessage(pDescription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
