/*
 * Tests changing the password on the reset clinic server, reached either from the dashboard's
 * settings or forced by the login. open fills host and screen from the dashboard. The forced-login
 * test sets only screen, which is all that type and submit need. Each test checks the outcome on
 * the server's stored account, in the dialog shown, and with a fresh sign-in, or checks that no
 * CHANGE_PASSWORD request went out when the app itself rejects the input.
 */
package com.ixmedex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;
import clinicserver.M;

/** Change password, opened as the settings screen (the dashboard's settings menu) opens it: its "change password" row. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsChangePasswordTest {
    /**
     * Set by open(), or by the forced-login test. type and submit read screen, so it must be set
     * before they run.
     */
    private Activity host;
    private View screen;

    @Before
    public void setUp() {
        // No screen is opened here, because the forced-login test starts from the login rather
        // than the dashboard.
        ClinicServer.reset();
        Launch.device();
    }

    private void open() {
        host = Launch.dashboard();
        // In settings, the row with id textSavedCards is the one that opens
        // ChangePasswordFragment.
        Launch.menu(host, R.id.action_settings, SettingsFragment.class).requireView().findViewById(ViewIds.textSavedCards).performClick();
        screen = Launch.shown(host, ChangePasswordFragment.class).requireView();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fills the three fields in order and submits. It does not wait; callers wait for the dialog
     * that follows.
     */
    private void submit(String current, String fresh, String confirm) {
        type(ViewIds.currentPasswordInput, current);
        type(ViewIds.newPasswordInput, fresh);
        type(ViewIds.confirmPasswordInput, confirm);
        screen.findViewById(ViewIds.submitButton).performClick();
    }

    @Test
    public void changesThePasswordTheNextLoginNeeds() {
        open();
        type(ViewIds.newPasswordInput, "Moonrise#2025");
        // The strength label follows the new-password field as it is typed, before anything is
        // submitted.
        assertEquals("Very strong", ((TextView) screen.findViewById(ViewIds.passwordStrengthText)).getText().toString());

        submit("Sunrise#2024", "Moonrise#2025", "Moonrise#2025");
        Wait.until(() -> Launch.texts(Launch.dialog()).contains("Your password has been changed successfully."));
        // The stored account now holds the new password.
        assertEquals("Moonrise#2025", M.str(ClinicServer.store().account("jdoe"), "password"));
        assertTrue(Launch.texts(Launch.dialog()).contains("Change Password"));

        // Closing the success dialog leads back to settings.
        Launch.press(Launch.dialog(), 1);
        Launch.shown(host, SettingsFragment.class);
        // Only the new credentials sign in.
        assertFalse(Launch.signsIn("jdoe", "Sunrise#2024"));
        assertTrue(Launch.signsIn("jdoe", "Moonrise#2025"));
    }

    @Test
    public void askedForByTheLoginItStartsTheAppOnceChanged() {
        // The flag on the stored account makes the login show the change-password screen instead
        // of going straight on.
        ClinicServer.store().account("jdoe").put("force_password_change", true);
        Launch.register("SUNRISE");
        FragmentActivity login = (FragmentActivity) Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        // The screen is hosted by the login activity, so it is found among that activity's
        // fragments once it has a view.
        Wait.until(() -> login.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChangePasswordFragment && f.getView() != null));
        screen = login.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChangePasswordFragment).findFirst().get().getView();

        submit("Sunrise#2024", "Moonrise#2025", "Moonrise#2025");
        Wait.until(() -> Launch.texts(Launch.dialog()).contains("Your password has been changed successfully."));
        Launch.press(Launch.dialog(), 1);
        // After the change, the login continues to the dashboard.
        assertTrue(Launch.next(login) instanceof DashboardActivity);
        assertTrue(Launch.signsIn("jdoe", "Moonrise#2025"));
    }

    @Test
    public void aWrongCurrentPasswordIsShownAndChangesNothing() {
        open();
        submit("Sunset#2024", "Moonrise#2025", "Moonrise#2025");
        // A wrong current password is refused by the server: the stored password stays the same
        // and the screen stays open.
        Wait.until(() -> Launch.texts(Launch.dialog()).contains("Current password is incorrect."));
        assertTrue(Launch.texts(Launch.dialog()).contains("Alert"));
        assertEquals("Sunrise#2024", M.str(ClinicServer.store().account("jdoe"), "password"));
        assertTrue(Launch.shown(host) instanceof ChangePasswordFragment);
    }

    @Test
    public void aNewPasswordWithoutASpecialCharacterIsNotSent() {
        open();
        type(ViewIds.newPasswordInput, "Moonrise2025");
        // Without a special character, the strength label reads Medium.
        assertEquals("Medium", ((TextView) screen.findViewById(ViewIds.passwordStrengthText)).getText().toString());
        submit("Sunrise#2024", "Moonrise2025", "Moonrise2025");
        assertTrue(Launch.texts(Launch.dialog()).toString(), Launch.texts(Launch.dialog()).contains(
                host.getString(com.ixmedex.modules.ResourceIds.passwordCriteriaMessage)));
        // Zero requests shows that the criteria message came from the app, before any request was
        // sent.
        assertEquals(0, Launch.requests("CHANGE_PASSWORD"));
    }
}
