/*
 * Serializable fence definition with centre coordinates, optional radius and display name.
 */
package com.ixmedex.commonutils.geofenceutils

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GeofenceModel(
    var id: String,
    var lat: Double,
    var lng: Double,
    var radius: Double?,
    var name: String
) :
    Serializable
