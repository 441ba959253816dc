package com.ixmedex.commonutils.idlingresources

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource
import com.ixmedex.commonutils.utils.EspressoDetector

/**
 * Counting idling resource that makes Espresso wait for async work
 * running between [begin] and [ending]. Does nothing outside Espresso runs.
 */
object AsyncIdlingHelper {
    private val asyncResource = CountingIdlingResource("ASYNC")
    private val registry = IdlingRegistry.getInstance()
    /**
     * Each call must pair with one earlier begin; CountingIdlingResource throws if its count drops
     * below zero.
     */
    fun ending() {
        if (EspressoDetector.isEspressoPresent()) {
            asyncResource.decrement()
            if (asyncResource.isIdleNow) registry.unregister(asyncResource)
        }
    }

    fun begin() {
        if (EspressoDetector.isEspressoPresent()) {
            // Registered before counting up so Espresso tracks the resource while it is busy.
            registry.register(*arrayOf<IdlingResource>(asyncResource))
            asyncResource.increment()
        }
    }
}
