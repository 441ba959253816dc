/*
 * Holds a user profile mapped to Firebase Realtime Database.
 */
package com.ixmedex.imscare.firebasedb.datamodel

import androidx.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName

/**
 * Unlike the other records, every field is non-null and annotated on both getter and setter, so a
 * key missing from the snapshot leaves the empty-string default in place.
 */
@Keep
@IgnoreExtraProperties
data class DmUser(
        @get:PropertyName("id")
        @set:PropertyName("id")
        var id: String = "",
        @get:PropertyName("username")
        @set:PropertyName("username")
        var username: String = "",
        @get:PropertyName("clientId")
        @set:PropertyName("clientId")
        var clientId: String = ""
)
