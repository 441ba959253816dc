/*
 * Wraps Firebase Analytics and Crashlytics behind one lazily created shared instance. Callers get
 * it with getInstance, then log events or attach user identifiers. Any exception those calls throw
 * is printed and swallowed rather than passed on.
 */
package com.ixmedex.commonutils.firebaseanalytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsManager {

    private val firebaseAnalytics: FirebaseAnalytics
    private val crashlytics: FirebaseCrashlytics

    companion object {

        private var mInstance: AnalyticsManager? = null

        /**
         * Builds the instance on the first call only; the context given on later calls is ignored.
         */
        fun getInstance(pContext: Context): AnalyticsManager {
            if (mInstance == null) {
                mInstance = AnalyticsManager(pContext)
            }
            return mInstance as AnalyticsManager
        }
    }

    private constructor(context: Context) {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        crashlytics = FirebaseCrashlytics.getInstance()
    }

    /**
     * The event name and bundle are handed to Firebase as they are.
     */
    fun logEvent(pFireBaseEvents: FireBaseEvents) {
        try {
            firebaseAnalytics.logEvent(pFireBaseEvents.eventName, pFireBaseEvents.eventProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setUserProperties(pUserProperties: UserProperties) {
        try {
            var tempIxmedexId = pUserProperties.ixmedexId
            // Left-pads with zeros to at least seven characters, so "4521" becomes "0004521"; ids
            // of seven or more characters are kept unchanged.
            tempIxmedexId = tempIxmedexId.padStart(7, '0')
            // Joins the padded id and the patient id with an underscore, for example "0004521_88".
            // The same padded id is then stored as a user property and as a Crashlytics key.
            firebaseAnalytics.setUserId(tempIxmedexId + "_" + pUserProperties.patientId)
            firebaseAnalytics.setUserProperty(UserPropertyKey.CLINIC_ID.toString(), pUserProperties.clinicId)
            firebaseAnalytics.setUserProperty(UserPropertyKey.IXMEDEX_ID.toString(), tempIxmedexId)
            firebaseAnalytics.setUserProperty(UserPropertyKey.PATIENT_ID.toString(), pUserProperties.patientId)
            crashlytics.setCustomKey(UserPropertyKey.CLINIC_ID.toString(), pUserProperties.clinicId)
            crashlytics.setCustomKey(UserPropertyKey.IXMEDEX_ID.toString(), tempIxmedexId)
            crashlytics.setCustomKey(UserPropertyKey.PATIENT_ID.toString(), pUserProperties.patientId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
