package com.ixmedex.imscare.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * Registration's own rules (the clinic code) and the EULA and privacy
 * statement the dashboard asks for after sign-in (UPDATE_EULA_FOR_USER, UPDATE_PRIVACY_POLICY,
 * STOP_POLICY_DISPLAY).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegistrationTest {

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
    }

    private static List<Map<String, Object>> requests(String command) {
        return ClinicServer.store().requestLog().stream().filter(r -> command.equals(r.get("command")))
                .collect(Collectors.toList());
    }

    /** The registration screen from the launcher (intro seen), with its EULA dialog. */
    private static Activity registration() {
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "intro_shown", true);
        return Launch.next(Launch.launcher());
    }

    /** An empty clinic code is refused on the device; an unknown one by the server. */
    @Test
    public void emptyOrUnknownClinicCodeIsRefused() {
        Activity registration = registration();
        Dialog eula = Launch.awaitDialog(null);
        ((AlertDialog) eula).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();

        Launch.tap(registration, "Find my clinic");
        assertEquals(registration.getString(R.string.err_enter_search_criteria), ShadowToast.getTextOfLatestToast());

        ((EditText) registration.findViewById(R.id.edtIxmedexID)).setText("NOPE");
        Launch.tap(registration, "Find my clinic");
        Dialog refused = Launch.awaitDialog(eula);
        assertTrue(Launch.texts(refused.getWindow().getDecorView()).contains(registration.getString(R.string.msg_no_clinic_found)));
        assertTrue(ClinicServer.store().collection("clinic_lookups").isEmpty());
        assertNull(shadowOf(registration).peekNextStartedActivity());
    }

    /**
     * After sign-in the dashboard asks for the EULA the account has not accepted (UPDATE_EULA_FOR_USER),
     * then the privacy statement and the clinic's own policy, two pages (UPDATE_PRIVACY_POLICY); all
     * are recorded on the account.
     */
    @Test
    public void eulaAndPrivacyAcceptedOnTheDashboard() {
        Activity dashboard = Launch.dashboard();
        Dialog eula = Launch.awaitDialog(null);
        Launch.tap(eula, dashboard.getString(R.string.agree));
        Wait.until(() -> !requests("UPDATE_EULA_FOR_USER").isEmpty());
        assertEquals("70001", M.str(ClinicServer.store().collection("eula_acceptances").get(0), "patient_id"));
        Map<String, Object> account = ClinicServer.store().account("jdoe");

        Dialog privacy = Launch.awaitDialog(eula);
        assertTrue(Launch.texts(privacy.getWindow().getDecorView()).contains(dashboard.getString(R.string.policy_count, "1", "2")));
        Launch.tap(privacy, dashboard.getString(R.string.privacy_continue));
        assertTrue(Launch.texts(privacy.getWindow().getDecorView()).contains(dashboard.getString(R.string.policy_count, "2", "2")));
        Launch.tap(privacy, dashboard.getString(R.string.privacy_accept));
        Wait.until(() -> "2.0".equals(M.str(account, "privacy_accepted_version")));
        assertEquals("1.0", M.str(account, "custom_privacy_accepted_version"));
        Wait.until(() -> !privacy.isShowing());
    }

    /**
     * A clinic server older than 21: the privacy statement has "do not show again" and OK
     * (STOP_POLICY_DISPLAY); unchecked, nothing is sent.
     */
    @Test
    public void doNotShowThePrivacyStatementAgainOnAnOlderServer() {
        ClinicServer.store().clinic("SUNRISE").put("version", "20");
        Activity dashboard = Launch.dashboard();
        Dialog eula = Launch.awaitDialog(null);
        Launch.tap(eula, dashboard.getString(R.string.agree));
        Dialog privacy = Launch.awaitDialog(eula);
        ((android.widget.CheckBox) privacy.findViewById(R.id.chkDoNotShowAgain)).setChecked(true);
        ((AlertDialog) privacy).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "2.0".equals(M.str(ClinicServer.store().account("jdoe"), "privacy_display_stopped_version")));
        assertEquals("2.0", M.str(M.map(requests("STOP_POLICY_DISPLAY").get(0), "body"), "privacy_version"));
    }
}
