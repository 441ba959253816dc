/*
 * Dagger component that injects AuthRefListFragment using only bindings AppComponent exposes; it
 * declares no modules of its own.
 */
package com.ixmedex.modules.authreflist.di.component

import com.ixmedex.modules.authreflist.fragment.AuthRefListFragment
import com.ixmedex.modules.dagger.components.AppComponent
import dagger.Component

@Component(dependencies = [AppComponent::class])
interface AuthRefListComponent {
    fun inject(fragment: AuthRefListFragment)
}
