/*
 * Lists the patient's ContactViewModel items in a RecyclerView through ConditionAdapter, without a
 * divider and without a date range. loadData passes only patientUid to the presenter's
 * loadSmokingStatus. showCareTeam hands the items it receives to setItems, and showWarning sends
 * messages to showErrorMessage.
 */
package com.ixmedex.modules.healthrec.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixmedex.modules.healthrec.adapters.ConditionAdapter
import com.ixmedex.modules.healthrec.viewmodels.ContactViewModel

class CareTeamFragment : HealthRecBaseFragment<ContactViewModel>() {


    override fun initialize() {
        super.initialize()
        mDaggerBuilder.inject(this)
    }

    override fun loadData() {
        mPresenter.loadSmokingStatus(patientUid)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return ConditionAdapter(baseActivity, items)
    }

    override fun showCareTeam(careTeamList: List<ContactViewModel>) {
        setItems(careTeamList)
    }

    override fun onViewCreated(pView: View, bundle: Bundle?) {
        super.onViewCreated(pView, bundle)
        super.hideOverlay()
    }

    override fun showWarning(pDescription: String) {
        showErrorMessage(pDescription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * There are no arguments, so no bundle is set and the fragment keeps no date fields.
         */
        fun newInstance(): CareTeamFragment {
            return CareTeamFragment()
        }
    }
}
