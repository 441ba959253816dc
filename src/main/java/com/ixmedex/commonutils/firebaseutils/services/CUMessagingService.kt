/*
 * Receives Firebase messages and hands each one to a job service in the same app package that
 * handles the "com.ixmedex.imscare.services.NotificationHelper" action, with the RemoteMessage
 * under the "REMOTE_MESSAGE" extra. When Firebase issues a new token, it enqueues CUIntentService
 * to fetch and store the token.
 */
package com.ixmedex.commonutils.firebaseutils.services

import android.Manifest
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Service to receive Firebase messages.
 */
class CUMessagingService : FirebaseMessagingService() {

    companion object CUMessagingServiceCompanion

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val intent = Intent("com.ixmedex.imscare.services.NotificationHelper")
        intent.putExtra("REMOTE_MESSAGE", remoteMessage)
        intent.setPackage(packageName)

        // Only the first matching service is used, and only when it declares the BIND_JOB_SERVICE
        // permission that JobIntentService needs; otherwise the message is not forwarded.
        val resInfo = packageManager.queryIntentServices(intent, 0)
        if (resInfo.isNotEmpty()) {
            val serviceInfo = resInfo.first().serviceInfo
            if (serviceInfo.permission == Manifest.permission.BIND_JOB_SERVICE) {
                try {
                    // The target class is loaded by name from the resolved service entry; if it
                    // cannot be found, the stack trace is printed and the message is dropped.
                    val jobServiceClass = Class.forName(serviceInfo.name)
                    JobIntentService.enqueueWork(this, jobServiceClass, 105, intent)
                } catch (e: ClassNotFoundException){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        CUIntentService.enqueue(this, Intent())
    }
}
