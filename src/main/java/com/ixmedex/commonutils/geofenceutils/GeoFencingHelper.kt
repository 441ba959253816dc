/*
 * Registers and removes geofences through the Play services GeofencingClient in two separate
 * groups. The parent group is a single geofence with the fixed id "parentGeoFence" and a 300 km
 * radius. The child group holds geofences built from office coordinates. Each group has its own
 * lazily built broadcast PendingIntent aimed at GeofenceBroadcastReceiver, so each group can be
 * removed without touching the other. On API 29 and above, geofences are added only when
 * background location is granted. Every add and remove result goes to a companion callback that
 * just passes a fixed text to log.
 */
package com.ixmedex.commonutils.geofenceutils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices

class GeoFencingHelper(context: Context) {

    companion object GeoFencingHelperFactory {
        fun create(context: Context): GeoFencingHelper {
            return GeoFencingHelper(context)
        }

        /**
         * These success and failure callbacks are split by group and by API branch, but each one
         * only passes a fixed message to log.
         */
        private fun onChildAddFailed(
            helper: GeoFencingHelper,
            exception: Exception
        ) {
            helper.log("child failed ")
        }

        private fun onChildAddSucceeded(
            helper: GeoFencingHelper,
            v: Void?
        ) {
            helper.log("child success ")
        }

        private fun onChildAddSucceededLegacy(helper: GeoFencingHelper, it: Void?) {
            helper.log("child success ")
        }

        private fun onChildAddFailedLegacy(helper: GeoFencingHelper, exception: java.lang.Exception) {
            helper.log("child failed ")
        }

        private fun onParentAddSucceeded(helper: GeoFencingHelper, it: Void?) {
            helper.log("parent success ")
        }

        private fun onParentAddFailed(helper: GeoFencingHelper, exception: Exception) {
            helper.log("parent failed ")
        }

        private fun onParentAddSucceededLegacy(helper: GeoFencingHelper, it: Void?) {
            helper.log("parent success ")
        }

        private fun onParentAddFailedLegacy(helper: GeoFencingHelper, exception: Exception) {
            helper.log("parent failed ")
        }

        private fun onRemoveSucceeded(helper: GeoFencingHelper,it: Void?) {
            helper.log("remove success ")
        }

        private fun onRemoveFailed(helper: GeoFencingHelper,exception: Exception) {
            helper.log(" remove failed ")
        }

        private fun onParentRemoveSucceeded(helper: GeoFencingHelper,it: Void?) {
            helper.log("parent remove success ")
        }

        private fun onParentRemoveFailed(helper: GeoFencingHelper,exception: Exception) {
            helper.log("parent remove failed ")
        }

    }

    fun log(strMessage: String) {
        // Logging is disabled.
    }

    // Distinguishes parent and child geofences
    enum class GeofenceType { PARENT, CHILD }

    // Various pending intents
    private val geofencePendingIntent by lazy(PendingIntentProvider(context))
    /**
     * The parent and child providers use request codes 12 and 11, so Android treats their
     * PendingIntents as distinct even though both target the same receiver. Each one is created on
     * first use.
     */
    private val geofenceParentPendingIntent by lazy(ParentPendingIntentProvider(context))

    /**
     * Input for buildParentGeofence; radius is in meters, as setCircularRegion expects.
     */
    @Keep
    data class GeofenceParentModel(
        var id: String,
        var lat: Double,
        var lng: Double,
        var radius: Double
    )

