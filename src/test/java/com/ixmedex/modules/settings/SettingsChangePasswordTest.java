package com.ixmedex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.callbacks.StartScreenProvider;
import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import clinicserver.ClinicServer;
import clinicserver.M;

/** Change password, opened as the settings screen opens it (its "change password" row). */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsChangePasswordTest {
    private SettingsHostActivity host;
    private View screen;

    @Before
    public void openScreen() throws Exception {
        ClinicServer.reset();
        SettingsLogin.signIn("jdoe", "Sunrise#2024");
        host = SettingsHostActivity.open(new Fragment());
        host.replaceFragmentWithBackStack(host.getValue(), ChangePasswordFragment.newInstance(), true);
        screen = host.current().getView();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void submit(String current, String fresh, String confirm) {
        type(ViewIds.currentPasswordInput, current);
        type(ViewIds.newPasswordInput, fresh);
        type(ViewIds.confirmPasswordInput, confirm);
        screen.findViewById(ViewIds.submitButton).performClick();
    }

    @Test
    public void changesThePasswordTheNextLoginNeeds() throws Exception {
        type(ViewIds.newPasswordInput, "Moonrise#2025");
        assertEquals("Very strong", ((TextView) screen.findViewById(ViewIds.passwordStrengthText)).getText().toString());

        submit("Sunrise#2024", "Moonrise#2025", "Moonrise#2025");
        Wait.until(() -> SettingsScreens.dialogTexts().contains("Your password has been changed successfully."));
        assertEquals("Moonrise#2025", M.str(ClinicServer.store().account("jdoe"), "password"));
        assertTrue(SettingsScreens.dialogTexts().contains("Change Password"));

        SettingsScreens.tapPositive();
        assertTrue(host.current() instanceof Fragment && !(host.current() instanceof ChangePasswordFragment));
        assertEquals("-2", M.str(SettingsLogin.login("jdoe", "Sunrise#2024"), "code"));
        assertEquals("1", M.str(SettingsLogin.login("jdoe", "Moonrise#2025"), "code"));
    }

    @Test
    public void askedForByTheLoginItStartsTheAppOnceChanged() throws Exception {
        ClinicServer.store().account("jdoe").put("force_password_change", true);
        SettingsLogin.signIn("jdoe", "Sunrise#2024");
        SettingsHostActivity login = SettingsHostActivity.open(new Fragment());
        login.startScreen = StartScreenProvider.StartScreen.LOGIN;
        login.showDialogWithBackStack(login.getValue(), ChangePasswordFragment.newInstance(), true);
        screen = login.current().getView();

        submit("Sunrise#2024", "Moonrise#2025", "Moonrise#2025");
        Wait.until(() -> SettingsScreens.dialogTexts().contains("Your password has been changed successfully."));
        SettingsScreens.tapPositive();
        assertEquals(1, login.startRequests);
        assertEquals("1", M.str(SettingsLogin.login("jdoe", "Moonrise#2025"), "code"));
    }

    @Test
    public void aWrongCurrentPasswordIsShownAndChangesNothing() {
        submit("Sunset#2024", "Moonrise#2025", "Moonrise#2025");
        Wait.until(() -> SettingsScreens.dialogTexts().contains("Current password is incorrect."));
        assertTrue(SettingsScreens.dialogTexts().contains("Alert"));
        assertEquals("Sunrise#2024", M.str(ClinicServer.store().account("jdoe"), "password"));
        assertTrue(host.current() instanceof ChangePasswordFragment);
    }

    @Test
    public void aNewPasswordWithoutASpecialCharacterIsNotSent() {
        type(ViewIds.newPasswordInput, "Moonrise2025");
        assertEquals("Medium", ((TextView) screen.findViewById(ViewIds.passwordStrengthText)).getText().toString());
        submit("Sunrise#2024", "Moonrise2025", "Moonrise2025");
        assertTrue(SettingsScreens.dialogTexts().toString(), SettingsScreens.dialogTexts().contains(
                host.getString(com.ixmedex.modules.ResourceIds.passwordCriteriaMessage)));
        assertEquals(0, SettingsScreens.requests("CHANGE_PASSWORD"));
    }
}
