/*
 * Drives today's visit screen from the dashboard against the in-process clinic server, which is
 * reset before each test, with the geofence state set to say which offices the device is inside.
 * openScreen puts the device in the main office and waits for the visit's row to load. checkIn
 * taps Check in, confirms, checks the copay text and answers it. Each test then reads the server's
 * store to see what the app changed there. The @After empties the fences, because GeofenceState is
 * static and would otherwise carry this test's office into the next one.
 */
package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.newforms.model.datamodel.DmFormURLRequest;
import com.ixmedex.modules.newforms.view.NewFormsActivity;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Today's visit (dashboard module 338, TodaysVisitFragment2): today's appointments, check-in at the
 * office the device is in (the clinic's location check-in, allow_self_checkin "A") with the copay
 * warning the server asks the patient to accept, then the visit's forms.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class TodaysVisitTest {

    /**
     * Taken right after ClinicServer.reset, so each test reads and edits the data of its own
     * reset.
     */
    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    @After
    public void leave() {
        // GeofenceState lives in a static companion, so it is emptied here to keep this test's
        // office out of the tests that follow.
        insideFences();
    }

    /**
     * A fence id; the office picker shows the part after the underscores, "SUN - Sunrise Main
     * Office", as the two-office test checks.
     */
    static final String MAIN_OFFICE = "11___SUN - Sunrise Main Office";

    /** What the geofence service leaves when the device is inside these offices' fences (none: outside all). */
    static void insideFences(String... fenceIds) {
        // Cleared before adding, so each call replaces the set rather than growing it; a call with
        // no arguments leaves the device outside every fence.
        GeofenceState.Companion.getEnteredFenceIds().clear();
        GeofenceState.Companion.getEnteredFenceIds().addAll(List.of(fenceIds));
        // Wrapped in an ArrayList because List.of gives an unmodifiable list, and the state may
        // need one it can change.
        GeofenceState.Companion.setFenceInRangeObservable(new ArrayList<>(List.of(fenceIds)));
        GeofenceState.Companion.setCurrentFenceId("");
        GeofenceState.Companion.setMonitoring(false);
    }

    /** Today's visit, from the notification the patient opens on the dashboard, once it lists the visit. */
    private Activity openScreen() {
        insideFences(MAIN_OFFICE);
        Activity dash = Launch.dashboard();
        // Opens module 338 the way its dashboard notification does, and expects
        // TodaysVisitFragment2 to be the fragment shown.
        View screen = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        // The list comes from the server off the main thread, so the test waits for the visit's
        // row instead of reading it once.
        Wait.until(() -> Launch.texts(screen).contains("Follow-up visit"));
        return dash;
    }

    /** Taps Check in on the row and confirms; answers the server's copay question with the given button. */
    private Dialog checkIn(Activity dash, int copayAnswer) {
        View screen = Launch.shown(dash).requireView();
        // Checked before the tap: a disabled button would ignore it, and the dialog wait below
        // would then fail only on its timeout.
        assertTrue(Launch.withText(screen, "Check in").isEnabled());
        Launch.tap(screen, "Check in");
        Dialog confirm = Launch.awaitDialog(null);
        // Button 1 accepts; the decline test passes 2 as the copay answer.
        Launch.press(confirm, 1);
        Dialog copay = Launch.awaitDialog(confirm);
        assertTrue(Launch.texts(copay).contains(
                "A copay of $25.00 is due for this visit. You can pay it at the front desk. Check in now?"));
        Launch.press(copay, copayAnswer);
        return copay;
    }

    @Test
    public void checkInAfterTheCopayWarningOpensTheForms() {
        Activity dash = openScreen();
        assertTrue(Launch.texts(Launch.shown(dash).requireView()).containsAll(
                java.util.List.of("10:30 AM", "Follow-up visit", "Sunrise Main Office, Room 2", "Check in")));

        // The copay question appears because visit 3001's copay is unpaid here; VisitFormsTest
        // pays it and gets no such dialog.
        Dialog copay = checkIn(dash, 1);
        Dialog done = Launch.awaitDialog(copay);
        assertTrue(Launch.texts(done).contains("You are checked in. Would you like to fill in your forms now?"));

        // The check-in reached the server: the stored appointment now has the checked-in status
        // and a check-in id.
        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        assertEquals("checked_in", M.str(appt, "status"));
        assertEquals("1001", M.str(appt, "checkin_id"));

        // The clinic's server (28) signs forms in the web forms screen.
        Launch.press(done, 1);
        // Yes to the forms starts NewFormsActivity; its form_url_bundle carries 3001 as the
        // schedule id and 201 as the employee id.
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(NewFormsActivity.class.getName(), next.getComponent().getClassName());
        DmFormURLRequest request = next.getParcelableExtra("form_url_bundle");
        assertEquals("3001", request.getScheduleId());
        assertEquals("201", request.getEmpId());
    }

    /** Two more visits today, at 4:20 PM and 9:40 AM with the other doctor: listed by time, the doctor's name once titled. */
    @Test
    @SuppressWarnings("unchecked")
    public void todaysVisitsAreListedByTimeWithTheirDoctor() {
        // Text order would put "16:20:00" before "9:40:00", and both after the 10:30 visit, so the
        // expected order below holds only if times are compared as times.
        for (String[] visit : new String[][] {{"3101", "16:20:00", "Lab work"}, {"3102", "9:40:00", "Blood draw"}}) {
            Map<String, Object> appt = (Map<String, Object>) M.copy(store.find("appointments", "tran_id", "3001"));
            appt.put("tran_id", visit[0]);
            appt.put("schedule_time", visit[1]);
            appt.put("procname", visit[2]);
            appt.put("doctor_id", "202");
            store.collection("appointments").add(appt);
        }
        insideFences(MAIN_OFFICE);
        Activity dash = Launch.dashboard();
        View screen = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        // Waits for all three rows, since openScreen's wait on a single row could pass before the
        // other two are shown.
        Wait.until(() -> Launch.texts(screen).containsAll(List.of("Blood draw", "Follow-up visit", "Lab work")));
        List<String> texts = Launch.texts(screen);
        // Expected order: Blood draw at 9:40, Follow-up visit at 10:30, Lab work at 16:20; on
        // failure the message prints every text.
        assertTrue(texts.toString(), texts.indexOf("Blood draw") < texts.indexOf("Follow-up visit") && texts.indexOf("Follow-up visit") < texts.indexOf("Lab work"));
        // The title "Dr." must appear once and never twice.
        assertTrue(texts.toString(), texts.contains("Dr. Ellie Sattler") && !texts.contains("Dr. Dr. Ellie Sattler"));
    }

    @Test
    public void declinedCopayWarningLeavesTheVisitUnchecked() {
        checkIn(openScreen(), 2);
        Launch.idle();
        assertEquals("scheduled", M.str(store.find("appointments", "tran_id", "3001"), "status"));
        // Exactly one CHECKIN_PATIENT request, the one whose answer asked about the copay;
        // declining sends no second request and the appointment stays scheduled.
        assertEquals(1, store.requestLog().stream().filter(r -> "CHECKIN_PATIENT".equals(M.str(r, "command"))).count());
    }

    @Test
    public void insideTwoOfficesThePatientPicksTheOneToCheckInAt() {
        // With two fences entered at once, the screen asks which office to use before it lists
        // anything.
        insideFences(MAIN_OFFICE, "12___SUE - Sunrise Eastside");
        Activity dash = Launch.dashboard();
        View screen = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        Dialog offices = Launch.awaitDialog(null);
        assertTrue(Launch.texts(offices).containsAll(List.of("Select your office", "SUN - Sunrise Main Office", "SUE - Sunrise Eastside")));
        Launch.tapRow(offices.getWindow().getDecorView(), "SUE - Sunrise Eastside");
        // The visit is at the Main Office.
        Wait.until(() -> Launch.texts(screen).contains("You have no appointments today."));

        // The office selector opens the picker again; the wait is given the first picker, so it
        // waits for a new dialog.
        screen.findViewById(ViewIds.clinicSelectorLayout).performClick();
        Launch.idle();
        Dialog again = Launch.awaitDialog(offices);
        Launch.tapRow(again.getWindow().getDecorView(), "SUN - Sunrise Main Office");
        // Check in appears once the Main Office's list has loaded, and the check-in then goes
        // through as in the first test.
        Wait.until(() -> Launch.withText(screen, "Check in") != null);
        checkIn(dash, 1);
        // The check-in answers off the main thread, so the status is polled until it changes.
        Wait.until(() -> M.eq(M.str(store.find("appointments", "tran_id", "3001"), "status"), "checked_in"));
    }
}
