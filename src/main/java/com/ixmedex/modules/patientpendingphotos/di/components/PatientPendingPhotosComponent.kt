/*
 * Dagger component that depends on AppComponent and uses PatientPendingPhotosModule for its
 * bindings. Its inject method fills the @Inject fields of a PatientPendingPhotosFragment.
 */
package com.ixmedex.modules.patientpendingphotos.di.components

import com.ixmedex.modules.dagger.components.AppComponent
import com.ixmedex.modules.patientpendingphotos.di.modules.PatientPendingPhotosModule
import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [PatientPendingPhotosModule::class]
)
interface PatientPendingPhotosComponent {
    fun inject(pPatientPendingPhotosFragment: PatientPendingPhotosFragment?)
}
