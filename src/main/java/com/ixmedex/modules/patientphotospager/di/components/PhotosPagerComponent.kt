/*
 * Dagger component that fills the fragment's injected members. Its module takes a constructor
 * argument, so the generated builder must be given a PhotosPagerModule instance.
 */
package com.ixmedex.modules.patientphotospager.di.components

import com.ixmedex.modules.patientphotospager.di.modules.PhotosPagerModule
import com.ixmedex.modules.patientphotospager.fragments.PatientPhotosPagerFragment
import dagger.Component

@Component(modules = arrayOf(PhotosPagerModule::class))
interface PhotosPagerComponent {

    fun inject(fragment: PatientPhotosPagerFragment)
}
