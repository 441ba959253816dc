/*
 * Builds the parent geofence broadcast PendingIntent with request code 12, which keeps it apart
 * from the child one. It is mutable so the location service can add the event extras.
 */
package com.ixmedex.commonutils.geofenceutils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

internal class ParentPendingIntentProvider(private val context: Context) : () -> PendingIntent {

    override fun invoke(): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        return PendingIntent.getBroadcast(
            context, 12, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
