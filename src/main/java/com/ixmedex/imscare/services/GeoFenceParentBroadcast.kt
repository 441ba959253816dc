/*
 * Rebuilds the device's geofences around its current location when a work intent has the action
 * "ACTION_FENCE_ENTER". onHandleWork passes each intent to handleFenceIntent, which loads every
 * office from the Room database. It then hands the offices to fetchLocationAndNotify, and
 * notifyOfficesNearLocation runs later in the last-location callback. The database is built once
 * per service instance, kept in `database`, and closed in onDestroy. When the IS_ENTER_EVENT extra
 * is false, the parent geofence moves to the current location. Child geofences are then cleared
 * and re-added for each office with coordinates closer than 300 km.
 */
package com.ixmedex.imscare.services

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.android.gms.location.LocationServices
import com.ixmedex.commonutils.geofenceutils.GeoFencingHelper
import com.ixmedex.modules.appointment.datamodels.Office
import com.ixmedex.modules.room.AppDatabase

/**
 * JobIntentService that handles parent geofence enter events and registers geofences for nearby offices.
 */

class GeoFenceParentBroadcast : JobIntentService() {
    /**
     * Built lazily by handleFenceIntent, reused for later intents handled by the same instance,
     * and closed in onDestroy.
     */
    private var database: AppDatabase? = null

    @SuppressLint("MissingPermission")
    private fun fetchLocationAndNotify(context: Context, offices: List<Office>?, isInOffice: Boolean) {
        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // Either fine or coarse permission is enough; with neither granted, no location is
        // requested and no geofence changes.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return
        // lastLocation can deliver null, which notifyOfficesNearLocation drops. A null office list
        // becomes empty, so only the parent and clearing steps run.
        mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
            notifyOfficesNearLocation(context, isInOffice, offices ?: ArrayList(), location)
        }
    }

    private fun notifyOfficesNearLocation(context: Context, isInOffice: Boolean, offices: List<Office>, location: Location?) {
        if (location == null) return
        val lat = location.latitude
        val lon = location.longitude
        // A coordinate of exactly 0.0 on either axis is treated as no fix, and every geofence is
        // left as it was.
        if (lon == 0.0 || lat == 0.0) return
        val geoFencingHelper = GeoFencingHelper(context.applicationContext)
        // Not an enter event: re-register the parent geofence around the current location
        if (!isInOffice) {
            geoFencingHelper.removeParentGeofences(context.applicationContext)
            // Add parent geofence again
            geoFencingHelper.addParentGeofence(context.applicationContext, lat, lon)
        }

        // Children are removed first so that an office now out of range, or deleted from the
        // table, loses its geofence.
        geoFencingHelper.removeChildGeofences(context.applicationContext)
        // Add geo fences in range
        offices.forEach { office ->
            val distance = FloatArray(10)
            if (office.latitude.isNullOrEmpty() || office.longitude.isNullOrEmpty()) return@forEach
            var distanceInMeter = 300000.0f
            // distanceBetween writes the distance in metres into distance[0]; for example, an
            // office 120 km away gives 120000f, which passes the 300000f check below.
            Location.distanceBetween(office.latitude.toDouble(), office.longitude.toDouble(), lat, lon, distance)
            distanceInMeter = distance[0]
            if (distanceInMeter < 300000.0f) { // Add geofence if office is within 300 km
                geoFencingHelper.addChildGeofence(context.applicationContext, office.latitude, office.longitude,
                        office.radius, office.strOfficeId, office.strOfficeCode + " - " + office.strOfficeName)
            }
        }
    }

    fun handleFenceIntent(intent: Intent?) {
        // Kotlin's nullable equals returns false for a null intent or action, so those and any
        // other action do nothing.
        if (intent?.action.equals("ACTION_FENCE_ENTER")) {
            // A missing bundle or extra counts as false, which re-registers the parent geofence.
            val isInOffice = intent?.extras?.getBoolean("IS_ENTER_EVENT", false)
                    ?: false
            // Fetch offices from Room DB and update the geo fence regions
            if (applicationContext == null) return
            // allowMainThreadQueries lets getAll run synchronously on this thread; the journal
            // mode is TRUNCATE, and AppDatabase.migration is applied on upgrade.
            database = database ?: Room.databaseBuilder(applicationContext, AppDatabase::class.java, "imscare.sqlite")
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .addMigrations(AppDatabase.migration)
                .build()
            // Null rows from getAll are filtered out; a null database or DAO result passes null,
            // which fetchLocationAndNotify turns into an empty list.
            fetchLocationAndNotify(applicationContext, database?.getOfficeDao()?.getAll()?.filterNotNull(), isInOffice)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the database built in handleFenceIntent.
        database?.close()
    }

    /**
     * JobIntentService calls this on its background worker for each enqueued intent, one at a
     * time.
     */
    override fun onHandleWork(intent: Intent) {
        handleFenceIntent(intent)
    }

}
