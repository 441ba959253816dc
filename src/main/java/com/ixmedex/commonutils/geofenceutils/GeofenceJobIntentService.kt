/*
 * Turns a geofencing event into a plain enter-or-exit signal and passes it as work to the first
 * service in this app that answers the fence broadcast action. Only enter and exit transitions are
 * forwarded, and other transitions are dropped. No geofence ids travel with the signal, only the
 * IS_ENTER_EVENT flag.
 */
package com.ixmedex.commonutils.geofenceutils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import androidx.core.app.JobIntentService
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

class GeofenceJobIntentService : JobIntentService() {
    companion object {
        private const val JOB_ID = 101
        fun enqueue(context: Context, intent: Intent) {
            enqueueWork(context, GeofenceJobIntentService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // Throws if the intent holds no geofencing event.
        onGeofenceEvent(geofencingEvent!!)
    }

    private fun onGeofenceEvent(geofencingEvent: GeofencingEvent) {
        handleGeofenceEvent(this@GeofenceJobIntentService,geofencingEvent)
    }

    fun handleGeofenceEvent(context: Context, geofencingEvent: GeofencingEvent) {
        if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            sendFenceBroadcast(context = context, isEnter = true)
        } else if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            sendFenceBroadcast(context = context, isEnter = false)
        }
    }

    fun sendFenceBroadcast(context: Context, isEnter:Boolean) {
        val extras = Bundle()
        extras.putBoolean("IS_ENTER_EVENT", isEnter)
        val notificationServiceintent =
            Intent("com.ixmedex.imscare.services.GeoFenceParentBroadcast")
        notificationServiceintent.putExtras(extras)
        // This replaces the action set by the constructor, so the lookup and the work both use
        // ACTION_FENCE_ENTER, even for exits. The receiver must read IS_ENTER_EVENT to learn the
        // direction.
        notificationServiceintent.action = "ACTION_FENCE_ENTER"
        notificationServiceintent.setPackage(context.packageName)

        // Look up the services that handle the fence intent and use the first one
        val notificationReceivers: List<ResolveInfo> =
            packageManager.queryIntentServices(
                notificationServiceintent, 0
            )

        // Throws if no service in this package handles the action.
        val info = notificationReceivers.first().serviceInfo
        val jobServicePermission = "android.permission.BIND_JOB_SERVICE"
        // A matching service without the job-service bind permission is skipped silently.
        if (info.permission == jobServicePermission) {
            try {

                val geofenceHelperService =
                    Class.forName(info.name)
                notificationServiceintent.action = "ACTION_FENCE_ENTER"
                // Uses job id 105, the same id the child service uses for notification work.
                enqueueWork(this, geofenceHelperService, 105, notificationServiceintent)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
