/*
 * Background job that fetches the Firebase messaging token and records it with FcmTokenStore,
 * together with a token-updated flag set to true. enqueue queues the work. onHandleWork then calls
 * fetchToken, which sends two asynchronous requests, one for the instance ID and one for the
 * messaging token. Each success path saves a token and sets the flag through the same two store
 * calls.
 */
package com.ixmedex.commonutils.firebaseutils.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import com.ixmedex.commonutils.firebaseutils.FcmTokenStore

/**
 * Firebase Token Service that does fetching the token.
 */

class CUIntentService : JobIntentService() {

    companion object CUIntentServiceEnqueuer {

        /**
         * JobIntentService expects every enqueue for one service class to use the same job id, so
         * 101 must stay fixed for CUIntentService.
         */
        fun enqueue(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(
                context,
                CUIntentService::class.java,
                101,
                intent
            )
        }

        private fun handleToken(service: CUIntentService, instanceIdResult: InstanceIdResult) {
            val newToken: String = instanceIdResult.token
            FcmTokenStore.saveToken(service.applicationContext, newToken)
            FcmTokenStore.saveTokenUpdated(service.applicationContext, true)
        }

        private fun handleTokenTask(service: CUIntentService, task: Task<String>) {
            // A failed task returns early, so the stored token and flag are left unchanged.
            if (!task.isSuccessful)
                return

            val newToken: String? = task.result
            FcmTokenStore.saveToken(service.applicationContext, newToken)
            FcmTokenStore.saveTokenUpdated(service.applicationContext, true)
        }
    }

    /**
     * Fetch the token from Firebase using the Firebase API.
     */
    fun fetchToken(intent: Intent) {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { handleToken(this,it) }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { handleTokenTask(this,it) }
    }

    override fun onHandleWork(intent: Intent) {
        fetchToken(intent)
    }
}
