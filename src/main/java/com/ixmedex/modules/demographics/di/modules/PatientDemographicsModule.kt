/*
 * Builds the demographics screen's parts from one DemographicsFragment: its context, a layout id,
 * an interactor over a Retrofit instance, and a presenter. The fragment also serves as the view.
 * providePresenter hands that view to the presenter through handleItem before returning it, so the
 * presenter has a view before its first load.
 */
package com.ixmedex.modules.demographics.di.modules

import android.content.Context
import com.ixmedex.commonutils.utils.DeviceInfo
import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.demographics.fragments.DemographicsFragment
import com.ixmedex.modules.demographics.model.PatientDemographicsInteractor
import com.ixmedex.modules.demographics.model.impl.PatientDemographicsInteractorImpl
import com.ixmedex.modules.demographics.presenter.PatientDemographicsPresenter
import com.ixmedex.modules.demographics.presenter.impl.PatientDemographicsPresenterImpl
import com.ixmedex.modules.demographics.view.PatientDemographicsView
import retrofit2.Retrofit

class PatientDemographicsModule(private val mPatientDemographicsFragment: DemographicsFragment) {

    /**
     * Null when the fragment is not attached to a context, and the interactor accepts that null.
     */
    fun provideContext(): Context? {
        return mPatientDemographicsFragment.context
    }

    fun provideInteractor(
            context: Context?,
            pRetrofit: Retrofit
    ): PatientDemographicsInteractor = PatientDemographicsInteractorImpl(context, pRetrofit)

    // Tablet layout on tablets, phone layout otherwise
    fun provideLayoutId(): Int = if (DeviceInfo.isTablet(mPatientDemographicsFragment.context)) LayoutIds.demographicsTablet else LayoutIds.demographics

    /**
     * The fragment is returned as the view, so presenter updates land on it directly.
     */
    fun provideView(): PatientDemographicsView = mPatientDemographicsFragment

    fun providePresenter(
            pPatientDemographicsView: PatientDemographicsView,
            pPatientDemographicsInteractor: PatientDemographicsInteractor
    ): PatientDemographicsPresenter {
        // The presenter's view field is lateinit, so handleItem must run before any load or
        // callback reads it, or the read throws.
        val presenter = PatientDemographicsPresenterImpl(pPatientDemographicsInteractor)
        presenter.handleItem(pPatientDemographicsView)
        return presenter
    }
}
