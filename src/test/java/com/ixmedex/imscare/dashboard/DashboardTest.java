/*
 * Exercises the dashboard activity against the ClinicServer fixture. It covers the home contents,
 * the televisit card's copay branches, geofence check-in, opening each module in the fragment host
 * and returning with back, and notifications. It also covers logout online and offline and session
 * ends, both forced and idle. Each test edits the fixture first and then calls Launch.dashboard.
 * It asserts on the hosted fragment reported by Launch.shown, the dialogs shown, the next started
 * activity and the server's stored records. The loginSaysWhy helper holds the checks that both
 * session-end tests share.
 */
package com.ixmedex.imscare.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.barcode.BarcodeActivity;
import com.ixmedex.imscare.dashboard.fragment.DashboardFragment;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment;
import com.ixmedex.modules.authreflist.fragment.AuthRefTabsFragment;
import com.ixmedex.modules.billing.fragment.BillingFragment;
import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.modules.messages.fragment.MessageTabsFragment;
import com.ixmedex.modules.notification.fragments.NotificationFragment;
import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragment;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The dashboard (home, the module host, back, logout and session expiry). */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DashboardTest {

    /**
     * DashboardFragment.mSelectedAppointment and the GeofenceState companion persist across tests
     * in one JVM. Clearing them here keeps an appointment or fence left by one test from changing
     * another's dashboard.
     */
    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        DashboardFragment.mSelectedAppointment = null;
        GeofenceState.Companion.getEnteredFenceIds().clear();
        GeofenceState.Companion.setFenceInRangeObservable(new ArrayList<>());
        GeofenceState.Companion.setGeoFenceEntered(false);
        GeofenceState.Companion.setMonitoring(false);
    }

    /** Home: the clinic's modules (not the one it turned off), the patient, the televisit card and the unread badge. */
    @Test
    public void homeShowsTheClinicsModulesTelevisitCardAndBadge() {
        // Dropping module 116 from the clinic is what removes the Messages tile, as the
        // assertFalse below checks; the other modules stay.
        modules().removeIf(m -> "116".equals(M.str(m, "moduleid")));
        Activity dash = Launch.dashboard();
        // The televisit card's start link appears only after the dashboard's data loads, so texts
        // are collected once it exists.
        Wait.until(() -> dash.findViewById(R.id.txtStartTelevisit) != null);
        List<String> texts = Launch.texts(dash.getWindow().getDecorView());
        for (String shown : new String[] {"Jane Doe", "Springfield, OR", "Appointments", "Prescriptions", "Documents", "Billing",
                "My Barcode", "Dr. Alan Grant", "02:00 PM"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertFalse(texts.contains("Messages"));
        // The unread badge is the txt view inside the notifications item's action view, not a
        // separate toolbar child.
        View badge = ((Toolbar) dash.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notifications).getActionView().findViewById(R.id.txt);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** The televisit card's start with copay due: the payment prompt, then the copay payment screen in the host. */
    @Test
    public void televisitStartWithCopayDueOpensThePayment() {
        // With the fixture unchanged, the visit's copay counts as due, so the start opens the
        // payment prompt rather than the visit.
        Activity dash = Launch.dashboard();
        Wait.until(() -> dash.findViewById(R.id.txtStartTelevisit) != null);
        dash.findViewById(R.id.txtStartTelevisit).performClick();
        Launch.tap(Launch.awaitDialog(null), "Pay now");
        Wait.until(() -> Launch.shown(dash) instanceof BillingPaymentFragment);
    }

    /** Copay paid: the start prompt, then the video visit. */
    @Test
    public void televisitStartWithCopayPaidStartsTheVisit() {
        // Recording 15.00 paid on appointment 3002 switches the start to the paid branch, which
        // requires 3002 to be the card's appointment.
        ClinicServer.store().find("appointments", "tran_id", "3002").put("paid_amt", "15.00");
        Activity dash = Launch.dashboard();
        Wait.until(() -> dash.findViewById(R.id.txtStartTelevisit) != null);
        View start = dash.findViewById(R.id.txtStartTelevisit);
        start.performClick();
        Dialog prompt = Launch.awaitDialog(null);
        // The prompt's confirming button is found by the start link's own text in upper case.
        Launch.tap(prompt, ((android.widget.TextView) start).getText().toString().toUpperCase());
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(TeleMedicineActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Inside the office's geofence: the check-in button puts the patient in the walk-in queue, then today's visit. */
    @Test
    public void geofenceCheckInJoinsTheWalkInQueue() {
        // Fence ids join an office id and a name with three underscores; the check-in below is
        // expected to queue office 11 and show the name in its prompt.
        enterFence("11___Sunrise Main Office");
        Activity dash = Launch.dashboard();
        Wait.until(() -> dash.findViewById(R.id.buttonCheckIn).getVisibility() == View.VISIBLE);
        dash.findViewById(R.id.buttonCheckIn).performClick();
        Dialog confirm = Launch.awaitDialog(null);
        assertTrue(Launch.texts(confirm.getWindow().getDecorView()).contains("You are about to check in at Sunrise Main Office. Do you want to continue?"));
        Launch.tap(confirm, "OK");
        Dialog done = Launch.awaitDialog(confirm);
        // The walk-in is looked up by patient id 70001, the fixture patient, and must carry the
        // fenced office and visit type M.
        Map<String, Object> walkIn = ClinicServer.store().recordsOf("walkins", "70001").get(0);
        assertEquals("11", M.str(walkIn, "office_id"));
        assertEquals("M", M.str(walkIn, "visit_type"));
        Launch.tap(done, "OK");
        Wait.until(() -> Launch.shown(dash) instanceof TodaysVisitFragment2);
    }

    /** An office that takes no walk-ins: the server's answer is shown and nothing is queued. */
    @Test
    public void checkInAtAnOfficeWithoutWalkInsShowsTheError() {
        // Office 12 refuses walk-ins in the fixture, so the server's error is shown and no walkins
        // record is written.
        enterFence("12___Sunrise Eastside");
        Activity dash = Launch.dashboard();
        Wait.until(() -> dash.findViewById(R.id.buttonCheckIn).getVisibility() == View.VISIBLE);
        dash.findViewById(R.id.buttonCheckIn).performClick();
        Dialog confirm = Launch.awaitDialog(null);
        Launch.tap(confirm, "OK");
        Dialog error = Launch.awaitDialog(confirm);
        assertTrue(Launch.texts(error.getWindow().getDecorView()).contains("This office does not take walk-in patients."));
        assertTrue(ClinicServer.store().recordsOf("walkins", "70001").isEmpty());
    }

    /** Every module of the grid and the menu opens in the host; back returns home each time. */
    @Test
    public void eachModuleOpensInTheHostAndBackReturnsHome() {
        // Modules 114 and 335 are added so the ART Calendar and authorizations tiles exist, as the
        // grid table below expects.
        modules().add(M.of("moduleid", "114", "title", "ART", "seq_no", "7", "submodule_id", "0", "url", ""));
        modules().add(M.of("moduleid", "335", "title", "Auth", "seq_no", "8", "submodule_id", "0", "url", ""));
        Activity dash = Launch.dashboard();
        Object[][] grid = {{"Appointments", AppointmentFragment.class}, {"Messages", MessageTabsFragment.class},
                {"Prescriptions", PrescriptionListFragment.class}, {"Documents", DocumentsFragment.class},
                {"Billing", BillingFragment.class}, {"ART Calendar", ArtCalendarFragment.class},
                {"Authorizations and referrals", AuthRefTabsFragment.class}};
        // Each row is tapped and its fragment awaited, then back must restore DashboardFragment
        // before the next tap, so every module is opened from home.
        for (Object[] module : grid) {
            Launch.tapRow(dash.findViewById(R.id.ervDashboard), (String) module[0]);
            Wait.until(() -> ((Class<?>) module[1]).isInstance(Launch.shown(dash)));
            dash.onBackPressed();
            Wait.until(() -> Launch.shown(dash) instanceof DashboardFragment);
        }
        // The notifications and settings toolbar items get the same open-and-back check.
        for (Object[] item : new Object[][] {{R.id.action_notifications, NotificationFragment.class}, {R.id.action_settings, SettingsFragment.class}}) {
            shadowOf(dash).clickMenuItem((Integer) item[0]);
            Wait.until(() -> ((Class<?>) item[1]).isInstance(Launch.shown(dash)));
            dash.onBackPressed();
            Wait.until(() -> Launch.shown(dash) instanceof DashboardFragment);
        }
        // The barcode tile differs from the rest: it starts BarcodeActivity instead of swapping
        // the host's fragment.
        Launch.tapRow(dash.findViewById(R.id.ervDashboard), "My Barcode");
        assertEquals(BarcodeActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A notification opens its module, here allergy shots (300), which only notifications open. */
    @Test
    public void aNotificationOpensItsModule() {
        // Launch.notified is given the module id and the fragment class the notification should
        // open.
        Launch.notified(Launch.dashboard(), "300", UpcomingShotsFragment.class);
    }

    /** Logout (Settings' Log Out; this clinic's version hides the menu's): LOGOUT_DEVICE, then login. */
    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        // Logout is reached through the settings fragment. Afterwards the server's session list
        // for patient 70001 must be empty and the device Session must hold no login id.
        Activity dash = Launch.dashboard();
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        Wait.until(() -> Launch.withText(dash.getWindow().getDecorView(), "Log Out") != null);
        Launch.tap(dash, "Log Out");
        Activity login = Launch.next(dash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(dash.isFinishing());
        assertTrue(ClinicServer.store().sessionsOf("70001").isEmpty());
        assertNull(Session.getInstance().getLoginId());
    }

    /** Logout with no network: nothing reaches the server, but the session ends on the device all the same. */
    @Test
    public void logoutOfflineStillEndsTheSessionOnTheDevice() {
        Activity dash = Launch.dashboard();
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        Wait.until(() -> Launch.withText(dash.getWindow().getDecorView(), "Log Out") != null);
        // The network is cleared only after settings has loaded, so the dashboard still loads
        // online and only the logout runs offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Launch.tap(dash, "Log Out");
        Activity login = Launch.next(dash);
        assertTrue(login instanceof LoginActivity);
        assertFalse(ClinicServer.store().sessionsOf("70001").isEmpty());
        assertNull(Session.getInstance().getLoginId());
    }

    /** The server ends the session: the next call answers -81, TOKEN_EXPIRED, and login says why. */
    @Test
    public void sessionExpiryReturnsToLogin() {
        Activity dash = Launch.dashboard();
        // Clearing every server session makes the next request, here opening Appointments, fail as
        // expired.
        ClinicServer.store().sessions().clear();
        Launch.tapRow(dash.findViewById(R.id.ervDashboard), "Appointments");
        loginSaysWhy(dash);
    }

    /** The login screen the dashboard opens when the session ends by itself: it says why, themed by the clinic's server. */
    private static void loginSaysWhy(Activity dash) {
        // The finishedTimer extra marks a login opened by an automatic end. The auto-logout
        // message must then show in some open dialog, and the screen must be themed from the
        // server.
        Activity login = Launch.next(dash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("finishedTimer", false));
        String why = login.getString(R.string.auto_logged_out_msg);
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && Launch.texts(d.getWindow().getDecorView()).contains(why)));
        Wait.until(() -> Launch.themed(login));
    }

    /** Idle time set to its smallest choice (5 minutes): a tap starts it over; left alone, the warning, then login with the idle message. */
    @Test
    public void idleTimeWarnsThenLogsOut() {
        // With 5 minutes set, the test idles 4 minutes, and a touch restarts the count. 4 more
        // minutes bring neither login nor warning, at 4:55 after the touch the warning shows, and
        // by 5:05 login opens.
        ClinicServer.store().account("jdoe").put("auto_logout_time_in_min", "5");
        Activity dash = Launch.dashboard();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMinutes(4));
        dash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        looper.idleFor(Duration.ofMinutes(4));
        assertNull(shadowOf(dash).peekNextStartedActivity());
        String title = dash.getString(R.string.session_timeout_warning_title);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> Launch.texts(d.getWindow().getDecorView()).contains(title)));
        looper.idleFor(Duration.ofSeconds(55));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && Launch.texts(d.getWindow().getDecorView()).contains(title)));
        looper.idleFor(Duration.ofSeconds(10));
        loginSaysWhy(dash);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> modules() {
        // Returns the fixture's live top module list, so edits made through it before
        // Launch.dashboard change the modules the dashboard shows.
        return (List<Map<String, Object>>) ((Map<String, Object>) ClinicServer.store().clinic("SUNRISE").get("modules")).get("top");
    }

    private static void enterFence(String fenceId) {
        // The id is added to the entered set, then a fresh copy of that set is published to the
        // in-range observable so the dashboard sees the new fence.
        GeofenceState.Companion.getEnteredFenceIds().add(fenceId);
        GeofenceState.Companion.setFenceInRangeObservable(new ArrayList<>(GeofenceState.Companion.getEnteredFenceIds()));
    }
}
