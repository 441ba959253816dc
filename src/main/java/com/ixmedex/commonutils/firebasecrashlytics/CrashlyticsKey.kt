/*
 * Names the custom keys on crash reports; toString lowercases each name, so DEVICE_ID becomes
 * device_id.
 */
package com.ixmedex.commonutils.firebasecrashlytics

import java.util.Locale

enum class CrashlyticsKey {
    DEVICE_ID,
    EMP_ID,
    EVENT_NAME,
    IXMEDEX_ID,
    CODE,
    SCHEDULE_ID,
    ID,
    LOG_DESCRIPTION,
    PATIENT_ID,
    SESSION_ID,
    SESSION_TOKEN;

    override fun toString(): String = super.toString().lowercase(Locale.ROOT)
}
