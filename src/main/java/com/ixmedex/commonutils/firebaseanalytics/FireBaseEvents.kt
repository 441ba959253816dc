/*
 * Holds an event name and an optional bundle, both passed to AnalyticsManager.logEvent.
 */
package com.ixmedex.commonutils.firebaseanalytics

import android.os.Bundle
import androidx.annotation.Keep

@Keep
data class FireBaseEvents(
    var eventName: String = "DEFAULT",
    var eventProperties: Bundle? = null,
)
