/*
 * Declares the injection entry point that fills a DemographicsFragment's dependencies.
 */
package com.ixmedex.modules.demographics.di.components

import com.ixmedex.modules.demographics.fragments.DemographicsFragment

interface PatientDemographicsComponent {
    fun inject( fragment: DemographicsFragment )
}
