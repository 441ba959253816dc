package com.ixmedex.commonutils.firebaseanalytics

import androidx.annotation.Keep

/**
 * All three values are sent as given, except ixmedexId, which is left-padded to seven characters.
 */
@Keep
data class UserProperties(
    var clinicId: String = "",
    var patientId: String = "",
    var ixmedexId: String = ""
)
