/*
 * Dagger module that supplies the pager fragment's layout resource id. It binds an unqualified
 * Int, so any other Int binding in the component would clash.
 */
package com.ixmedex.modules.patientphotospager.di.modules

import com.ixmedex.modules.R
import com.ixmedex.modules.patientphotospager.fragments.PatientPhotosPagerFragment
import dagger.Module
import dagger.Provides

@Module
class PhotosPagerModule(private val mPatientPhotosPagerFragment: PatientPhotosPagerFragment) {

    @Provides
    fun getLayoutId(): Int = R.layout.fragment_patient_photos_pager
}
