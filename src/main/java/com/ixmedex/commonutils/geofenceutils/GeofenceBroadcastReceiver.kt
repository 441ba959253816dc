/*
 * Receives geofence broadcasts from both PendingIntents and routes enter and exit events. If the
 * first triggering geofence's request id equals "parentGeoFence", ignoring case, the unchanged
 * intent goes to GeofenceJobIntentService. Any other id sends it to GeofenceChildJobIntentService.
 * Other transition values are only logged as errors.
 */
package com.ixmedex.commonutils.geofenceutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        val geofenceTransition = geofencingEvent.geofenceTransition

        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
            || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT
        ) {

            val triggeringGeofences = geofencingEvent.triggeringGeofences
            triggeringGeofences.first().requestId

            val triggeringGeofences1 = geofencingEvent.triggeringGeofences
            // Only the first triggering geofence decides the route, and the original intent is
            // forwarded so the job can read the event itself.
            if(triggeringGeofences1.first().requestId.equals("parentGeoFence",true)) {
                GeofenceJobIntentService.enqueue(context,intent)
            } else {
                GeofenceChildJobIntentService.enqueue(context,intent)
            }

        } else {

            // Log the unexpected transition.
            Log.e("error", "" + geofenceTransition)
        }
    }
}
