/*
 * Keeps the app's geofence state in step with the device position and sends a welcome notification
 * when an office fence is entered. fetchLastLocation reads the last known location and
 * re-registers a parent geofence around it through GeoFencingHelper. updateGeofences measures the
 * distance from a position to each office, rebuilds GeofenceState.enteredFenceIds and picks
 * currentFenceId, passing each new entry to handleFenceEntry. handleFenceEntry keeps one
 * FenceNotificationModel per fence id, so a fence notifies once until updateGeofences sees the
 * device leave it. sendFenceNotification packs the message and enqueues it on this app's matching
 * job service.
 */
package com.ixmedex.modules.todaysvisit.utils

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.ixmedex.commonutils.StringResources
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao
import com.ixmedex.commonutils.geofenceutils.GeoFencingHelper
import com.ixmedex.commonutils.geofenceutils.GeofenceState
import com.ixmedex.commonutils.utils.PreferenceUtils
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.appointment.datamodels.Office

object VisitGeofenceUtils {

    //GeoFencing Methods

    @JvmStatic
    fun fetchLastLocation(applicationContext: Context) {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // Either permission is enough. When both are missing, the method returns without
        // registering a listener.
        if (ContextCompat.checkSelfPermission(applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Got last known location. This can be null.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener { location: Location? ->
            onLocationReceived(applicationContext, location)
        }
    }

    private fun onLocationReceived(applicationContext: Context, location: Location?) {
        // Logic to handle location object
        if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
                val helper = GeoFencingHelper(applicationContext)
                helper.removeParentGeofences(applicationContext)
                helper.addParentGeofence(applicationContext, location.latitude, location.longitude)
        }
    }

    @JvmStatic
    fun <T> Collection<T>.subtractCollections(collection: Collection<T>): Collection<T> {
        val set = collection.toSet()
        val toReturn = ArrayList<T>()
        for (t in this) {
            if (!set.contains(t)) {
                toReturn.add(t)
            }
        }
        return toReturn
    }

    @JvmStatic
    fun parseDoubleOrNull(s: String?) : Double? {
        // A null or non-numeric string yields null instead of throwing.
        return s?.toDoubleOrNull()
    }

    @JvmStatic
    fun updateGeofences(context: Context, latitude: Double?, longitude: Double?, officeList: List<Office>) {
        val previousFenceList = ArrayList<String>()
        // The old ids are copied before clearing, so fences left since the last call can be found
        // afterwards.
        previousFenceList.addAll(GeofenceState.enteredFenceIds)

        GeofenceState.enteredFenceIds.clear()

        val outCords = FloatArray(10)
        val inRangeList = arrayListOf<Office>()
        val inRangeValues = arrayListOf<Float>()
        val notInRangeValues = arrayListOf<Float>()

        for (officeItem in officeList) {
            val officeLatitude = parseDoubleOrNull(officeItem.latitude)
            val officeLongitude = parseDoubleOrNull(officeItem.longitude)
            // A missing or unparsable radius falls back to 150 metres, so an office 120 m away
            // with no radius counts as in range.
            val officeRadius = parseDoubleOrNull(officeItem.radius) ?: 150.0
            if (officeLatitude != null && officeLongitude != null) {
                // distanceBetween writes the distance in metres to index 0 of outCords.
                Location.distanceBetween(officeLatitude, officeLongitude, latitude!!, longitude!!, outCords)
                notInRangeValues.add(outCords[0])
                if (outCords[0] < officeRadius) {
                    inRangeValues.add(outCords[0])
                    inRangeList.add(officeItem)
                    Session.getInstance().timeZone = officeItem.strOfficeId
                    // For example, id "12", code "ABC" and name "Main" give "12___ABC - Main".
                    val geofenceId = officeItem.strOfficeId + "___" + officeItem.strOfficeCode + " - " + officeItem.strOfficeName
                    // enteredFenceIds was just cleared, so this only stops the same id being
                    // entered twice within one call.
                    if (!GeofenceState.enteredFenceIds.contains(geofenceId)) {
                        GeofenceState.enteredFenceIds.add(geofenceId)
                        // While isNotifying is set, entries are recorded but no notification is
                        // sent.
                        if (!GeofenceState.isNotifying) {
                            handleFenceEntry(context, geofenceId)
                        }
                    }
                }
            }
        }

        // The match ignores case and checks whether the current fence is still among the offices
        // in range.
        val closestInRange = inRangeList.any { GeofenceState.currentFenceId.equals(it.strOfficeId + "___" + it.strOfficeCode + " - " + it.strOfficeName, ignoreCase = true) }
        if (inRangeList.size >= 1) {
                if (!GeofenceState.isNotifying && !closestInRange) {
                    // The current fence is kept while it stays in range; otherwise the first
                    // in-range office in list order takes over.
                    GeofenceState.currentFenceId = inRangeList.first().strOfficeId + "___" + inRangeList.first().strOfficeCode + " - " + inRangeList.first().strOfficeName
                }
        }
        // Fences left since the last update may notify again on the next entry
        val radiusChangedFenceList = previousFenceList.subtractCollections(GeofenceState.enteredFenceIds)
        for (id in radiusChangedFenceList) {
            // Only the first record with a matching id is reset.
            val notificationItem = GeofenceState.fenceNotifications.firstOrNull { it.fenceId == id }
            if (notificationItem != null) {
                notificationItem.isNotificationSended = false
            }
        }
        // toList publishes a separate snapshot, so later changes to enteredFenceIds do not alter
        // it.
        GeofenceState.fenceInRangeObservable = GeofenceState.enteredFenceIds.toList()
        // isNotifying is cleared at the end, so a set flag suppresses notifications for exactly
        // one update.
        if (GeofenceState.isNotifying) {
            GeofenceState.isNotifying = false
        }
    }

    @JvmStatic
    fun handleFenceEntry(context: Context, fence: String) {
        // "12___ABC - Main" gives 12 + 100001 = 100013. A non-numeric office id falls back to
        // 100001.
        val notificationId = (fence.split("___")[0]!!.toIntOrNull() ?: 0) + 100001
        // Nothing happens while a notification with this id is already showing.
        if (!isNotificationShowing(context, notificationId)) {
            val fenceNotificationItem = GeofenceState.fenceNotifications.firstOrNull { it.fenceId == fence }
            if (fenceNotificationItem == null) {
                // The record is added only after a notification is sent. When the preference is
                // off, no record is kept and a later entry tries again.
                if (PreferenceUtils.getBoolean(context, "isNotificationPermission", false)) {
                    val messageText = context.getString(StringResources.welcomeFenceMessage)
                    // The text after "___" fills the message, so the fence id must contain the
                    // separator or the index lookup throws.
                    val message = String.format(messageText, fence.split("___")[1]!!)
                    sendFenceNotification(context, message!!, notificationId.toString(), fence!!)
                    GeofenceState.fenceNotifications.add(GeofenceState.FenceNotificationModel(fence, true))
                }
            } else {
                // A record reset by updateGeofences after the device left the fence allows one
                // more notification here.
                if (!fenceNotificationItem.isNotificationSended) {
                    if (PreferenceUtils.getBoolean(context, "isNotificationPermission", false)) {
                        val messageText = context.getString(StringResources.welcomeFenceMessage)
                        val message = String.format(messageText, fence.split("___")[1]!!)
                        sendFenceNotification(context, message!!, notificationId.toString(), fence)
                        fenceNotificationItem.isNotificationSended = true
                    }
                }
            }
        }
    }

    @JvmStatic
    fun sendFenceNotification(context: Context, message: String, notificationId: String?, scheduleId: String?) {

        val notificationData = GetNotificationListResponseDao()

        notificationData.moduleId = "76"
        notificationData.isOpened = "0"
        notificationData.isRead = "0"
        notificationData.setTitle(context.getString(StringResources.notificationTitle))
        notificationData.notificationText = message
        notificationData.pushNotificationText = message
        notificationData.patientId = PreferenceUtils.getString(context, "PATIENT_ID", "", "SESSION")
        // The fence id is carried as the schedule id.
        notificationData.scheduleId = scheduleId
        if (notificationId != null) {
            notificationData.notificationId = notificationId
        }

        val actionIntent = Intent("com.ixmedex.imscare.services.NotificationHelper")
        actionIntent.putExtra("PUSH_MESSAGE", notificationData)
        // Restricting the intent to this package means the query below can only match this app's
        // services.
        actionIntent.setPackage(context.packageName)

        val pkgManager = context.packageManager
        val resolveInfoList = pkgManager.queryIntentServices(actionIntent, 0)

        // first() throws when no service matches the action.
        val resolveInfo = resolveInfoList.first()
        val installRefBroadcastServiceName = resolveInfo.serviceInfo.name

        // Only enqueue work on a service that is bound as a job service
        if (resolveInfo.serviceInfo.permission == Manifest.permission.BIND_JOB_SERVICE) {
            try {
                val jobIntentServiceClass: Class<*> = Class.forName(installRefBroadcastServiceName)
                // The class is loaded by its resolved name. A ClassNotFoundException is only
                // printed, so the notification is dropped.
                JobIntentService.enqueueWork(context, jobIntentServiceClass, 105, actionIntent)
            } catch (ex: ClassNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    fun isNotificationShowing(context: Context, notificationId: Int?): Boolean {
        val notificationManager = context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The active notifications are scanned linearly, and a null id never matches.
        val notifications = notificationManager.activeNotifications
        for (notification in notifications) {
            if (notification.id == notificationId) {
                return true
            }
        }
        return false
    }

}
