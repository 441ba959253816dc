/*
 * Sends televisit events to Firebase Crashlytics through one shared instance that is created on
 * first use. recordEvent copies an event's fields into custom keys named by CrashlyticsKey. It
 * then records a freshly made exception, so those keys go out with a non-fatal report. setUserId
 * tags reports with a combined id built from the ixmedex id and the patient id.
 */
package com.ixmedex.commonutils.firebasecrashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixmedex.commonutils.firebasedatabase.datamodel.TelevisitEvent
import com.ixmedex.commonutils.utils.StringUtils

@Suppress("unused")
class CrashlyticsManager private constructor() {

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()


    fun setUserId(ixmedexID: String, patientID: String) {
        // Pads the ixmedex id on the left to at least seven characters, so "42" with patient "P9"
        // gives user id "0000042_P9"; longer ids stay unchanged.
        val preparedIxmedexId = ixmedexID.padStart(7, '0')
        crashlytics.setUserId("${preparedIxmedexId}_${patientID}")
    }

    fun recordEvent(event: TelevisitEvent?) {
        // A null event sets no keys and records no report.
        if (event == null) return
        crashlytics.setCustomKey(
            CrashlyticsKey.DEVICE_ID.toString(),
            StringUtils.nullToEmpty(event.deviceId)
        )
        crashlytics.setCustomKey(CrashlyticsKey.EMP_ID.toString(), StringUtils.nullToEmpty(event.empID))
        crashlytics.setCustomKey(CrashlyticsKey.EVENT_NAME.toString(), StringUtils.nullToEmpty(event.event))
        crashlytics.setCustomKey(
            CrashlyticsKey.IXMEDEX_ID.toString(),
            StringUtils.nullToEmpty(event.ixmedexId)
        )
        // code is a non-null Int, so it is stored as an integer key without the null-to-empty
        // step.
        crashlytics.setCustomKey(CrashlyticsKey.CODE.toString(), event.code)
        crashlytics.setCustomKey(
            CrashlyticsKey.SCHEDULE_ID.toString(),
            StringUtils.nullToEmpty(event.appointmentID)
        )
        crashlytics.setCustomKey(CrashlyticsKey.ID.toString(), StringUtils.nullToEmpty(event.id))
        crashlytics.setCustomKey(
            CrashlyticsKey.LOG_DESCRIPTION.toString(),
            StringUtils.nullToEmpty(event.logDescription)
        )
        crashlytics.setCustomKey(
            CrashlyticsKey.PATIENT_ID.toString(),
            StringUtils.nullToEmpty(event.patientID)
        )
        crashlytics.setCustomKey(CrashlyticsKey.SESSION_ID.toString(), StringUtils.nullToEmpty(event.sessionID))

        // The exception exists only to carry the keys as a non-fatal report, so it must come after
        // every setCustomKey call above.
        crashlytics.recordException(Exception())

    }

    companion object {
        private var instance: CrashlyticsManager? = null
        /**
         * Builds the manager on the first call and returns that same object on later calls.
         */
        fun getInstance() = instance ?: CrashlyticsManager().also { instance = it }
    }
}
