/*
 * Base for the health-record list screens, adding HealthRecView on top of BaseListFragment.
 * initialize builds the component from the application's component and a HealthRecModule around
 * this fragment, and stores it for subclasses. showDetails records the auth header in preferences
 * and in the Session. onRetry hides progress and reloads through the subclass's loadData.
 */
package com.ixmedex.modules.healthrec.fragments

import com.ixmedex.commonutils.utils.PreferenceUtils
import com.ixmedex.modules.R
import com.ixmedex.modules.application.PatientAppApplication
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.healthrec.di.components.HealthRecComponent
import com.ixmedex.modules.healthrec.di.components.HealthRecComponentBuilder
import com.ixmedex.modules.healthrec.di.modules.HealthRecModule
import com.ixmedex.modules.healthrec.presenter.HealthRecPresenter
import com.ixmedex.modules.healthrec.view.HealthRecView

abstract class HealthRecBaseFragment<D> : BaseListFragment<HealthRecBaseFragment<D>, D>(),
    HealthRecView {

    protected lateinit var mDaggerBuilder: HealthRecComponent
    protected lateinit var mPresenter: HealthRecPresenter

    override fun initialize() {
        // The component is only stored here, not used to inject. mPresenter is lateinit, so it
        // must be assigned before any use or the access throws.
        mDaggerBuilder = HealthRecComponentBuilder.builder()
            .appComponent(PatientAppApplication.getAppComponent(activity))
            .healthRecModule(HealthRecModule(this))
            .build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val patientUid: String
        get() = PreferenceUtils.getString(activity, "PATIENT_UID", "")


    /*HealthRecView*/
    override fun showDetails(pToken: String, pTokenType: String) {
        val activity = activity
        if (activity != null) {
            // The header value is the type, a space, then the token; type Bearer with token abc
            // gives "Bearer abc".
            PreferenceUtils.putString(activity, "AUTH_TOKEN", "$pTokenType $pToken")
        }
        // The Session copy is updated even when the fragment has no activity and the preference
        // write was skipped.
        Session.getInstance().authKey = "$pTokenType $pToken"

    }

    override fun showLoading() {
        super<BaseListFragment>.showLoading()
    }

    override fun getEmptyMessageResource(): Int {
        return R.string.no_records_found
    }

    public override fun hideProgress() {
        super<BaseListFragment>.hideProgress()
    }

    /*ScreenActions*/
    override fun onCancel() {
        super<BaseListFragment>.showLoading()
    }

    override fun showMessage(message: String) {
        showErrorMessage(message)
    }

    override fun onRetry() {
        hideProgress()
        loadData()
    }

}
