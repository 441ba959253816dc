/*
 * Names the user property and Crashlytics keys; toString lower-cases them, as in "clinic_id".
 */
package com.ixmedex.commonutils.firebaseanalytics

import java.util.Locale

enum class UserPropertyKey {
    CLINIC_ID,
    IXMEDEX_ID,
    PATIENT_ID;

    override fun toString(): String {
        return super.toString().lowercase(Locale.US)
    }
}
