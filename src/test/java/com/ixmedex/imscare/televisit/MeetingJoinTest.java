/*
 * Drives the televisit join flow against ClinicServer. setUp resets the server, points the device
 * id at DEVICE and grants four permissions; each test then seeds the store, for example with a
 * paid copay or an open session, before it joins. join types a meeting id on the login screen and
 * taps Join Now. awaitVisit and startedVisit poll the login activity's started intents for a
 * TeleMedicineActivity launch, and visitOf pulls the SessionInfo out of that intent's extras. sent
 * reduces the server's request log to strings, so tests can check which calls went out;
 * VisitFormListTest reuses these static helpers.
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
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Joining a televisit by its meeting id, from the login screen's join button and
 * from a televisit link (the JOIN_TELEVISIT shortcut's route is LaunchPathTest's).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeetingJoinTest {
    /**
     * Written into Settings.Secure.ANDROID_ID in setUp and passed to openSession, so the session a
     * test opens is tied to the id the app reads; the first test checks the visit session's
     * device_id against it.
     */
    static final String DEVICE = "a1b2c3d4e5f60718";

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        // Read after reset, so the field holds the store of the freshly reset server.
        store = ClinicServer.store();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Granting these to the application before any screen opens makes permission checks during
        // the join pass without the test answering prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
    }

    /** The login screen's "Join televisit", the meeting id typed and Join Now tapped. */
    static Activity join(String meetingId) {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        login.findViewById(R.id.btnJoinTelevisit).performClick();
        Launch.idle();
        EditText id = login.findViewById(R.id.etMeetingId);
        // Characters are appended one at a time rather than set at once, so any text watcher on
        // the field sees each keystroke; the first test shows the effect: 302481765 ends up
        // displayed as 302-481-765.
        for (char ch : meetingId.toCharArray()) {
            id.append(String.valueOf(ch));
        }
        login.findViewById(R.id.btnJoinNow).performClick();
        Launch.idle();
        return login;
    }

    static List<String> sent() {
        // Each log entry becomes one string: its command if it has one, otherwise its path. For
        // example, the validate call appears as /api/televisit/validate, while the details call
        // appears as TELEVISIT_MEETING_DETAILS.
        return ClinicServer.store().requestLog().stream()
                .map(r -> r.get("command") != null ? M.str(r, "command") : M.str(r, "path"))
                .collect(Collectors.toList());
    }

    @Test
    public void meetingIdOnAVerifiedDeviceStartsTheVisit() {
        // Marks appointment 3002's copay as paid; without this the join stops at the copay prompt,
        // as copayDueAsksToPayBeforeTheVisit shows.
        store.find("appointments", "tran_id", "3002").put("paid_amt", "15.00");
        // Opens a session for jdoe bound to DEVICE before the join.
        store.openSession(store.account("jdoe"), DEVICE, true);

        Activity login = join("302481765");
        assertEquals("302-481-765", ((EditText) login.findViewById(R.id.etMeetingId)).getText().toString());
        Intent visit = awaitVisit(login);

        // The failure message prints the whole request list, so a missing call can be read off
        // directly.
        assertTrue(sent().toString(), sent().containsAll(List.of("/api/televisit/validate", "TELEVISIT_MEETING_DETAILS")));
        // The token request is matched by the end of its path only.
        assertTrue(sent().toString(), sent().stream().anyMatch(p -> p.endsWith("/oauth/token/project")));
        SessionInfo info = visitOf(visit);
        assertEquals("3002", info.getAttributes().get("schedule_id"));
        // The SessionInfo carries the provider's name as its session token. Its attributes hold
        // the schedule id and a token that resolves to a server session for patient 70001 on
        // DEVICE.
        assertEquals("Dr. Alan Grant", info.getSessionToken());
        Map<String, Object> session = store.session(info.getAttributes().get("token"));
        assertEquals("70001", M.str(session, "patient_id"));
        assertEquals(DEVICE, M.str(session, "device_id"));
    }

    /** The visit screen's intent, once the join has started it. */
    static Intent awaitVisit(Activity from) {
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] visit = new Intent[1];
        Wait.until(() -> (visit[0] = startedVisit(from)) != null);
        return visit[0];
    }

    /** The visit screen's intent among the activities started so far, or null. */
    static Intent startedVisit(Activity from) {
        // Each call to getNextStartedActivityForResult takes the next recorded start off the
        // queue. Intents for other activities are therefore dropped, and a later call only sees
        // activities started after this one returned.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            // Intents without an explicit component are skipped instead of dereferenced.
            if (r.intent.getComponent() != null && TeleMedicineActivity.class.getName().equals(r.intent.getComponent().getClassName())) {
                return r.intent;
            }
        }
        return null;
    }

    /** The SessionInfo the visit screen is started with. */
    static SessionInfo visitOf(Intent visit) {
        // The extra's key is not relied on: the first extra holding a SessionInfo is returned, and
        // if none does, the test fails with the extras listed.
        for (String k : visit.getExtras().keySet()) {
            if (visit.getExtras().get(k) instanceof SessionInfo) {
                return (SessionInfo) visit.getExtras().get(k);
            }
        }
        throw new AssertionError("no SessionInfo in " + visit.getExtras());
    }

    @Test
    public void copayDueAsksToPayBeforeTheVisit() {
        store.openSession(store.account("jdoe"), DEVICE, true);

        Activity login = join("302481765");
        // Without a paid_amt on appointment 3002, the join ends at a copay prompt instead of
        // starting the visit.
        Dialog pay = Launch.awaitDialog(null);
        assertTrue(Launch.texts(pay.getWindow().getDecorView()).contains("A copay is due for this televisit. Do you want to pay it now?"));
        Launch.tap(pay, "Not now");
        // Declining leaves no TeleMedicineActivity among the login activity's started intents.
        assertNull(startedVisit(login));
    }

    /** A televisit link opens the join screen with its meeting id filled in; Join Now starts the visit. */
    @Test
    public void televisitLinkFillsTheMeetingId() {
        store.find("appointments", "tran_id", "3002").put("paid_amt", "15.00");
        store.openSession(store.account("jdoe"), DEVICE, true);
        Launch.register("SUNRISE");
        // The view intent is sent explicitly to SplashActivity, with the dashed meeting id as the
        // last segment of the URI path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://clinic.example/televisit/302-481-765"))
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // The test expects the activity that the splash opens to be the login screen with its join
        // field already filled.
        Activity login = Launch.next(Launch.start(link));
        assertEquals("302-481-765", ((EditText) login.findViewById(R.id.etMeetingId)).getText().toString());
        login.findViewById(R.id.btnJoinNow).performClick();
        assertEquals("3002", visitOf(awaitVisit(login)).getAttributes().get("schedule_id"));
    }

    @Test
    public void unknownMeetingIdIsRefused() {
        Activity login = join("999888777");
        Dialog error = Launch.awaitDialog(null);
        assertTrue(Launch.texts(error.getWindow().getDecorView()).contains("No televisit was found for this meeting ID."));
        assertTrue(!sent().contains("TELEVISIT_MEETING_DETAILS"));
        assertNull(startedVisit(login));
    }

    @Test
    public void emptyMeetingIdSendsNothing() {
        // With an empty id the loop in join appends nothing. The field shows its own error, and no
        // validate request is sent.
        Activity login = join("");
        assertEquals("Please enter the meeting ID.", String.valueOf(((EditText) login.findViewById(R.id.etMeetingId)).getError()));
        assertTrue(sent().toString(), !sent().contains("/api/televisit/validate"));
    }
}
