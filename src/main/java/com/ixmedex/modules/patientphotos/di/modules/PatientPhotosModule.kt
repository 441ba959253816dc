package com.ixmedex.modules.patientphotos.di.modules

import android.content.Context
import com.ixmedex.modules.patientphotos.fragments.PatientPhotosFragment
import com.ixmedex.modules.patientphotos.model.PatientPhotosInteractor
import com.ixmedex.modules.patientphotos.model.impl.PatientPhotosInteractorImpl
import com.ixmedex.modules.patientphotos.presenter.PatientPhotosPresenter
import com.ixmedex.modules.patientphotos.presenter.impl.PatientPhotosPresenterImpl
import com.ixmedex.modules.patientphotos.view.PatientPhotosView
import retrofit2.Retrofit

/**
 *  Module to inject dependencies into photos fragment
 */
class PatientPhotosModule(private val mPatientPhotosFragment: PatientPhotosFragment) {

    /**
     * Provide context method for PatientPhotosFragment dependencies
     */
    fun provideContext(): Context? {
        // Null when the fragment is not attached; the interactor takes a nullable context for that
        // case.
        return mPatientPhotosFragment.context
    }

    /**
     * Provide patient photos interactor
     */
    fun provideInteractor(context: Context?, pRetrofit: Retrofit): PatientPhotosInteractor {
        return PatientPhotosInteractorImpl(context, pRetrofit)
    }

    /**
     * Provide view to presenter, the view is the current fragment where the dependencies are injected
     */
    fun provideView(): PatientPhotosView {
        return mPatientPhotosFragment
    }

    /**
     * Provide presenter
     */
    fun providePresenter(pPatientPhotosView: PatientPhotosView,
                         pPatientPhotosInteractor: PatientPhotosInteractor
    ): PatientPhotosPresenter {
        // The presenter's init already registers it as the interactor's listener; handleItem must
        // still run before loadPatientPhotos, because its view reference is lateinit and reading
        // it earlier throws.
        val presenter = PatientPhotosPresenterImpl(pPatientPhotosInteractor)
        presenter.handleItem(pPatientPhotosView)
        return presenter
    }
}
