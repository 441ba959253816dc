/*
 * Lists values for event parameters; toString lower-cases each name, so QR_CODE gives "qr_code".
 */
package com.ixmedex.commonutils.firebaseanalytics

import java.util.Locale

enum class EventValue {
    SUCCESS,
    FAILURE,
    YES,
    NO,
    BEACON,
    QR_CODE,
    SENT,
    RECIEVED,
    CREDIT_CARD,
    SAVED_CARD,
    OPENEDGE,
    TRANFIRST,
    ACH;

    override fun toString(): String {
        return super.toString().lowercase(Locale.US)
    }
}
