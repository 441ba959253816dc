package com.ixmedex.modules.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.openedge.SavedCardsTest;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;

/** Settings opened from the dashboard's menu: its Log Out row ends the session on the server and shows the login, where the patient signs in again. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsLogoutTest {

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
    }

    @Test
    public void logOutRowEndsTheSessionAndShowsTheLogin() {
        Activity dashboard = Launch.dashboard();
        assertTrue(ClinicServer.store().sessionsOf("70001").size() == 1);
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        Wait.until(() -> dashboard.findViewById(ViewIds.textLogout) != null);
        dashboard.findViewById(ViewIds.textLogout).performClick();
        Activity again = Launch.next(dashboard);
        assertTrue(again instanceof LoginActivity);
        assertTrue(ClinicServer.store().sessionsOf("70001").isEmpty());
        // Signed in again on the login screen, themed by the clinic's server: the cards are listed.
        SavedCardsTest.open(Launch.signIn(again));
    }
}
