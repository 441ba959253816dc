package com.ixmedex.commonutils.firebaseutils

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixmedex.commonutils.firebaseutils.services.CUIntentService

/**
 * Starter for the Firebase services.
 * Checks for Google Play Services before starting the token service.
 * Please use the FirebaseServiceStarterFactory to create an instance
 * of this.
 */
class FirebaseServiceStarter(private var context: Context?) {

    /**
     * The Factory singleton to create an instance of the FirebaseServiceStarter
     */
    companion object FirebaseServiceStarterFactory {
        fun create(context: Context?): FirebaseServiceStarter {
            return FirebaseServiceStarter(context)
        }
    }

    /**
     * Creating an instance is enough to run the Play Services check and enqueue the token fetch.
     */
    init {
        checkPlayServices()
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     * If it does, enqueue the token fetch.
     */
    private fun checkPlayServices() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // A null context gives a null result code, so nothing is enqueued and the !! below is
        // never reached with null.
        val resultCode = context?.let { googleApiAvailability.isGooglePlayServicesAvailable(it) }
        if (resultCode == ConnectionResult.SUCCESS) {
            CUIntentService.enqueue(context!!, Intent())
        }
    }

}
