package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixmedex.commonutils.geofenceutils.GeofenceState;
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

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        VisitLogin.signIn();
    }

    @After
    public void leave() {
        insideFences();
    }

    static final String MAIN_OFFICE = "11___SUN - Sunrise Main Office";

    /** What the geofence service leaves when the device is inside these offices' fences (none: outside all). */
    static void insideFences(String... fenceIds) {
        GeofenceState.Companion.getEnteredFenceIds().clear();
        GeofenceState.Companion.getEnteredFenceIds().addAll(List.of(fenceIds));
        GeofenceState.Companion.setFenceInRangeObservable(new ArrayList<>(List.of(fenceIds)));
        GeofenceState.Companion.setCurrentFenceId("");
        GeofenceState.Companion.setMonitoring(false);
    }

    private VisitHost openScreen() {
        insideFences(MAIN_OFFICE);
        VisitHost host = VisitHost.open(TodaysVisitFragment2.newInstance(TodaysVisitFragment2.VisitSource.MENU, null, null));
        View screen = host.current().requireView();
        Wait.until(() -> VisitLogin.texts(screen).contains("Follow-up visit"));
        return host;
    }

    /** Taps Check in on the row and confirms; answers the server's copay question with the given button. */
    private Dialog checkIn(VisitHost host, int copayAnswer) {
        assertTrue(VisitLogin.find(host.current().requireView(), "Check in").isEnabled());
        VisitLogin.click(host.current().requireView(), "Check in");
        Dialog confirm = VisitLogin.nextDialog(null);
        VisitLogin.press(confirm, 1);
        Dialog copay = VisitLogin.nextDialog(confirm);
        assertTrue(VisitLogin.texts(copay).contains(
                "A copay of $25.00 is due for this visit. You can pay it at the front desk. Check in now?"));
        VisitLogin.press(copay, copayAnswer);
        return copay;
    }

    @Test
    public void checkInAfterTheCopayWarningOpensTheForms() {
        VisitHost host = openScreen();
        assertTrue(VisitLogin.texts(host.current().requireView()).containsAll(
                java.util.List.of("10:30 AM", "Follow-up visit", "Sunrise Main Office, Room 2", "Check in")));

        Dialog copay = checkIn(host, 1);
        Dialog done = VisitLogin.nextDialog(copay);
        assertTrue(VisitLogin.texts(done).contains("You are checked in. Would you like to fill in your forms now?"));

        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        assertEquals("checked_in", M.str(appt, "status"));
        assertEquals("1001", M.str(appt, "checkin_id"));

        // The clinic's server (28) signs forms in the web forms screen.
        VisitLogin.press(done, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewFormsActivity.class.getName(), next.getComponent().getClassName());
        DmFormURLRequest request = next.getParcelableExtra("form_url_bundle");
        assertEquals("3001", request.getScheduleId());
        assertEquals("201", request.getEmpId());
    }

    @Test
    public void declinedCopayWarningLeavesTheVisitUnchecked() {
        VisitHost host = openScreen();
        checkIn(host, 2);
        VisitLogin.idle();
        assertEquals("scheduled", M.str(store.find("appointments", "tran_id", "3001"), "status"));
        assertEquals(1, store.requestLog().stream().filter(r -> "CHECKIN_PATIENT".equals(M.str(r, "command"))).count());
    }

    @Test
    public void insideTwoOfficesThePatientPicksTheOneToCheckInAt() {
        insideFences(MAIN_OFFICE, "12___SUE - Sunrise Eastside");
        VisitHost host = VisitHost.open(TodaysVisitFragment2.newInstance(TodaysVisitFragment2.VisitSource.MENU, null, null));
        Dialog offices = VisitLogin.nextDialog(null);
        assertTrue(VisitLogin.texts(offices).containsAll(List.of("Select your office", "SUN - Sunrise Main Office", "SUE - Sunrise Eastside")));
        VisitLogin.clickRow(offices.getWindow().getDecorView(), "SUE - Sunrise Eastside");
        View screen = host.current().requireView();
        // The visit is at the Main Office.
        Wait.until(() -> VisitLogin.texts(screen).contains("You have no appointments today."));

        screen.findViewById(ViewIds.clinicSelectorLayout).performClick();
        VisitLogin.idle();
        Dialog again = VisitLogin.nextDialog(offices);
        VisitLogin.clickRow(again.getWindow().getDecorView(), "SUN - Sunrise Main Office");
        Wait.until(() -> VisitLogin.find(screen, "Check in") != null);
        checkIn(host, 1);
        Wait.until(() -> M.eq(M.str(store.find("appointments", "tran_id", "3001"), "status"), "checked_in"));
    }
}
