/*
 * Injection module that supplies the layout resource id the CCDA fragment inflates.
 */
package com.ixmedex.modules.ccda.di.modules

import com.ixmedex.modules.LayoutIds
import com.ixmedex.modules.ccda.fragments.CcdaFragment

class CcdaModule(private val fragment: CcdaFragment) {

    fun provideLayoutId(): Int {
        return LayoutIds.fragment_ccda
    }
}
