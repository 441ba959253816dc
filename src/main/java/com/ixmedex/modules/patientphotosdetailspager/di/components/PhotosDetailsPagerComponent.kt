/*
 * Declares the injection entry point that fills a PhotosDetailsPagerFragment's dependencies.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.components

import com.ixmedex.modules.patientphotosdetailspager.fragments.PhotosDetailsPagerFragment

interface PhotosDetailsPagerComponent {
    fun inject(fragment: PhotosDetailsPagerFragment)
}
