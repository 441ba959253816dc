/*
 * Drives the app in Robolectric from a launcher start through the splash's routing, against an
 * in-process clinic server. Each test sets up some state, such as the intro flag, a registered
 * clinic or a saved session, then follows the chain of started activities with Launch.next. It
 * asserts which screen opens next and what the server recorded. Several tests first register and
 * log in, then call Launch.restart so that the next start is routed only by what was persisted.
 * Links and shortcuts are sent to SplashActivity directly instead of through the launcher.
 */
package com.ixmedex.imscare.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.AppIntroActivity;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.postlogin.activity.InitialActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The program from its LAUNCHER to the dashboard, and the splash's routes. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LaunchPathTest {

    @Before
    public void setUp() {
        // Resetting the server before each test keeps earlier requests, lookups and sessions out
        // of this test's request-log and session assertions.
        ClinicServer.reset();
        Launch.device();
    }

    /** First run (two clinics on the server): intro, registration (EULA, clinic code, confirm), login with the clinic's theme, dashboard. */
    @Test
    public void firstRunFromLauncherToDashboard() {
        Launch.lakeside();
        Activity intro = Launch.next(Launch.launcher());
        assertTrue(intro instanceof AppIntroActivity);
        assertTrue(Launch.texts(intro.getWindow().getDecorView()).toString(), Launch.texts(intro.getWindow().getDecorView()).contains("Appointments"));
        // The intro is paged with three taps on this control before its Get started button is
        // tapped.
        for (int i = 0; i < 3; i++) {
            Launch.tap(intro, "\u203A");
        }
        Launch.tap(intro, "Get started");
        Activity registration = Launch.next(intro);
        assertTrue(registration instanceof RegistrationActivity);

        // Passing null takes the first dialog shown. Each later awaitDialog call passes the dialog
        // seen before it, so it waits for a dialog shown after that one.
        Dialog eula = Launch.awaitDialog(null);
        ((android.app.AlertDialog) eula).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        // Accepting the EULA stores both the agreement flag and the version that was agreed to.
        assertTrue(SecurePreferences.Companion.getOrCreate(registration).getPrefBoolean("agreedEULA", false));
        assertEquals("3.1", SecurePreferences.Companion.getOrCreate(registration).getPrefString("eula_version", ""));

        ((EditText) registration.findViewById(R.id.edtIxmedexID)).setText("SUNRISE");
        Launch.tap(registration, "Find my clinic");
        Dialog result = Launch.awaitDialog(eula);
        assertTrue(Launch.texts(result.getWindow().getDecorView()).contains("Sunrise Family Clinic"));
        result.findViewById(R.id.relClinicResult).performClick();
        Launch.idle();
        Dialog confirm = Launch.awaitDialog(result);
        Launch.tap(confirm, "Confirm");
        // The lookup recorded by the server must carry the code typed above, which shows the
        // search was sent to the server.
        assertEquals("SUNRISE", M.str(ClinicServer.store().collection("clinic_lookups").get(0), "code"));

        Activity login = Launch.next(registration);
        assertTrue(login instanceof LoginActivity);
        // The clinic's name and theme show only some time after the login screen opens, so the
        // test polls instead of asserting at once.
        Wait.until(() -> Launch.withText(login.getWindow().getDecorView(), "Sunrise Family Clinic") != null && Launch.themed(login));
        // The last argument false leaves keep-me-signed-in off; the session test passes true.
        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        Activity dashboard = Launch.next(login);
        assertTrue(dashboard instanceof DashboardActivity);
        Wait.until(() -> Launch.withText(dashboard.getWindow().getDecorView(), "Appointments") != null);
        assertTrue(Launch.texts(dashboard.getWindow().getDecorView()).contains("Jane Doe"));
        // Exactly one session for patient 70001 shows that the login ran once.
        assertEquals(1, ClinicServer.store().sessionsOf("70001").size());
    }

    /** Intro seen, no clinic stored: registration. */
    @Test
    public void noClinicOpensRegistration() {
        // With intro_shown set the intro is skipped, so with no clinic stored the splash opens
        // registration.
        com.ixmedex.commonutils.utils.PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "intro_shown", true);
        assertTrue(Launch.next(Launch.launcher()) instanceof RegistrationActivity);
    }

    /** Keep me signed in: the next start signs in again through post-login (POST_LOGIN). */
    @Test
    public void savedSessionSignsInThroughPostLogin() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", true);
        Launch.next(login);
        assertTrue(SessionPrefs.isSignedIn(login));
        String token = SessionPrefs.getToken(login);

        // After the restart, only the session saved by the keep-me-signed-in login decides the
        // route, which goes through InitialActivity.
        Launch.restart();
        Activity initial = Launch.next(Launch.launcher());
        assertTrue(initial instanceof InitialActivity);
        Activity dashboard = Launch.next(initial);
        assertTrue(dashboard instanceof DashboardActivity);
        Map<String, Object> postLogin = ClinicServer.store().requestLog().stream()
                .filter(r -> "POST_LOGIN".equals(r.get("command"))).findFirst().orElse(null);
        assertNotNull(postLogin);
        // The token sent with POST_LOGIN must equal the one saved at login.
        assertEquals(token, M.str(M.map(postLogin, "body"), "token"));
        Wait.until(() -> Launch.withText(dashboard.getWindow().getDecorView(), "Appointments") != null);
    }

    /** A stored clinic without a saved session: the login screen. */
    @Test
    public void storedClinicWithoutSessionOpensLogin() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        Launch.next(login);

        // The login kept no session, so after the restart the stored clinic alone leads to the
        // login screen.
        Launch.restart();
        Activity next = Launch.next(Launch.launcher());
        assertTrue(next instanceof LoginActivity);
    }

    /** A clinic link, opened on the device, for a clinic that is not stored and that the server does not know: retry or cancel. */
    @Test
    public void unknownClinicLinkOffersRetry() {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", false);
        Launch.next(login);

        Launch.restart();
        // The link carries a clinic_id the server does not know. BROWSABLE plus setPackage limit
        // resolution to this app's activities.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://clinic.example/register?clinic_id=NOPE&src=qr"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // The link must resolve through the manifest to SplashActivity before the test starts that
        // class explicitly.
        assertEquals(SplashActivity.class.getName(), app.activityInfo.name);
        link.setClassName(RuntimeEnvironment.getApplication(), app.activityInfo.name);
        // Capturing the latest dialog first makes awaitDialog wait for a new one, not a dialog
        // left over from the login steps.
        Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Activity splash = Launch.start(link);
        Dialog retry = Launch.awaitDialog(before);
        assertTrue(Launch.texts(retry.getWindow().getDecorView()).toString(), Launch.texts(retry.getWindow().getDecorView()).contains("No clinic was found for this clinic ID."));
        Launch.tap(retry, "Cancel");
        // Cancel in the retry dialog finishes the splash.
        assertTrue(splash.isFinishing());
    }

    /** The JOIN_TELEVISIT app shortcut: the televisit join screen. */
    @Test
    public void joinTelevisitShortcutOpensTelevisitJoin() {
        // The shortcut's action is sent straight to SplashActivity by class name.
        Intent shortcut = new Intent("JOIN_TELEVISIT").setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity login = Launch.next(Launch.start(shortcut));
        assertTrue(login instanceof LoginActivity);
        // The meeting id field is checked only after idling, once the login screen has set up its
        // televisit join form.
        Launch.idle();
        assertNotNull(login.findViewById(R.id.etMeetingId));
    }
}
