/*
 * Injection component contract whose inject call fills a CcdaFragment's dependencies.
 */
package com.ixmedex.modules.ccda.di.components

import com.ixmedex.modules.ccda.fragments.CcdaFragment

interface CcdaComponent {

    fun inject(pFragment: CcdaFragment)

}
