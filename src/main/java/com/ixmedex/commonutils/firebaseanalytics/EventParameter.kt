/*
 * Lists parameter keys for analytics events; toString turns each constant's name into lower case.
 */
package com.ixmedex.commonutils.firebaseanalytics

import java.util.Locale

enum class EventParameter {
    APP_CLINIC_SEARCH_TYPE,
    AGE,
    ISKMLI,
    ERROR_LOGIN_STRING,
    PAYMENT_METHOD,
    PAYMENT_MODE,
    ACTION_NOTIFICATION_ACCEPTED_TYPE,
    TIMEOUT_TIME,
    TELEVISIT,
    AUTO_CHECKIN_TYPE,
    SESSION_ID,
    SCHEDULE_ID,
    PATIENT_ID,
    MODULE_ID,
    CLINIC_ID,
    IXMEDEX_ID,
    OFFICE_ID,
    VIEW_MESSAGES_TYPE;

    override fun toString(): String {
        // Using Locale.US keeps keys the same under any device locale, so AUTO_CHECKIN_TYPE gives
        // "auto_checkin_type".
        return super.toString().lowercase(Locale.US)
    }
}
