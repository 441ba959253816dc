/*
 * Holds one device registration log entry for Firebase Realtime Database, with device, OS, app and
 * API version strings.
 */
package com.ixmedex.imscare.firebasedb.datamodel

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * Keys in a stored entry that match no property are ignored on read, and timestamp maps to the key
 * time; here it is nullable, unlike in the login and unregister records.
 */
@Keep
@IgnoreExtraProperties
data class DmRegistrationLog(
    @field:PropertyName("id")
    var id: String? = "",
    @get:PropertyName("time")
    @set:PropertyName("time")
    var timestamp: Long? = 0,
    @field:PropertyName("deviceName")
    var deviceName: String? = "",
    @field:PropertyName("deviceType")
    var deviceType: String? = "",
    @field:PropertyName("osVersion")
    var osVersion: String? = "",
    @field:PropertyName("appVersion")
    var appVersion: String? = "",
    @field:PropertyName("apiVersion")
    var apiVersion: String? = "",
)
