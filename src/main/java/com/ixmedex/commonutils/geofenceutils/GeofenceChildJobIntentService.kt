/*
 * Handles geofence events delivered as intents. Entering a fence records its id in GeofenceState
 * and sends at most one welcome notification per stay in that fence. Exits remove the ids, clear
 * each fence's sent flag and send one thank-you notification. Every update reassigns
 * fenceInRangeObservable so its observer recomputes the shared counts. Notifications are not built
 * here: sendNotification packs each one into a GetNotificationListResponseDao and enqueues it as
 * work on the first service in this app that answers the helper action.
 */
package com.ixmedex.commonutils.geofenceutils

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.core.app.JobIntentService
import com.google.android.gms.location.GeofencingEvent
import com.ixmedex.commonutils.R
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao
import com.ixmedex.commonutils.utils.PreferenceUtils

class GeofenceChildJobIntentService : JobIntentService() {
    companion object {
        /**
         * Job id passed to enqueueWork; JobIntentService expects one fixed id for all work
         * enqueued to the same service class.
         */
        private const val JOB_ID = 107
        fun enqueue(context: Context, intent: Intent) {
            enqueueWork(context, GeofenceChildJobIntentService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // Throws if the intent carries no geofencing event, because fromIntent returns null in
        // that case.
        handleGeofenceEvent(geofencingEvent!!)
    }

    private fun handleGeofenceEvent(geofencingEvent: GeofencingEvent) {
        if (geofencingEvent.geofenceTransition == 1) {
            // Handle Geofence entry
            geofencingEvent.triggeringGeofences.forEach { geofence ->
                if (!GeofenceState.enteredFenceIds.contains(geofence.requestId)) {
                    GeofenceState.enteredFenceIds.add(geofence.requestId)
                }
                // Assigning runs the observable delegate in GeofenceState, which refreshes
                // fenceCount. A copy, so the delegate can tell it from the previous value.
                GeofenceState.fenceInRangeObservable = GeofenceState.enteredFenceIds.toList()
                // Request ids are split on "___", and the part before it is read as a number and
                // offset. For example, "12___Clinic" gives 100013, while a non-numeric prefix
                // falls back to 0 and gives 100001.
                val notificationID = (geofence.requestId.split("___")[0].toIntOrNull()
                    ?: 0) + 100001
                // An active notification with that id means the welcome is still showing, so
                // nothing is sent again.
                val doesNotificationExist = hasActiveNotification(this,notificationID)
                if (!doesNotificationExist) {
                    // The stored record decides whether to send. No record means a first entry,
                    // and a record whose flag is false means the fence was exited since the last
                    // welcome.
                    val fence = GeofenceState.fenceNotifications.find { it.fenceId == geofence.requestId }
                    if (fence == null) {
                        // The text after "___" fills the welcome string; a request id without that
                        // separator throws here.
                        val notificationMessage: String =
                            getString(R.string.welcome_fence_message).format(
                                geofence.requestId.split("___")[1]
                            )
                        sendNotification(this, notificationMessage, notificationID.toString(),geofence.requestId)
                        GeofenceState.fenceNotifications.add(GeofenceState.FenceNotificationModel(geofence.requestId,true))
                        // This moves on to the next triggering geofence of this event.
                        return@forEach

                    } else if(!fence.isNotificationSended){
                        val notificationMessage: String =
                            getString(R.string.welcome_fence_message).format(
                                geofence.requestId.split("___")[1]
                            )
                        sendNotification(this, notificationMessage, notificationID.toString(),geofence.requestId)
                        GeofenceState.fenceNotifications.find { it.fenceId == geofence.requestId }?.isNotificationSended = true
                    }


                }
            }
        } else if (geofencingEvent.geofenceTransition == 2) {
            // Handle Geofence exit
            geofencingEvent.triggeringGeofences.forEach { geofence ->
                if (GeofenceState.enteredFenceIds.contains(geofence.requestId)) {
                    GeofenceState.enteredFenceIds.remove(geofence.requestId)
                }
                GeofenceState.fenceInRangeObservable = GeofenceState.enteredFenceIds.toList()
                // Clearing the flag lets the next entry into this fence send a welcome again.
                GeofenceState.fenceNotifications.find { it.fenceId == geofence.requestId }?.isNotificationSended = false
            }
            // Create and send notification
            val notificationMessage: String =
                getString(R.string.thanks_for_visit)
            // Sent once per exit event, however many fences triggered it, with a fixed id and the
            // default empty fenceId.
            sendNotification(this, notificationMessage, "200001")
        }
    }
    /**
     * Scans the app's currently shown notifications for the id; a null id is never matched, so the
     * result is false.
     */
    fun hasActiveNotification(context: Context, integer: Int?): Boolean {
        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.activeNotifications.forEach {
            if (integer != null && it.id == integer)
                return true
        }
        return false
    }

    fun sendNotification(
        context: Context,
        message: String,
        id: String? = null,
        fenceId: String? = ""
    ) {
        // Payload read by the notification helper service. The fixed string fields are passed as
        // they stand, and patientId comes from the session preferences with an empty default.
        val pushObject = GetNotificationListResponseDao()
        pushObject.moduleId = "76"
        pushObject.isOpened = "0"
        pushObject.isRead = "0"
        pushObject.setTitle(context.getString(R.string.geofence_notification_title))
        pushObject.notificationText = message
        pushObject.pushNotificationText = message
        pushObject.patientId =
            PreferenceUtils.getString(context, "PATIENT_ID", "", "SESSION")
        pushObject.scheduleId = fenceId
        // With a null id, notificationId is left unset here.
        id?.let {
            pushObject.notificationId = it
        }
        val notificationServiceintent =
            Intent("com.ixmedex.imscare.services.NotificationHelper")
        notificationServiceintent.putExtra("PUSH_MESSAGE", pushObject)
        // Restricting the intent to this package limits the lookup below to the app's own
        // services.
        notificationServiceintent.setPackage(context.packageName)

        // Look up the services that handle the notification intent and use the first one
        val notificationReceivers: List<ResolveInfo> =
            this@GeofenceChildJobIntentService.packageManager.queryIntentServices(
                notificationServiceintent, 0
            )
        // first() throws if no service in this package handles the action.
        val info = notificationReceivers.first().serviceInfo
        val jobServicePermission = "android.permission.BIND_JOB_SERVICE"
        // Only a service declared with the job-service bind permission is enqueued; any other
        // match means the notification is dropped silently.
        if (info.permission == jobServicePermission) {
            try {
                val notificationHelperService =
                    Class.forName(info.name)
                // The service class is found by name through reflection and given job id 105, with
                // this service used as the context.
                enqueueWork(
                    this,
                    notificationHelperService,
                    105,
                    notificationServiceintent
                )
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
