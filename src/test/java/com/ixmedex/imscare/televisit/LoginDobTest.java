/*
 * Tests the televisit check where a device confirms a patient's name and date of birth. setUp
 * resets the server and sets ANDROID_ID to MeetingJoinTest's device. It also grants camera, audio,
 * Bluetooth and phone permissions and puts a paid amount on appointment 3002. dobScreen joins the
 * meeting and waits for the confirmation form, and enter fills and submits that form. Each test
 * then checks either the login request and the session it created, or the refusal and the absence
 * of any session.
 */
package com.ixmedex.imscare.televisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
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
import clinicserver.Store;

/** A device new to the visit confirms the patient's name and date of birth. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginDobTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        // The store is read after the reset, so it holds only this test's data.
        store = ClinicServer.store();
        // The device id is fixed to MeetingJoinTest's value, the device the server is checked
        // against for this visit.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, MeetingJoinTest.DEVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
        store.find("appointments", "tran_id", "3002").put("paid_amt", "15.00");
    }

    /** The meeting id joined on a new device: the date-of-birth screen, once it shows the clinic. */
    private static Activity dobScreen() {
        Activity login = MeetingJoinTest.join("302481765");
        // Both the prompt and the clinic name must be showing, so the form is filled only after
        // the screen has loaded the clinic.
        Wait.until(() -> Launch.withText(login.getWindow().getDecorView(), "Please confirm who you are to join the televisit.") != null
                && Launch.withText(login.getWindow().getDecorView(), "Sunrise Family Clinic") != null);
        return login;
    }

    private static void enter(Activity login, String first, String last, String dob) {
        ((EditText) login.findViewById(R.id.etFirstName)).setText(first);
        ((EditText) login.findViewById(R.id.etLastName)).setText(last);
        ((EditText) login.findViewById(R.id.etDob)).setText(dob);
        // Idling after the click lets the requests and dialogs it triggers finish before the
        // caller checks them.
        login.findViewById(R.id.btnLogin).performClick();
        Launch.idle();
    }

    @Test
    public void nameAndDateOfBirthStartTheVisitAndVerifyTheDevice() {
        Activity login = dobScreen();
        enter(login, "Jane", "Doe", "04/12/1985");
        Intent visit = MeetingJoinTest.awaitVisit(login);
        Map<String, Object> sent = store.requestLog().stream()
                .filter(r -> "TELEVISIT_MEETING_LOGIN".equals(r.get("command"))).findFirst().get();
        // The form's month/day/year text is sent to the server in year-month-day order.
        assertEquals("1985-04-12", M.str(M.map(sent, "body"), "dob"));
        // The visit's token attribute must name a server session that belongs to patient 70001.
        Map<String, Object> session = store.session(MeetingJoinTest.visitOf(visit).getAttributes().get("token"));
        assertEquals("70001", M.str(session, "patient_id"));
    }

    @Test
    public void wrongDateOfBirthIsRefused() {
        Activity login = dobScreen();
        enter(login, "Jane", "Doe", "04/13/1985");
        // Null accepts the first dialog shown, which is the mismatch error.
        Dialog error = Launch.awaitDialog(null);
        assertTrue(Launch.texts(error.getWindow().getDecorView()).toString(), Launch.texts(error.getWindow().getDecorView())
                .contains("The name or date of birth does not match the patient of this televisit."));
        assertNull(MeetingJoinTest.startedVisit(login));
        // A refused login is recorded as exactly one failure, and no session is created for the
        // patient.
        assertEquals(1, store.collection("televisit_login_failures").size());
        assertTrue(store.sessionsOf("70001").isEmpty());
    }

    @Test
    public void emptyNameIsCheckedBeforeAnyRequest() {
        Activity login = dobScreen();
        // A first name made only of a space counts as empty, and is rejected without any
        // TELEVISIT_MEETING_LOGIN request reaching the server.
        enter(login, " ", "Doe", "04/12/1985");
        assertTrue(store.requestLog().stream().noneMatch(r -> "TELEVISIT_MEETING_LOGIN".equals(r.get("command"))));
    }
}
