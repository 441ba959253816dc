package com.ixmedex.commonutils.geofenceutils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Builds the child geofence PendingIntent with request code 11. It is mutable: the location service
 * fills in the GeofencingEvent extras when it sends it.
 */
internal class PendingIntentProvider(private val context: Context) : () -> PendingIntent {

    override fun invoke(): PendingIntent {
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        return PendingIntent.getBroadcast(
            context, 11, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
