package com.ixmedex.imscare.dashboard;

import android.content.Context;
import android.content.Intent;

import com.ixmedex.commonutils.base.BaseActivity;

/**
 * The dashboard: the home screen and the host of every module screen. ActivityLifecycleTracker
 * follows it to tell whether the dashboard is up.
 */
public class DashboardActivity extends BaseActivity<DashboardActivity> {

    /** True between onResume and onPause. */
    public static boolean isResumed;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }
}
