/*
 * Receives televisit and fence broadcasts. Each one is either handed to the running dashboard
 * through NotificationBridge or turned into a SplashActivity launch that carries the notification
 * bundle. In debug mode, televisit broadcasts only notify the callback registry. Fence broadcasts
 * first record the fence id in GeofenceState and mark it as notifying.
 */
package com.ixmedex.imscare.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.imscare.ActivityLifecycleTracker;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.telemedicine.callbacks.CallbackRegistry;
import com.ixmedex.telemedicine.utils.GlobalConfig;

public class TeleNotificationBroadcast extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("ACTION_TELEVISIT_NOTIFICATION")) {
            if (GlobalConfig.isDebugEnabled()) {
                CallbackRegistry.notifyCallback();
                return;
            }
            // A resumed dashboard gets the event in place; otherwise SplashActivity is started,
            // and it reads the bundle under the same televisit_bundle key.
            if (DashboardActivity.isResumed) {
                NotificationBridge.dispatch("televisit_notification");
            } else {
                Bundle bundle = intent.getBundleExtra("televisit_bundle");
                Intent notificationIntent = new Intent(context, SplashActivity.class);
                notificationIntent.putExtra("televisit_bundle", bundle);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity; CLEAR_TOP reuses an existing SplashActivity in the task.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(notificationIntent);
            }
        } else if (intent.getAction().equalsIgnoreCase("ACTION_FENCE_NOTIFICATION")) {
            Bundle bundle = intent.getBundleExtra("televisit_bundle");
            if (bundle != null) {
                if (bundle.containsKey("fence_request_id")) {
                    // getString falls back to an empty string when the stored value is null.
                    GeofenceState.Companion.setCurrentFenceId(bundle.getString("fence_request_id", ""));
                    GeofenceState.Companion.setNotifying(true);
                }
            } else {
                // An empty bundle is created so that the fencenotification flag below always has a
                // bundle to go into.
                bundle = new Bundle();
            }

            if (ActivityLifecycleTracker.getInstance().isDashboardVisible()) {
                // The event is dispatched in place only when the dashboard is resumed and a
                // listener is registered; any other case falls through to the splash launch, so
                // the event is not lost.
                if (DashboardActivity.isResumed && NotificationBridge.listener != null) {
                    // The id is passed empty because the current fence id was already stored in
                    // GeofenceState above.
                    NotificationBridge.dispatch("");
                } else {
                    // SplashActivity.readTelevisitBundle reads this flag and later opens the
                    // dashboard or the initial screen in fence mode.
                    bundle.putBoolean("fencenotification", true);
                    Intent notificationIntent = new Intent(context, SplashActivity.class);
                    notificationIntent.putExtra("televisit_bundle", bundle);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(notificationIntent);
                }
            } else {
                bundle.putBoolean("fencenotification", true);
                Intent notificationIntent = new Intent(context, SplashActivity.class);
                notificationIntent.putExtra("televisit_bundle", bundle);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(notificationIntent);
            }
        }
    }
}
