/*
 * Tests changing the username from the dashboard's settings against the reset clinic server.
 * openScreen opens the screen before each test, so every test starts on it. submit fills the four
 * fields and taps submit. The checks cover the stored account, the dialog, whether the screen
 * stays open, and which username can sign in afterwards.
 */
package com.ixmedex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.fragment.ChangeUsernameFragment;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;
import clinicserver.M;

/** Change username, opened as the settings screen (the dashboard's settings menu) opens it: its "change username" row. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsChangeUsernameTest {
    /**
     * Set in openScreen, which runs before each test.
     */
    private Activity host;
    private View screen;

    @Before
    public void openScreen() {
        ClinicServer.reset();
        Launch.device();
        host = Launch.dashboard();
        // In settings, the row with id textProfile opens ChangeUsernameFragment.
        Launch.menu(host, R.id.action_settings, SettingsFragment.class).requireView().findViewById(ViewIds.textProfile).performClick();
        screen = Launch.shown(host, ChangeUsernameFragment.class).requireView();
    }

    private void submit(String current, String password, String fresh, String confirm) {
        ((EditText) screen.findViewById(ViewIds.currentUsernameInput)).setText(current);
        ((EditText) screen.findViewById(ViewIds.passwordInput)).setText(password);
        ((EditText) screen.findViewById(ViewIds.newUsernameInput)).setText(fresh);
        ((EditText) screen.findViewById(ViewIds.confirmUsernameInput)).setText(confirm);
        // Does not wait; each test waits for or checks the dialog itself.
        screen.findViewById(ViewIds.submitButton).performClick();
    }

    @Test
    public void changesTheUsernameTheNextLoginNeeds() {
        submit("jdoe", "Sunrise#2024", "janedoe", "janedoe");
        Wait.until(() -> Launch.texts(Launch.dialog()).contains("Your username has been changed successfully."));
        // The account is read by index, because the name it was stored under has changed.
        assertEquals("janedoe", M.str(ClinicServer.store().accounts().get(0), "username"));
        assertNull(ClinicServer.store().account("jdoe"));
        assertEquals("U", Session.getInstance().getSiteId());
        // A successful change leaves the screen.
        assertFalse(Launch.shown(host) instanceof ChangeUsernameFragment);
        assertFalse(Launch.signsIn("jdoe", "Sunrise#2024"));
        assertTrue(Launch.signsIn("janedoe", "Sunrise#2024"));
    }

    @Test
    public void aWrongPasswordIsShownAndChangesNothing() {
        submit("jdoe", "Sunset#2024", "janedoe", "janedoe");
        Wait.until(() -> Launch.texts(Launch.dialog()).contains("Password is incorrect."));
        // A wrong password is refused by the server, and the username stays the same.
        assertEquals("jdoe", M.str(ClinicServer.store().accounts().get(0), "username"));
        assertTrue(Launch.shown(host) instanceof ChangeUsernameFragment);
    }

    @Test
    public void aConfirmationThatDiffersIsNotSent() {
        submit("jdoe", "Sunrise#2024", "janedoe", "janedoe2");
        assertTrue(Launch.texts(Launch.dialog()).contains("New username and confirm new username must be same."));
        // A confirmation that differs is rejected in the app: zero CHANGE_USERNAME requests were
        // sent.
        assertEquals(0, Launch.requests("CHANGE_USERNAME"));
    }
}
