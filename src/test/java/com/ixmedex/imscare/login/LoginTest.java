/*
 * Exercises the login screen under Robolectric against an in-process clinic server, checking what
 * the screens show and what reached the server's store. Each test starts from a reset server, then
 * drives the screens through the Launch helpers. It checks the results through the store's request
 * log, accounts, saved clinics and mail outbox. The two private helpers pick requests from the log
 * by command and read a field's error text.
 */
package com.ixmedex.imscare.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.fragment.ClinicListFragment;
import com.ixmedex.imscare.login.fragment.ForgotPasswordFragment;
import com.ixmedex.imscare.login.fragment.ForgotUsernameFragment;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.imscare.webview.activity.WebViewActivity;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** Sign-in, forgot password / username, saved clinics, new-user page. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginTest {

    /**
     * Runs before every test, so accounts, logged requests and mail from an earlier test never
     * count toward the assertions of the next one.
     */
    @Before
    public void setUp() {
        // Reset comes first, so the device setup that follows starts against an empty server
        // store.
        ClinicServer.reset();
        Launch.device();
    }

    /**
     * Keeps the log's order, so index 0 is the earliest request sent with that command; tests rely
     * on this to pick a specific attempt.
     */
    private static List<Map<String, Object>> requests(String command) {
        return ClinicServer.store().requestLog().stream().filter(r -> command.equals(r.get("command")))
                .collect(java.util.stream.Collectors.toList());
    }

    /**
     * Errors sit on the TextInputLayout wrappers, not on the EditTexts, so the layout id is what
     * the caller passes.
     */
    private static CharSequence error(Activity login, int layout) {
        return ((TextInputLayout) login.findViewById(layout)).getError();
    }

    /**
     * A wrong password is refused by the server and shown on the password field; the right one
     * signs in. The first sign-in of a process sends the password as typed (the server's version is
     * not known yet); once a login has told the version (28, from 22 up), it goes out as
     * Cipher.hash gives it.
     */
    @Test
    public void wrongPasswordIsRefusedThenTheRightOneSignsIn() throws Exception {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2023", false);
        // The error arrives after the server's reply, so it is polled rather than asserted right
        // after the tap.
        Wait.until(() -> "Invalid username or password.".equals(String.valueOf(error(login, R.id.et_password_main))));
        // One refused attempt leaves the counter at 1, and the successful sign-in below brings it
        // back to 0.
        assertEquals(1L, ((Number) ClinicServer.store().account("jdoe").get("failed_logins")).longValue());
        // No started activity means the refused login left the user on the login screen.
        assertNull(shadowOf(login).peekNextStartedActivity());

        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        assertTrue(Launch.next(login) instanceof DashboardActivity);
        assertEquals(0L, ((Number) ClinicServer.store().account("jdoe").get("failed_logins")).longValue());

        // A second login screen in the same process; by now a login reply has reported the server
        // version, so the next password is expected in hashed form.
        Activity again = Launch.loginScreen();
        Launch.logIn(again, "jdoe", "Sunrise#2024", false);
        assertTrue(Launch.next(again) instanceof DashboardActivity);

        List<Map<String, Object>> logins = requests("AUTHENTICATE_USER");
        // Three AUTHENTICATE_USER requests: the refused and accepted ones from the first screen,
        // and one from the second.
        assertEquals(3, logins.size());
        assertEquals("jdoe", M.str(M.map(logins.get(0), "body"), "username"));
        assertEquals("Sunrise#2023", M.str(M.map(logins.get(0), "body"), "password"));
        assertEquals("Sunrise#2024", M.str(M.map(logins.get(1), "body"), "password"));
        // Only the third request carries the hashed value; entries 0 and 1 above still match the
        // typed text.
        assertEquals(com.ixmedex.commonutils.utils.Cipher.hash("Sunrise#2024"), M.str(M.map(logins.get(2), "body"), "password"));
    }

    /** Empty fields are checked on the device: both errors, no request. */
    @Test
    public void emptyFieldsAreCheckedBeforeAnyRequest() throws Exception {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        // A username of two spaces gets the same error as an empty one, so blank input counts as
        // empty.
        Launch.logIn(login, "  ", "", false);
        assertEquals(login.getString(R.string.error_username), String.valueOf(error(login, R.id.et_username_main)));
        assertEquals(login.getString(R.string.error_password), String.valueOf(error(login, R.id.et_password_main)));
        // With the username filled but the password still empty, the password error alone is
        // rechecked.
        Launch.logIn(login, "jdoe", "", false);
        assertEquals(login.getString(R.string.error_password), String.valueOf(error(login, R.id.et_password_main)));
        // The pause and idle give any background request time to reach the log, so the empty check
        // below is not passing only because a request is still in flight.
        Thread.sleep(300);
        Launch.idle();
        assertTrue(requests("AUTHENTICATE_USER").isEmpty());
    }

    /**
     * Keep me signed in stores the username with the clinic: after a logout from the dashboard's
     * menu, the login screen shows it.
     */
    @Test
    public void keepMeSignedInRemembersTheUsername() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", true);
        Activity dashboard = Launch.next(login);
        // Waiting for the dashboard's content makes sure it is fully up before its logout menu
        // item is clicked.
        Wait.until(() -> Launch.withText(dashboard.getWindow().getDecorView(), "Appointments") != null);
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        Activity again = Launch.next(dashboard);
        assertTrue(again instanceof LoginActivity);
        // The username is filled in after the screen opens, so the field is polled.
        Wait.until(() -> "jdoe".equals(((EditText) again.findViewById(R.id.etUserName)).getText().toString()));
    }

    /** Forgot password: an unknown username is refused and the screen stays; a known one gets the mail. */
    @Test
    public void forgotPasswordMailsTheResetInstructions() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        login.findViewById(R.id.txtPassword).performClick();
        Launch.idle();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.frmModuleListLogin) instanceof ForgotPasswordFragment);

        ((EditText) login.findViewById(R.id.etUsername)).setText("nobody");
        login.findViewById(R.id.btnConfirm).performClick();
        // Each awaitDialog call here is given the dialog that was latest before the action that
        // should open a new one.
        Dialog refused = Launch.awaitDialog(ShadowDialog.getLatestDialog());
        assertTrue(Launch.texts(refused.getWindow().getDecorView()).contains("User does not exist."));
        refused.dismiss();
        assertTrue(fm.findFragmentById(R.id.frmModuleListLogin) instanceof ForgotPasswordFragment);
        // An empty outbox shows that the unknown username sent no mail.
        assertTrue(ClinicServer.store().outbox().isEmpty());

        ((EditText) login.findViewById(R.id.etUsername)).setText("jdoe ");
        login.findViewById(R.id.btnConfirm).performClick();
        Dialog sent = Launch.awaitDialog(refused);
        assertTrue(Launch.texts(sent.getWindow().getDecorView())
                .contains("Instructions to reset your password have been sent to your registered email address."));
        Map<String, Object> mail = ClinicServer.store().outbox().get(0);
        assertEquals("jane.doe@mail.example", mail.get("to"));
        assertEquals("Reset your password", mail.get("subject"));
        Launch.idle();
        // After the success dialog the container no longer holds the forgot-password fragment, so
        // the screen has moved on.
        assertFalse(fm.findFragmentById(R.id.frmModuleListLogin) instanceof ForgotPasswordFragment);
    }

    /** Forgot username: the date of birth from the picker; a wrong last name finds no account. */
    @Test
    public void forgotUsernameMailsTheUsername() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        login.findViewById(R.id.txtUsername).performClick();
        Launch.idle();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager();
        assertTrue(fm.findFragmentById(R.id.frmModuleListLogin) instanceof ForgotUsernameFragment);

        ((EditText) login.findViewById(R.id.etFirstName)).setText("Jane");
        ((EditText) login.findViewById(R.id.etLastName)).setText("Dough");
        ((EditText) login.findViewById(R.id.etZip)).setText("97477");
        login.findViewById(R.id.txtDateOfBirth).performClick();
        Launch.idle();
        // The picker is added as a fragment under this tag, and showing it is asynchronous, so it
        // is polled.
        Wait.until(() -> fm.findFragmentByTag("DatePickerDialog") != null);
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker =
                (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) fm.findFragmentByTag("DatePickerDialog");
        // Months here are zero-based: 3 means April, which gives "04-12-1985" on screen.
        picker.onDayOfMonthSelected(1985, 3, 12);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Launch.idle();
        // The field shows month-day-year, while the request below carries year-month-day
        // ("1985-04-12") for the same date.
        assertEquals("04-12-1985", ((TextView) login.findViewById(R.id.txtDateOfBirth)).getText().toString());

        login.findViewById(R.id.btnConfirm).performClick();
        // The picker's dialog was the latest one before the confirm tap, so the refusal dialog is
        // awaited after it.
        Dialog refused = Launch.awaitDialog(picker.getDialog());
        assertTrue(Launch.texts(refused.getWindow().getDecorView()).contains("No account matches the details you entered."));
        refused.dismiss();
        assertTrue(ClinicServer.store().outbox().isEmpty());
        // The username lookup goes out under the FORGOT_PASSWORD command, and entry 0 is the
        // refused attempt with the wrong last name.
        Map<String, Object> sentBody = M.map(requests("FORGOT_PASSWORD").get(0), "body");
        assertEquals("1985-04-12", M.str(sentBody, "bdate"));

        ((EditText) login.findViewById(R.id.etLastName)).setText("Doe");
        login.findViewById(R.id.btnConfirm).performClick();
        Dialog sent = Launch.awaitDialog(refused);
        assertTrue(Launch.texts(sent.getWindow().getDecorView()).contains("Your username has been sent to your registered email address."));
        // The outbox was empty after the refusal, so entry 0 is this mail.
        assertEquals("Your username is jdoe.", ClinicServer.store().outbox().get(0).get("body"));
    }

    /** Two saved clinics: switch to the other one, then remove it. */
    @Test
    public void savedClinicsSwitchAndRemove() {
        Launch.lakeside();
        Launch.register("SUNRISE");
        Activity sunrise = Launch.loginScreen();
        Launch.logIn(sunrise, "jdoe", "Sunrise#2024", false);
        Launch.next(sunrise);
        Launch.register("LAKESIDE");
        Activity lakeside = Launch.loginScreen("Lakeside Clinic");
        Launch.logIn(lakeside, "msmith", "Lakeside#2024", false);
        Launch.next(lakeside);
        // Signing in to each clinic saves it, so two clinics are stored.
        assertEquals(2, Launch.storedClinics().size());

        // The relaunch opens on Lakeside, the clinic shown in the header checked below.
        Activity login = Launch.relaunch("Lakeside Clinic");
        login.findViewById(R.id.txtSignWithOtherClinic).performClick();
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager();
        Wait.until(() -> fm.findFragmentById(R.id.frmModuleListLogin) instanceof ClinicListFragment
                && Launch.withText(login.getWindow().getDecorView(), "Sunrise Family Clinic") != null);
        // The header keeps the current clinic while the list offers the others.
        assertEquals("Lakeside Clinic", ((TextView) login.findViewById(R.id.txtClinicNameDefault)).getText().toString());

        // Switch: the other clinic's row, confirmed.
        Dialog before = ShadowDialog.getLatestDialog();
        RecyclerView others = Launch.firstOf(login.findViewById(R.id.listOfClinics), RecyclerView.class);
        // One row: the list holds only the clinic that is not current.
        assertEquals(1, others.getChildCount());
        others.getChildAt(0).performClick();
        Launch.idle();
        Dialog confirm = Launch.awaitDialog(before);
        assertTrue(Launch.texts(confirm.getWindow().getDecorView()).contains(login.getString(R.string.confirm_clinic_message)));
        Launch.tap(confirm, login.getString(R.string.alert_button_yes));
        Wait.until(() -> fm.findFragmentById(R.id.frmModuleListLogin) instanceof com.ixmedex.imscare.login.fragment.LoginFragment
                && Launch.withText(login.getWindow().getDecorView(), "Sunrise Family Clinic") != null);
        // "100200300" belongs to Sunrise, as the check near the end shows: it is the portal id
        // left after Lakeside is removed.
        assertEquals("100200300", ClientDataModel.getInstance().getPortal_id());
        // The login screen asks the chosen clinic's own server for its theme.
        Wait.until(() -> "portal.sunrise-clinic.example".equals(Launch.lastRequest("GET_THEME").get("host")));
        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        assertTrue(Launch.next(login) instanceof DashboardActivity);

        // Remove: the other clinic (now Lakeside) from its row's delete icon, confirmed.
        Activity again = Launch.relaunch("Sunrise Family Clinic");
        again.findViewById(R.id.txtSignWithOtherClinic).performClick();
        androidx.fragment.app.FragmentManager fm2 = ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager();
        Wait.until(() -> Launch.withText(again.getWindow().getDecorView(), "Lakeside Clinic") != null);
        RecyclerView list = Launch.firstOf(again.findViewById(R.id.listOfClinics), RecyclerView.class);
        Dialog before2 = ShadowDialog.getLatestDialog();
        // After the switch Sunrise is current, so row 0 is Lakeside, the only other clinic.
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        Launch.idle();
        Dialog delete = Launch.awaitDialog(before2);
        assertTrue(Launch.texts(delete.getWindow().getDecorView()).contains(again.getString(R.string.delete_message_list)));
        Launch.tap(delete, again.getString(R.string.alert_button_yes));
        Wait.until(() -> Launch.storedClinics().size() == 1);
        assertEquals("100200300", Launch.storedClinics().get(0).getPortal_id());
        // Deleting a row leaves the user on the clinic list rather than returning to the login
        // form.
        assertTrue(fm2.findFragmentById(R.id.frmModuleListLogin) instanceof ClinicListFragment);
        // The row disappears from the list only after the store has shrunk, so it is polled
        // separately.
        Wait.until(() -> Launch.withText(again.getWindow().getDecorView(), "Lakeside Clinic") == null);
    }

    /** The only clinic, removed from the list after its confirmation: nothing is left on the device. */
    @Test
    public void removingTheOnlyClinicEmptiesTheDevice() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        Launch.next(login);
        Activity again = Launch.relaunch("Sunrise Family Clinic");
        again.findViewById(R.id.txtSignWithOtherClinic).performClick();
        // The view may not be in the layout yet when the link is clicked, hence the null check
        // inside the wait.
        Wait.until(() -> ((TextView) again.findViewById(R.id.txtClinicNameDefault)) != null
                && "Sunrise Family Clinic".contentEquals(((TextView) again.findViewById(R.id.txtClinicNameDefault)).getText()));
        Dialog before = ShadowDialog.getLatestDialog();
        // With no other clinic rows, the delete icon is looked up across the whole screen instead
        // of inside a list row.
        again.findViewById(R.id.imgDelete).performClick();
        Launch.idle();
        Dialog confirm = Launch.awaitDialog(before);
        assertTrue(Launch.texts(confirm.getWindow().getDecorView()).contains(again.getString(R.string.delete_message_list)));
        Launch.tap(confirm, again.getString(R.string.alert_button_yes));
        // An empty store after the confirmation shows that the only clinic was removed from the
        // device.
        Wait.until(() -> Launch.storedClinics().isEmpty());
    }

    /** The new-user link opens the clinic's registration page in the web view screen. */
    @Test
    public void newUserOpensTheClinicsRegistrationPage() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        login.findViewById(R.id.relNewUser).performClick();
        // getNextStartedActivity consumes the intent, and that same intent is started below to
        // open the web screen.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected address is the clinic's registration URL from its login page settings with
        // the device number parameter appended; the extra must match it exactly.
        String url = M.str(M.map(ClinicServer.store().clinic("SUNRISE"), "login_page_parameters"), "REGISTER_PATIENT_URL")
                + "&app_device_no=5f3c1a9e7b2d4c60";
        assertEquals(url, page.getStringExtra("WEBVIEWURL"));
        Activity web = Launch.start(page);
        android.webkit.WebView view = Launch.firstOf(web.getWindow().getDecorView(), android.webkit.WebView.class);
        assertNotNull(view);
        // The web view must load exactly the URL passed in the intent extra, with nothing added or
        // dropped.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
