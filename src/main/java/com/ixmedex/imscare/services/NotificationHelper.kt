/*
 * Turns incoming push payloads into system notifications and in-app updates. onHandleWork passes
 * each intent to handleIntentExtras. That method sends a parcelable RemoteMessage to
 * handleRemoteMessage and a serialized GetNotificationListResponseDao to handleFenceNotification,
 * and one intent may carry both. handleRemoteMessage maps the message data into the DAO, fills
 * text placeholders, bumps the session's unread counter, and broadcasts locally when the dashboard
 * is visible. It then posts either a televisit notification that fires a broadcast to
 * TeleNotificationBroadcast, or a general one that opens LoginActivity. In debug builds, both show
 * methods replace the caller's channel settings with the general ones and post through
 * showSilentNotification.
 */
package com.ixmedex.imscare.services

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import androidx.core.app.JobIntentService
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.RemoteMessage
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager
import com.ixmedex.commonutils.firebaseanalytics.EventParameter
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao
import com.ixmedex.commonutils.utils.DateFormatUtils
import com.ixmedex.commonutils.utils.NotificationHelper as NotificationUtils
import com.ixmedex.commonutils.utils.StringUtils
import com.ixmedex.imscare.ActivityLifecycleTracker
import com.ixmedex.imscare.R
import com.ixmedex.imscare.login.activity.LoginActivity
import com.ixmedex.modules.application.Session
import com.ixmedex.modules.commondatamodels.DmPushNotification
import com.ixmedex.modules.session.SessionPrefs
import com.ixmedex.telemedicine.utils.GlobalConfig
import java.io.IOException
import java.security.SecureRandom
import java.util.Date

/**
 * JobIntentService for Showing Notification and handle FB Message
 */

class NotificationHelper : JobIntentService() {

    /**
     * Adds the manifest parent chain of LoginActivity, then notificationIntent on top, so the
     * tapped notification opens the activity with that back stack beneath it.
     */
    private fun showNotification(notificationIntent: Intent, pushNotificationText: String,
                                 titleText: String, notificationConfig: NotificationUtils.NotificationConfig, requestCode: Int){
        val stackBuilder: TaskStackBuilder = androidx.core.app.TaskStackBuilder.create(this)
        stackBuilder.addParentStack(LoginActivity::class.java)
        stackBuilder.addNextIntent(notificationIntent)
        // Each notification has its own request code (its notification id), so a newer one does
        // not overwrite the extras of those still showing.
        val pendingIntent: PendingIntent? =
            stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // In debug builds, the channel, group and summary chosen by the caller are overwritten
        // with the general ones before posting; release builds keep the caller's config.
        if (GlobalConfig.isDebugEnabled()) {
            notificationConfig.channelId = NotificationUtils.GENERAL_NOTIFICATION_CHANNEL_ID
            notificationConfig.setChannelName(NotificationUtils.GENERAL_CHANNEL_DESCRIPTION)
            notificationConfig.setGroupId(NotificationUtils.GENERAL_NOTIFICATION_GROUP)
            notificationConfig.setSummaryId(NotificationUtils.FALLBACK_NOTIFICATION_ID)
            // An empty title falls back to the app_name string; the same rule repeats in
            // showBroadcastNotification.
            NotificationUtils.showSilentNotification(applicationContext,
                    if (TextUtils.isEmpty(titleText)) getString(com.ixmedex.imscare.R.string.app_name) else titleText,
                    pushNotificationText, com.ixmedex.imscare.R.drawable.ic_push_notification, com.ixmedex.imscare.R.mipmap.app_icon, pendingIntent, false,
                    arrayOf<NotificationUtils.NotificationAction>(), 0
                    , notificationConfig)
        } else {
            NotificationUtils.showNotification(applicationContext,
                    if (TextUtils.isEmpty(titleText)) getString(com.ixmedex.imscare.R.string.app_name) else titleText,
                    pushNotificationText, com.ixmedex.imscare.R.drawable.ic_push_notification, com.ixmedex.imscare.R.mipmap.app_icon, pendingIntent, false,
                    arrayOf<NotificationUtils.NotificationAction>(), 0
                    , notificationConfig)
        }
    }