    /**
     * Registers one parent geofence centred on lat/lng with a radius of 300000 m, which is 300 km.
     * If buildParentGeofence returns null, nothing is added. On API 29 and above, the call also
     * does nothing unless background location is granted; below 29 the request is always
     * submitted.
     */
    fun addParentGeofence(context: Context, lat: Double, lng: Double) {

        val mGeofenceMarker = GeofenceParentModel("parentGeoFence", lat,lng,300000.0)
        val mGeofence = buildParentGeofence(context, mGeofenceMarker, GeofenceType.PARENT)
        val mGeofencingClient = LocationServices.getGeofencingClient(context)
        mGeofence?.let {

            if (Build.VERSION.SDK_INT >= 29) {

                // Only register when background location permission is granted
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Adding again under the same request id "parentGeoFence" replaces the earlier
                    // parent geofence rather than adding a second one.
                    mGeofencingClient.addGeofences(buildGeofencingRequest(listOf(mGeofence)), geofenceParentPendingIntent)
                        .addOnSuccessListener {
                            onParentAddSucceeded(this,it)
                        }.addOnFailureListener {
                            onParentAddFailed(this,it)
                        }
                }
            } else {
                mGeofencingClient.addGeofences(buildGeofencingRequest(listOf(mGeofence)), geofenceParentPendingIntent)
                    .addOnSuccessListener {
                        onParentAddSucceededLegacy(this,it)
                    }.addOnFailureListener {
                        onParentAddFailedLegacy(this,it)
                    }
            }
        }
    }

    /**
     * Builds a child geofence whose request id joins the model's id and name with "___". For
     * example, id "7" and name "Main" give "7___Main". A null radius falls back to 150 m. Returns
     * null if the builder throws.
     */
    fun buildGeofence(context: Context, geofence: GeofenceModel): Geofence? {
        val latitude: Double = geofence.lat
        val longitude: Double = geofence.lng
        val radius: Double? = geofence.radius

        val builder = Geofence.Builder()
            .setRequestId(geofence.id + "___" + geofence.name)
            .setCircularRegion(latitude, longitude, (radius ?: 150.0).toFloat())
        if (Build.VERSION.SDK_INT >= 29) {
            // Without background location permission the geofence expires
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                builder.setExpirationDuration(Geofence.NEVER_EXPIRE)
            } else {
                // 300000 ms is five minutes.
                builder.setExpirationDuration(300000)
            }
        } else {
            builder.setExpirationDuration(Geofence.NEVER_EXPIRE)
        }
        // Both enter and exit are requested, because the receiver dispatches only those two
        // transitions and just logs any other.
        builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
        var cGeofence: Geofence? = null
        try {
            cGeofence = builder.build()
        } catch (e: Exception) {
            // An invalid geofence yields null
        }
        return cGeofence
    }

    /**
     * Follows the same steps as buildGeofence, but uses the model's id unchanged and a radius that
     * cannot be null.
     */
    fun buildParentGeofence(
        context: Context,
        geofenceParentModel: GeofenceParentModel,
        type: GeofenceType
    ): Geofence? {
        val latitude: Double = geofenceParentModel.lat
        val longitude: Double = geofenceParentModel.lng
        val radius: Double = geofenceParentModel.radius

        val builder = Geofence.Builder()
            .setRequestId(geofenceParentModel.id)
            .setCircularRegion(latitude, longitude, radius.toFloat())
        if (Build.VERSION.SDK_INT >= 29) {
            // Without background location permission the geofence expires
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                builder.setExpirationDuration(Geofence.NEVER_EXPIRE)
            } else {
                builder.setExpirationDuration(300000)
            }
        } else {
            builder.setExpirationDuration(Geofence.NEVER_EXPIRE)
        }
        builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
        var cGeofence: Geofence? = null
        try {
            cGeofence = builder.build()
        } catch (e: Exception) {
            // An invalid geofence yields null
        }
        return cGeofence
    }

    /**
     * Removes every geofence registered with the child PendingIntent, so all child geofences go at
     * once and the parent stays.
     */
    fun removeChildGeofences(context: Context) {
        LocationServices.getGeofencingClient(context).removeGeofences(geofencePendingIntent)?.let { task ->
            task.addOnSuccessListener {
                onRemoveSucceeded(this,it)
            }
            task.addOnFailureListener {
                onRemoveFailed(this,it)
            }
        }

    }

    /**
     * Removes the geofences registered with the parent PendingIntent, which leaves the child
     * geofences in place.
     */
    fun removeParentGeofences(context: Context) {
        LocationServices.getGeofencingClient(context).removeGeofences(geofenceParentPendingIntent)?.let { task ->
            task.addOnSuccessListener {
                onParentRemoveSucceeded(this,it)
            }
            task.addOnFailureListener {
                onParentRemoveFailed(this,it)
            }
        }

    }

    /**
     * INITIAL_TRIGGER_ENTER sends an enter event right away if the device is already inside the
     * geofence when it is added.
     */
    fun buildGeofencingRequest(geofences: List<Geofence>): GeofencingRequest {
        return GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences).build()
    }

    /**
     * Parses string coordinates and registers one child geofence. If lt or lg is null or not a
     * number, it returns without doing anything. An unparsable radius becomes null and then 150 m.
     * For example, lt "52.1" with lg "abc" adds nothing, while valid coordinates with radius "x"
     * give a 150 m geofence.
     */
    fun addChildGeofence(
        context: Context,
        lt: String?,
        lg: String?,
        radius: String?,
        officeId: String,
        officeName: String
    ) {

        if(lt?.toDoubleOrNull() == null) return
        if(lg?.toDoubleOrNull() == null) return
        val geofenceModel = GeofenceModel(officeId, lt.toDouble(), lg.toDouble(), radius?.toDoubleOrNull(), officeName)
        val geofenceRequest = buildGeofence(context, geofenceModel)
        val geofencingClient = LocationServices.getGeofencingClient(context)
        geofenceRequest?.let { request ->
            if (Build.VERSION.SDK_INT >= 29) {
                // This uses the same background-location check as the parent path; without that
                // permission on API 29 and above, no child geofence is added.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    geofencingClient.addGeofences(buildGeofencingRequest(listOf(request)), geofencePendingIntent)
                        .addOnSuccessListener {
                            onChildAddSucceeded(this,it)
                        }.addOnFailureListener {
                            onChildAddFailed(this,it)
                        }
                }
            } else {
                geofencingClient.addGeofences(buildGeofencingRequest(listOf(request)), geofencePendingIntent)
                    .addOnSuccessListener {
                        onChildAddSucceededLegacy(this,it)
                    }.addOnFailureListener {
                        onChildAddFailedLegacy(this,it)
                    }
            }
        }
    }
}
