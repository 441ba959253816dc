package com.ixmedex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.fragment.ChangeUsernameFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;
import clinicserver.M;

/** Change username, opened as the settings screen opens it (its "change username" row). */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsChangeUsernameTest {
    private SettingsHostActivity host;
    private View screen;

    @Before
    public void openScreen() throws Exception {
        ClinicServer.reset();
        SettingsLogin.signIn("jdoe", "Sunrise#2024");
        host = SettingsHostActivity.open(new Fragment());
        host.replaceFragmentWithBackStack(host.getValue(), ChangeUsernameFragment.newInstance(), true);
        screen = host.current().getView();
    }

    private void submit(String current, String password, String fresh, String confirm) {
        ((EditText) screen.findViewById(ViewIds.currentUsernameInput)).setText(current);
        ((EditText) screen.findViewById(ViewIds.passwordInput)).setText(password);
        ((EditText) screen.findViewById(ViewIds.newUsernameInput)).setText(fresh);
        ((EditText) screen.findViewById(ViewIds.confirmUsernameInput)).setText(confirm);
        screen.findViewById(ViewIds.submitButton).performClick();
    }

    @Test
    public void changesTheUsernameTheNextLoginNeeds() throws Exception {
        submit("jdoe", "Sunrise#2024", "janedoe", "janedoe");
        Wait.until(() -> SettingsScreens.dialogTexts().contains("Your username has been changed successfully."));
        assertEquals("janedoe", M.str(ClinicServer.store().accounts().get(0), "username"));
        assertNull(ClinicServer.store().account("jdoe"));
        assertEquals("U", Session.getInstance().getSiteId());
        assertTrue(!(host.current() instanceof ChangeUsernameFragment));
        assertEquals("-2", M.str(SettingsLogin.login("jdoe", "Sunrise#2024"), "code"));
        assertEquals("1", M.str(SettingsLogin.login("janedoe", "Sunrise#2024"), "code"));
    }

    @Test
    public void aWrongPasswordIsShownAndChangesNothing() {
        submit("jdoe", "Sunset#2024", "janedoe", "janedoe");
        Wait.until(() -> SettingsScreens.dialogTexts().contains("Password is incorrect."));
        assertEquals("jdoe", M.str(ClinicServer.store().accounts().get(0), "username"));
        assertTrue(host.current() instanceof ChangeUsernameFragment);
    }

    @Test
    public void aConfirmationThatDiffersIsNotSent() {
        submit("jdoe", "Sunrise#2024", "janedoe", "janedoe2");
        assertTrue(SettingsScreens.dialogTexts().contains("New username and confirm new username must be same."));
        assertEquals(0, SettingsScreens.requests("CHANGE_USERNAME"));
    }
}
