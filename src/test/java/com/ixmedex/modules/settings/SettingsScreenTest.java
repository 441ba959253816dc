/*
 * Drives the settings screen inside the dashboard under Robolectric, against a clinic server reset
 * before each test. The tests cover the auto-logout and push choices, the rows that open other
 * screens, language switching on a phone and on a tablet, and a denied notification permission.
 * Each test first calls open. It sets the POST_NOTIFICATIONS grant, launches the dashboard, waits
 * for the dashboard's single push-preference request and then opens the settings menu. After that,
 * host and screen hold the dashboard activity and the settings fragment's view, and the helpers
 * read both fields.
 */
package com.ixmedex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.openedge.activity.OESavedCardListActivity;
import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;
import com.ixmedex.modules.settings.fragment.ChangeUsernameFragment;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The settings screen, from the dashboard's settings menu. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsScreenTest {
    /**
     * Set by open, so it stays null until a test calls open; every helper below assumes open ran
     * first.
     */
    private Activity host;
    private View screen;

    /**
     * Resets the server store before each test, so request counts and account fields start from
     * their fixture values; the count of exactly 1 asserted later depends on this.
     */
    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
    }

    /** The screen, on a device where the app may post notifications or not. */
    private void open(boolean notificationsAllowed) {
        Application app = RuntimeEnvironment.getApplication();
        // The grant or denial must be in place before Launch.dashboard, because the dashboard
        // reads it when it reports push on or off; with true the switch later starts checked, with
        // false unchecked.
        if (notificationsAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        }
        host = Launch.dashboard();
        // the dashboard tells the server, once, whether the device lets the app notify (push on or off)
        Wait.until(() -> Launch.requests("UPDATE_PUSH_NOTIFICATION_PREFERENCE") == 1);
        // Opening the menu only after that one request is counted keeps later request counts tied
        // to the settings screen alone.
        screen = Launch.menu(host, R.id.action_settings, SettingsFragment.class).requireView();
    }

    /** The settings screen, back in front. */
    private View settings() {
        // Looks the fragment's view up again after a back press instead of reusing screen, which
        // still refers to the view first opened.
        return Launch.shown(host, SettingsFragment.class).requireView();
    }

    private SwitchCompat pushSwitch() {
        return screen.findViewById(ViewIds.switchNotification);
    }

    /**
     * Sets the pressed state before the click and clears it after, mirroring a real touch on the
     * view.
     */
    private void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    @Test
    public void setsAutoLogoutAndPushAndOpensItsScreens() {
        open(true);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.layoutContent).getVisibility());
        assertTrue(Launch.texts(screen).contains("Email and SMS Subscriptions"));
        Spinner idle = screen.findViewById(ViewIds.spinnerLanguage);
        // The spinner found by this id holds the idle time before auto logout; it starts at "15
        // minutes", and selecting index 3 picks the 30 minute entry.
        assertEquals("15 minutes", idle.getSelectedItem());
        assertTrue(pushSwitch().isChecked());

        // auto logout after 30 minutes
        idle.setSelection(3);
        // Waiting on both the server account and the session shows that the choice reached the
        // server and was copied back into the session.
        Wait.until(() -> "30".equals(M.str(ClinicServer.store().account("jdoe"), "auto_logout_time_in_min")));
        Wait.until(() -> "30".equals(Session.getInstance().getLastLogin()));

        // push notifications off
        press(pushSwitch());
        // Toggling the switch off must store "N" on the server and in the session's feature value
        // before the switch is checked as unchecked.
        Wait.until(() -> "N".equals(M.str(ClinicServer.store().account("jdoe"), "push_enabled")));
        Wait.until(() -> "N".equals(Session.getInstance().getFeatures().getShowBilling()));
        assertFalse(pushSwitch().isChecked());

        // the rows open their screens in the dashboard's container; back returns to the settings
        screen.findViewById(ViewIds.textProfile).performClick();
        // Each back press pops the shown fragment, so settings() can find the settings view again
        // before the next row is clicked.
        Launch.shown(host, ChangeUsernameFragment.class);
        host.onBackPressed();
        settings().findViewById(ViewIds.textSavedCards).performClick();
        Launch.shown(host, ChangePasswordFragment.class);
        host.onBackPressed();
        settings().findViewById(ViewIds.textSubscriptionStatus).performClick();
        Launch.shown(host, SubscriptionsFragment.class);
        host.onBackPressed();
        settings().findViewById(ViewIds.textHelp).performClick();
        // This row starts an activity instead of showing a fragment, so its intent is taken from
        // the shadow's queue of started activities.
        Intent cards = shadowOf(host).getNextStartedActivity();
        assertEquals(OESavedCardListActivity.class.getName(), cards.getComponent().getClassName());
        settings().findViewById(ViewIds.textLogout).performClick();
        assertTrue(Launch.next(host) instanceof LoginActivity);
    }

    @Test
    public void changesTheLanguageAndRestartsTheScreenInIt() {
        open(true);
        // On the default phone configuration the language chooser is a BottomSheetDialog, with the
        // first option (English) checked.
        screen.findViewById(ViewIds.buttonLanguage).performClick();
        assertTrue(Launch.dialog() instanceof BottomSheetDialog);
        RadioButton english = Launch.dialog().findViewById(ViewIds.optionOne);
        RadioButton spanish = Launch.dialog().findViewById(ViewIds.optionTwo);
        assertTrue(english.isChecked());
        press(spanish);

        Application app = RuntimeEnvironment.getApplication();
        // Choosing Spanish stores "es" and a language_switch of "1", shows a toast and finishes
        // the host; the next activity then runs with "es" as its first locale.
        assertEquals("es", PreferenceUtils.getString(app, "language", null));
        assertEquals("1", PreferenceUtils.getString(app, "language_switch", null));
        assertEquals("Language changed", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
        Activity restarted = Launch.next(host);
        assertEquals("es", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "large-land")
    public void onATabletTheLanguageIsChosenInADialog() {
        open(true);
        screen.findViewById(ViewIds.buttonLanguage).performClick();
        assertFalse(Launch.dialog() instanceof BottomSheetDialog);
        press(Launch.dialog().findViewById(ViewIds.optionTwo));
        assertEquals("es", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "language", null));
        assertTrue(host.isFinishing());
    }

    @Test
    public void aDeniedNotificationPermissionOffersSettingsAndLeavesPushAlone() {
        open(false);
        assertFalse(pushSwitch().isChecked());
        // With the permission denied, toggling the switch asks for it; the answer -1 is
        // PackageManager.PERMISSION_DENIED, which leads to the Allow Notifications dialog.
        press(pushSwitch());
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1});
        assertTrue(Launch.texts(Launch.dialog()).contains("Allow Notifications"));
        // After the dialog's button at index 2 is pressed, the switch stays off, no further push
        // request is sent and the account keeps "Y".
        Launch.press(Launch.dialog(), 2);
        assertFalse(pushSwitch().isChecked());
        // none but the dashboard's own, at its start
        assertEquals(1, Launch.requests("UPDATE_PUSH_NOTIFICATION_PREFERENCE"));
        assertEquals("Y", M.str(ClinicServer.store().account("jdoe"), "push_enabled"));
    }
}
