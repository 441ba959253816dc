/*
 * Dagger component that injects AuthRefTabsFragment from AppComponent's exposed bindings plus the
 * AppointmentApi2 from AppointmentServiceModule.
 */
package com.ixmedex.modules.authreflist.di.component

import com.ixmedex.modules.authreflist.di.module.AppointmentServiceModule
import com.ixmedex.modules.authreflist.fragment.AuthRefTabsFragment
import com.ixmedex.modules.dagger.components.AppComponent
import dagger.Component

@Component(dependencies = [AppComponent::class], modules = [AppointmentServiceModule::class])
interface AuthRefHostComponent {
    fun inject(fragment: AuthRefTabsFragment)
}
