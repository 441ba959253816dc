/*
 * Holds one unregister record for Firebase Realtime Database, with the same shape as the login
 * record.
 */
package com.ixmedex.imscare.firebasedb.datamodel

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import java.io.Serializable

/**
 * Keep stops the code shrinker from removing or renaming this class, which Firebase maps by
 * reflection, and timestamp is stored under the key time.
 */
@Keep
@IgnoreExtraProperties
data class DmUnregisterLog(
        @field:PropertyName("id")
        var id: String? = "",
        @get:PropertyName("time")
        @set:PropertyName("time")
        var timestamp: Long = 0L
) : Serializable
