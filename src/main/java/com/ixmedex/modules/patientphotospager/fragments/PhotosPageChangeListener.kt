/*
 * Ends the pending-photos fragment's action mode whenever the pager scrolls with page 0 as its
 * leftmost visible page, so a selection on the pending tab does not stay active on the first tab.
 */
package com.ixmedex.modules.patientphotospager.fragments

import androidx.viewpager.widget.ViewPager

import com.ixmedex.modules.patientpendingphotos.fragments.PatientPendingPhotosFragment

class PhotosPageChangeListener(private val pendingPhotos: PatientPendingPhotosFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        when (position) {
            0 -> {
                // Finish the pending photos' action mode
                val actionMode = pendingPhotos.actionMode
                // Does nothing when no action mode is active.
                actionMode?.finish()
            }
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
