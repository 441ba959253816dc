/*
 * Dagger module built around one fragment instance, which serves both as the view and as the
 * source of the Context. The interactor is built from that Context and a Retrofit that this module
 * does not provide, so it must come from the component's dependency. The presenter is built from
 * the interactor and is given the view before it is returned.
 */
package com.ixmedex.modules.patientpendingphotos.di.modules

import android.content.Context
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment
import com.ixmedex.modules.patientpendingphotos.model.PatientPendingPhotosInteractor
import com.ixmedex.modules.patientpendingphotos.model.impl.PatientPendingPhotosInteractorImpl
import com.ixmedex.modules.patientpendingphotos.presenter.PatientPendingPhotosPresenter
import com.ixmedex.modules.patientpendingphotos.presenter.impl.PatientPendingPhotosPresenterImpl
import com.ixmedex.modules.patientpendingphotos.view.PatientPendingPhotosView
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class PatientPendingPhotosModule(private val mPatientPendingPhotosFragment: PatientPendingPhotosFragment) {
    /**
     * Read on each provision, so it is null if the fragment is not attached to a context at that
     * moment.
     */
    @get:Provides
    val context: Context?
        get() = mPatientPendingPhotosFragment.context

    @Provides
    fun provideModel(
        context: Context?,
        pRetrofit: Retrofit
    ): PatientPendingPhotosInteractor {
        return PatientPendingPhotosInteractorImpl(context, pRetrofit)
    }

    @Provides
    fun provideView(): PatientPendingPhotosView {
        return mPatientPendingPhotosFragment
    }

    @Provides
    fun providePresenter(
        pPatientPendingPhotosView: PatientPendingPhotosView,
        pPatientPendingPhotosInteractor: PatientPendingPhotosInteractor
    ): PatientPendingPhotosPresenter {
        val pendingPhotosPresenter =
            PatientPendingPhotosPresenterImpl(pPatientPendingPhotosInteractor)
        // Runs before the return, so the presenter already holds the view when it is injected into
        // the fragment.
        pendingPhotosPresenter.handleItem(pPatientPendingPhotosView)
        return pendingPhotosPresenter
    }
}