    /**
     * The request code is random in 0 to 254, so two posts that draw the same code and an equal
     * intent share one PendingIntent, whose extras FLAG_UPDATE_CURRENT replaces with the later
     * ones.
     */
    private fun showBroadcastNotification(notificationIntent: Intent, pushNotificationText: String, titleText: String, notificationConfig: NotificationUtils.NotificationConfig){
        val pendingIntent = PendingIntent.getBroadcast(this, SecureRandom().nextInt(255), notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val isDebug = GlobalConfig.isDebugEnabled()
        val text = pushNotificationText
        if (isDebug) {
            notificationConfig.channelId = NotificationUtils.GENERAL_NOTIFICATION_CHANNEL_ID
            notificationConfig.setChannelName(NotificationUtils.GENERAL_CHANNEL_DESCRIPTION)
            notificationConfig.setGroupId(NotificationUtils.GENERAL_NOTIFICATION_GROUP)
            notificationConfig.setSummaryId(NotificationUtils.FALLBACK_NOTIFICATION_ID)
            NotificationUtils.showSilentNotification(applicationContext,
                    if (TextUtils.isEmpty(titleText)) getString(com.ixmedex.imscare.R.string.app_name) else titleText, text
                    , com.ixmedex.imscare.R.drawable.ic_push_notification, com.ixmedex.imscare.R.mipmap.app_icon, pendingIntent, false, arrayOf<NotificationUtils.NotificationAction>()
                    , 0, notificationConfig)
        } else {
            NotificationUtils.showNotification(applicationContext,
                    if (TextUtils.isEmpty(titleText)) getString(com.ixmedex.imscare.R.string.app_name) else titleText, text
                    , com.ixmedex.imscare.R.drawable.ic_push_notification, com.ixmedex.imscare.R.mipmap.app_icon, pendingIntent, false, arrayOf<NotificationUtils.NotificationAction>()
                    , 0, notificationConfig)
        }
    }

    /**
     * Parses a UTC "yyyy-MM-dd HH:mm:ss" string and prints only the time, following the device's
     * 12/24-hour setting; the same instant prints as "14:05" or "02:05 PM".
     */
    private fun formatTimeOfDay(dateString: String): String {
        val parseDate: Date = DateFormatUtils.parseUtcDate(dateString, "yyyy-MM-dd HH:mm:ss")
        return if (DateFormat.is24HourFormat(this)) {
            DateFormatUtils.formatDate(parseDate, "HH:mm")
        } else {
            DateFormatUtils.formatDate(parseDate, "hh:mm a")
        }
    }

    /**
     * Logs ACTION_NOTIFICATION_RECEIVED with patient, schedule and module ids. Only the two
     * televisit branches of handleRemoteMessage call it, each after posting.
     */
    private fun trackNotificationReceived(moduleId : String, patientId: String, scheduleId: String) {
        //Analytics
        val firebaseEvent = FireBaseEvents()
        firebaseEvent.eventName = AnalyticsEvent.ACTION_NOTIFICATION_RECEIVED.toString()
        val bundle = Bundle()
        bundle.putString(EventParameter.PATIENT_ID.toString(), if (patientId.isNullOrEmpty()) "" else patientId)
        bundle.putString(EventParameter.SCHEDULE_ID.toString(), if (scheduleId.isNullOrEmpty()) "" else scheduleId)
        bundle.putString(EventParameter.MODULE_ID.toString(), if (moduleId.isNullOrEmpty()) "" else moduleId)
        firebaseEvent.eventProperties = bundle
        AnalyticsManager.getInstance(this).logEvent(firebaseEvent)
    }

    private fun handleIntentExtras(intent: Intent){

        // Either extra starts processing; when both are present, the remote message is handled
        // first, then the fence payload.
        if (intent.hasExtra("REMOTE_MESSAGE") || intent.hasExtra("PUSH_MESSAGE")) {
            val remoteMessage: RemoteMessage? = intent.getParcelableExtra("REMOTE_MESSAGE")
            // The cast to a nullable type yields null when the extra is absent, so only the
            // present payload is handled.
            val dmPushNotification = intent.getSerializableExtra("PUSH_MESSAGE") as GetNotificationListResponseDao?

            remoteMessage?.let {
                handleRemoteMessage(it)
            }

            dmPushNotification?.let {
                handleFenceNotification(dmPushNotification)
            }

        }
    }

    private fun handleRemoteMessage(remoteMessage: RemoteMessage){
        // Notifications require both a signed-in session and a non-empty stored patient id;
        // otherwise the message is dropped before parsing.
        val isSignedIn = SessionPrefs.isSignedIn(applicationContext)
        var patientId = SessionPrefs.getPatientId(applicationContext)
        var isLoggedIn = false
        if (isSignedIn && !TextUtils.isEmpty(patientId)) isLoggedIn = true
        // Only signed-in users with a patient id get notifications
        if (!isLoggedIn) return
        if (!isLoggedIn || TextUtils.isEmpty(patientId)) {
            patientId = Session.getInstance().patientId
            isLoggedIn = !TextUtils.isEmpty(patientId)
        }
        val loginActivityIntent = Intent(this, LoginActivity::class.java)
        // Both values default to "" when the key is missing, so pId then never matches a non-empty
        // session patient id below.
        val pId = if (remoteMessage.data.containsKey("patient_id")) remoteMessage.data["patient_id"] else ""
        val unreadNotificationCount = if (remoteMessage.data.containsKey("unread_notification_count")) remoteMessage.data["unread_notification_count"] else ""
        var notificationListResponseDao : GetNotificationListResponseDao? = null

        val mapper = ObjectMapper()

        try {
            // Jackson maps the flat string data map onto the DAO's fields. On any failure, the
            // stack trace is printed and the DAO stays null, so nothing is shown or counted.
            notificationListResponseDao = mapper.convertValue(remoteMessage.data, GetNotificationListResponseDao::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (notificationListResponseDao != null) {
            // Handle joined_time to show time only
            if (notificationListResponseDao.getTitleText().equals("Televisit", true)) {
                var pushText: String = notificationListResponseDao.getPushNotificationText()
                if (notificationListResponseDao.getJoinedTime().isNotEmpty()) {
                    pushText = pushText.replace("<joined_time>".toRegex(), formatTimeOfDay(notificationListResponseDao.getJoinedTime()))
                }
                if (notificationListResponseDao.getAppointmentTime().isNotEmpty()) {
                    pushText = pushText.replace("<appointment_time>".toRegex(), formatTimeOfDay(notificationListResponseDao.getAppointmentTime()))
                }
                notificationListResponseDao.setPushNotificationText(pushText)
            }
            // For module "338", the literal "(new_line)" becomes a line break in both texts, so
            // "Line A(new_line)Line B" shows on two lines.
            if (notificationListResponseDao.moduleId.equals("338")) {
                val pushText: String = notificationListResponseDao.pushNotificationText.replace("\\(new_line\\)".toRegex(), "\n")
                notificationListResponseDao.pushNotificationText = pushText
                notificationListResponseDao.notificationText = pushText
            }
            // The unread counter is kept as a string in the session, so it is parsed, incremented
            // and written back, e.g. "4" becomes "5". This happens only when the message's
            // patient_id matches the signed-in patient, ignoring case.
            if (isLoggedIn && pId.equals(patientId, ignoreCase = true)) {
                val currentCount = StringUtils.toInt(Session.getInstance().counts.getNotificationCount())
                Session.getInstance().counts.setNotificationCount((currentCount + 1).toString())
                // The in-app broadcast goes out only while the dashboard is visible. Its copy is
                // marked fromNotification false, while the copy attached to the posted
                // notification below is marked true.
                if (ActivityLifecycleTracker.getInstance().isDashboardVisible) {
                    val intent = Intent("NOTIFICATION_RECEIVED")
                    val notification = DmPushNotification()
                    notification.setFromNotification(false)
                    notification.notificationObject = notificationListResponseDao
                    notification.patientId = pId
                    notification.unreadNotificationCount = unreadNotificationCount
                    intent.putExtra("dmnotification", notification)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
            }
            // This copy travels inside whichever notification is posted below.
            val notification = DmPushNotification()
            notification.setFromNotification(true)
            notification.notificationObject = notificationListResponseDao
            notification.patientId = pId
            notification.unreadNotificationCount = unreadNotificationCount

            // Debug televisit branch for the signed-in patient. It matches the next branch except
            // that nothing is posted or tracked when the message's schedule id equals
            // GlobalConfig's active schedule id, compared ignoring case.
            if (notificationListResponseDao.titleText != null && notificationListResponseDao.titleText.equals("Televisit", ignoreCase = true)
                    && isLoggedIn && GlobalConfig.isDebugEnabled()
                    && notificationListResponseDao.patientId.equals(patientId, ignoreCase = true)) {
                val riseVideoBundle = Bundle()
                riseVideoBundle.putBoolean("televisit_notification", true)
                riseVideoBundle.putSerializable("dmnotification", notification)

                // The tap is delivered as an ACTION_TELEVISIT_NOTIFICATION broadcast to
                // TeleNotificationBroadcast, with the notification inside "televisit_bundle",
                // rather than opening an activity.
                val notificationIntent = Intent(this, TeleNotificationBroadcast::class.java)
                notificationIntent.setAction("ACTION_TELEVISIT_NOTIFICATION")
                notificationIntent.putExtra("televisit_bundle", riseVideoBundle)

                val notificationConfig = NotificationUtils.NotificationConfig()

                notificationConfig.channelId = NotificationUtils.TELEVISIT_CHANNEL_ID
                notificationConfig.setChannelName(NotificationUtils.TELEVISIT_CHANNEL_NAME)
                notificationConfig.setGroupId(NotificationUtils.TELEVISIT_GROUP)
                notificationConfig.setSummaryId(NotificationUtils.GENERAL_NOTIFICATION_ID)

                if (!GlobalConfig.getActiveScheduleId().equals(notificationListResponseDao.scheduleId,true)) {
                    showBroadcastNotification(notificationIntent, notificationListResponseDao.pushNotificationText, notificationListResponseDao.titleText, notificationConfig)
                    trackNotificationReceived(notificationListResponseDao.moduleId, notificationListResponseDao.patientId, notificationListResponseDao.scheduleId)
                }
            } else if (notificationListResponseDao.titleText != null && notificationListResponseDao.titleText.equals("Televisit", ignoreCase = true) && isLoggedIn
                    && notificationListResponseDao.patientId.equals(patientId, ignoreCase = true)) {
                val riseVideoBundle = Bundle()
                riseVideoBundle.putBoolean("televisit_notification", true)
                riseVideoBundle.putSerializable("dmnotification", notification)

                val notificationIntent = Intent(this, TeleNotificationBroadcast::class.java)
                notificationIntent.putExtra("televisit_bundle", riseVideoBundle)
                notificationIntent.setAction("ACTION_TELEVISIT_NOTIFICATION")

                val notificationConfig = NotificationUtils.NotificationConfig()

                notificationConfig.channelId = NotificationUtils.TELEVISIT_CHANNEL_ID
                notificationConfig.setChannelName(NotificationUtils.TELEVISIT_CHANNEL_NAME)
                notificationConfig.setGroupId(NotificationUtils.TELEVISIT_GROUP)
                notificationConfig.setSummaryId(NotificationUtils.GENERAL_NOTIFICATION_ID)
                // In release builds, a televisit for the signed-in patient is always posted and
                // tracked, with no active-schedule check.
                showBroadcastNotification(notificationIntent, notificationListResponseDao.pushNotificationText, notificationListResponseDao.titleText, notificationConfig)
                trackNotificationReceived(notificationListResponseDao.moduleId, notificationListResponseDao.patientId, notificationListResponseDao.scheduleId)
            } else {
                // Every other case, including non-televisit messages and televisits for another
                // patient id, opens LoginActivity with the notification bundled, as a new task
                // that clears activities above it.
                val dmNotificationBundle = Bundle()
                dmNotificationBundle.putSerializable("dmnotification", notification)
                loginActivityIntent.putExtra("dmnotification_bundle", dmNotificationBundle)
                loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val notificationConfig = NotificationUtils.NotificationConfig()

                notificationConfig.channelId = NotificationUtils.GENERAL_CHANNEL_ID
                notificationConfig.setChannelName(NotificationUtils.GENERAL_CHANNEL_NAME)
                notificationConfig.setGroupId(NotificationUtils.GENERAL_GROUP)
                notificationConfig.setSummaryId(NotificationUtils.CHECK_IN_NOTIFICATION_ID)
                // Uses the server's notification id when it parses as an Int; null or non-numeric
                // ids such as "abc" fall back to the clock in milliseconds truncated to Int, which
                // may be negative.
                val notificationId = notificationListResponseDao.notificationId?.toIntOrNull() ?: System.currentTimeMillis().toInt()
                notificationConfig.setNotificationId(notificationId)

                // A null push text is posted as an empty string, and an empty title becomes
                // app_name.
                showNotification(loginActivityIntent, notificationListResponseDao.pushNotificationText?:"", if (TextUtils.isEmpty(
                                notificationListResponseDao.titleText)) getString(com.ixmedex.imscare.R.string.app_name) else notificationListResponseDao.titleText, notificationConfig, notificationId)
            }
        }
    }

    /**
     * The fence payload arrives already deserialized, so unlike remote messages there is no
     * sign-in check, counter update or analytics event here.
     */
    private fun handleFenceNotification(dmPushNotification: GetNotificationListResponseDao){
        val notificationListResponseDao = dmPushNotification
        val pId = notificationListResponseDao.patientId
        val notification = DmPushNotification()
        notification.setFromNotification(true)
        notification.notificationObject = notificationListResponseDao
        notification.patientId = pId

        // Only module "76", ignoring case, produces a notification; fence payloads for any other
        // module are dropped.
        if (notificationListResponseDao.moduleId.equals("76", true)) {
            val riseVideoBundle = Bundle()
            riseVideoBundle.putBoolean("fencenotification", true)
            // fence_request_id is attached only when a schedule id is present, so receivers must
            // allow for its absence.
            if (!notificationListResponseDao.scheduleId.isNullOrEmpty()) {
                riseVideoBundle.putString("fence_request_id", notificationListResponseDao.scheduleId)
            }
            riseVideoBundle.putSerializable("dmnotification", notification)

            val notificationIntent = Intent(this, TeleNotificationBroadcast::class.java)
            notificationIntent.setAction("ACTION_FENCE_NOTIFICATION")
            notificationIntent.putExtra("televisit_bundle", riseVideoBundle)

            val notificationConfig = NotificationUtils.NotificationConfig()

            // Posts on the check-in channel and group, with TELEVISIT_NOTIFICATION_ID as the
            // summary id.
            notificationConfig.channelId = NotificationUtils.CHECK_IN_CHANNEL_ID
            notificationConfig.setChannelName(NotificationUtils.CHECK_IN_CHANNEL_NAME)
            notificationConfig.setGroupId(NotificationUtils.CHECK_IN_GROUP)
            notificationConfig.setSummaryId(NotificationUtils.TELEVISIT_NOTIFICATION_ID)

            // The server id is applied only when numeric; otherwise the config keeps whatever id
            // NotificationConfig starts with.
            if (!notificationListResponseDao.notificationId.isNullOrEmpty() && notificationListResponseDao.notificationId.toIntOrNull() != null) {
                notificationConfig.setNotificationId(notificationListResponseDao.notificationId.toInt())
            }
            // The tap sends ACTION_FENCE_NOTIFICATION to TeleNotificationBroadcast, using a random
            // request code from showBroadcastNotification.
            showBroadcastNotification(notificationIntent, notificationListResponseDao.pushNotificationText, if (TextUtils.isEmpty(
                            notificationListResponseDao.titleText)) getString(com.ixmedex.imscare.R.string.app_name) else notificationListResponseDao.titleText, notificationConfig)
        }
    }

    /**
     * Runs on JobIntentService's background worker for each enqueued intent.
     */
    override fun onHandleWork(intent: Intent) {
        handleIntentExtras(intent)
    }
}
