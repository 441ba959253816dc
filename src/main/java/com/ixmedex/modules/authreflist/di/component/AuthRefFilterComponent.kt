/*
 * Dagger component that injects AuthRefFilterFragment. It uses the bindings AppComponent exposes
 * plus the AppointmentApi2 that AuthRefAppointmentModule provides.
 */
package com.ixmedex.modules.authreflist.di.component

import com.ixmedex.modules.authreflist.di.module.AuthRefAppointmentModule
import com.ixmedex.modules.authreflist.fragment.AuthRefFilterFragment
import com.ixmedex.modules.dagger.components.AppComponent
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [AuthRefAppointmentModule::class])
interface AuthRefFilterComponent {
    fun inject(fragment: AuthRefFilterFragment)
}
