/*
 * Contract for injecting dependencies into a given OEPaymentFragment.
 */
package com.ixmedex.modules.openedge.di.components

import com.ixmedex.modules.openedge.fragments.OEPaymentFragment

interface FragmentInjector {

    fun inject(fragment: OEPaymentFragment)

}
