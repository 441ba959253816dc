package com.ixmedex.modules.patientphotos.di.components

import com.ixmedex.modules.patientphotos.fragments.PatientPhotosFragment

/**
 * PatientPhotosComponent class acts as a bridge between PatientPhotosFragment and its Dagger components
 */
interface PatientPhotosComponent {
    /**
     * Method for injecting PatientPhotosModule into PatientPhotos fragment
     * @param patientPhotosFragment Fragment into which the PatientPhotosModule is injected
     */
    fun inject(patientPhotosFragment: PatientPhotosFragment)
}
