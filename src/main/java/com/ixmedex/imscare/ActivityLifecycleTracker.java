/*
 * Counts live and resumed activities and records whether the dashboard activity exists, using
 * Android's activity lifecycle callbacks. App registers the single shared instance from
 * getInstance. Other code can then query isDashboardVisible and isDashboardDestroyed.
 */
package com.ixmedex.imscare;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixmedex.imscare.dashboard.DashboardActivity;

public class ActivityLifecycleTracker  implements Application.ActivityLifecycleCallbacks {

    int activityCount = 0;
    int pauseCount = 0;

    boolean dashboardVisible = false;
    boolean dashboardDestroyed = false;


    public static ActivityLifecycleTracker instance;

    /**
     * Creates the instance lazily on the first call and returns the same object afterwards.
     */
    public static ActivityLifecycleTracker getInstance() {
        if (instance == null)
            instance = new ActivityLifecycleTracker();
        return instance;
    }

    public boolean isDashboardVisible() {
        return dashboardVisible;
    }

    public boolean isDashboardDestroyed() {
        return dashboardDestroyed;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Visible here means the dashboard has been created; it is not tied to resume or pause.
        if(activity instanceof DashboardActivity){
            dashboardVisible = true;
        }
        activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Raised on resume and lowered on pause, so the value is the number of currently resumed
        // activities.
        pauseCount++;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        pauseCount--;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity instanceof DashboardActivity){
            dashboardVisible = false;
            // Nothing resets this flag, so it stays true even if a new dashboard is created later.
            dashboardDestroyed = true;
        }
        activityCount--;

    }
}
