package com.ixmedex.imscare.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixmedex.imscare.autocheckin.AutoCheckinItem;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.postlogin.activity.InitialActivity;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.modules.commondatamodels.DmPushNotification;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;

/**
 * The splash's push and auto check-in extras. The update check runs on every
 * route below with no Play Store on the device, and routing goes on past it.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashExtrasTest {

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
    }

    private static Intent splash() {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    /** jdoe signed in with keep me signed in, then the process restarted. */
    private static void savedSession() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", true);
        Launch.next(login);
        Launch.restart();
    }

    /** The beacon's CHECK_IN for the signed-in clinic: post-login with today's visit, on to the dashboard. */
    @Test
    public void autoCheckInAtSignedInClinicGoesThroughPostLogin() {
        savedSession();
        ClientDataModel clinic = Launch.storedClinics().get(0);
        Activity initial = Launch.next(Launch.start(splash().putExtra("action", "CHECK_IN").putExtra("clinic_in_range", clinic)));
        assertTrue(String.valueOf(initial), initial instanceof InitialActivity);
        assertEquals("CHECK_IN", ((AutoCheckinItem) initial.getIntent().getSerializableExtra("dm_todays_visit")).getName());
        assertTrue(Launch.next(initial) instanceof DashboardActivity);
    }

    /** A check-in for a clinic of another portal than the signed-in one: login, with the sign-out alert. */
    @Test
    public void autoCheckInAtAnotherClinicAsksToSignInAgain() {
        savedSession();
        ClientDataModel other = Launch.storedClinics().get(0);
        other.setPortal_id("999999999");
        Activity login = Launch.next(Launch.start(splash().putExtra("action", "CHECK_IN").putExtra("clinic_in_range", other)));
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("showlogoutalert", false));
    }

    /** A fence push tapped while the dashboard shows: back to the dashboard with the fence flag, no sign-in. */
    @Test
    public void fencePushWhileDashboardShowsReturnsToIt() {
        // As App.onCreate does for the tracker of a new process (Launch.device() drops the one it registered).
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(com.ixmedex.imscare.ActivityLifecycleTracker.getInstance());
        Launch.dashboard();
        Bundle push = new Bundle();
        push.putBoolean("fencenotification", true);
        push.putSerializable("dmnotification", new DmPushNotification());
        Activity splash = Launch.start(splash().putExtra("televisit_bundle", push));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fencenotification", false));
        assertTrue(splash.isFinishing());
    }
}
