/*
 * Reports whether the Espresso class can be loaded, calling Class.forName once and caching the
 * result.
 */
package com.ixmedex.commonutils.utils

object EspressoDetector {
    private val espressoLazy = lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun isEspressoPresent(): Boolean = espressoLazy.value
}
