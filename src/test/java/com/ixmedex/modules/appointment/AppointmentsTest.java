/*
 * Tests the appointments screen reached from the dashboard tile. openHome waits for the three-page
 * tab pager and the seeded follow-up visit; row climbs from a text to its list row; requestedList
 * searches the view tree for the list backed by RequestedAppointmentAdapter. The tests check the
 * tab labels against the store, cancel an upcoming visit through a confirm dialog and a reason
 * dialog, and, with 25 requests seeded, confirm an appointment and cancel a request. Each step is
 * checked in both the store and the reloaded lists. RequestAppointmentTest reuses openHome and
 * requestedList.
 */
package com.ixmedex.modules.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.adapter.RequestedAppointmentAdapter;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Appointments (dashboard module 73): the home with its Upcoming / Past / Requested tabs, and the
 * rows' actions: details, confirm, cancel with a reason, cancel a request.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class AppointmentsTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /** The appointments home, from its tile on the dashboard, once its tabs and the visit show. */
    static View openHome(Activity dash) {
        View screen = Launch.tile(dash, "Appointments", AppointmentFragment.class).requireView();
        ViewPager pager = screen.findViewById(ViewIds.appointmentViewPager);
        // The adapter is null-checked because the tabs may not be set up yet when the fragment's
        // view already exists; the home must end with three pages.
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Wait.until(() -> Launch.texts(screen).contains("Follow-up visit"));
        return screen;
    }

    /** The row of the visible list that shows this text. */
    static View row(View screen, String text) {
        View v = Launch.withText(screen, text);
        // Climbs until the view whose parent is the RecyclerView, which is the row's item view;
        // the text has to sit inside a list row for this loop to stop.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void homeShowsUpcomingPastAndRequested() {
        View screen = openHome(Launch.dashboard());
        List<String> texts = Launch.texts(screen);
        // The expected Upcoming count comes from the store rather than a literal. It counts
        // patient 70001's appointments with status scheduled whose schedule_date, compared as
        // text, is not before Store.today(); two such appointments would make the label Upcoming
        // (2).
        long upcoming = store.recordsOf("appointments", "70001").stream()
                .filter(a -> M.text(a, "schedule_date").compareTo(clinicserver.Store.today()) >= 0
                        && M.eq(M.str(a, "status"), "scheduled")).count();
        assertTrue(texts.toString(), texts.contains("Upcoming (" + upcoming + ")"));
        assertTrue(texts.contains("Past (1)"));
        assertTrue(texts.contains("Requested"));
        assertTrue(texts.containsAll(List.of("Follow-up visit", "Sunrise Main Office", "Confirmed")));
        // Each row is as tall as its content, not the whole list.
        View row = row(screen, "Follow-up visit");
        // A row less than half the list's height rules out rows stretched to fill the list.
        assertTrue(row.getHeight() > 0 && row.getHeight() < ((View) row.getParent()).getHeight() / 2);
    }

    @Test
    public void cancelTakesAReasonOfThreeLettersOrMore() {
        Activity dash = Launch.dashboard();
        View screen = openHome(dash);
        String upcoming = Launch.texts(screen).stream().filter(t -> t.startsWith("Upcoming (")).findFirst().get();
        // Strips every non-digit from the label, so Upcoming (3) gives 3; the reload check then
        // expects Upcoming (2).
        int count = Integer.parseInt(upcoming.replaceAll("\\D", ""));
        row(screen, "Follow-up visit").findViewById(ViewIds.cancel_button).performClick();
        Launch.idle();
        Dialog sure = Launch.awaitDialog(null);
        Launch.press(sure, 1);
        AlertDialog reason = (AlertDialog) Launch.awaitDialog(sure);
        EditText input = reason.findViewById(ViewIds.edit_cancel_reason);
        // Two letters keep the positive button disabled and Feeling better enables it, which is
        // the three-letter minimum the test name states.
        input.setText("no");
        assertFalse(reason.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("Feeling better");
        assertTrue(reason.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The Follow-up visit row cancelled above is appointment 3001 in the store.
        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        Wait.until(() -> M.eq(M.str(appt, "status"), "cancelled"));
        assertEquals("Feeling better", M.str(appt, "cancel_reason"));
        // Exactly one cancel command reaches the server for the one confirmed cancel.
        assertEquals(1, store.requestLog().stream().filter(r -> "CANCEL_FUTURE_APPOINTMENT".equals(M.str(r, "command"))).count());
        // The list reloads: the visit and its count leave Upcoming.
        Wait.until(() -> Launch.texts(Launch.shown(dash).requireView()).contains("Upcoming (" + (count - 1) + ")")
                && Launch.withText(Launch.shown(dash).requireView(), "Follow-up visit") == null);
    }

    /** The Requested tab's list under v, or null. */
    static RecyclerView requestedList(View v) {
        // Depth-first search in which a RecyclerView matches only if its adapter is a
        // RequestedAppointmentAdapter, so the Upcoming and Past lists are passed over. Views that
        // are not ViewGroups end the loop at once, and null means the Requested list is not in the
        // tree yet.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof RequestedAppointmentAdapter) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = requestedList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The Requested tab scrolled to its end until it lists this many requests; each stays listed once.
     * (A reload may rebuild the tabs on the first one: the tab is chosen again until it shows.)
     */
    private static void scrolledToTheEnd(Activity dash, int requests) {
        Launch.settle(() -> {
            // Each round selects tab 2, the Requested tab, again if a reload put the pager
            // elsewhere.
            ViewPager tabs = Launch.shown(dash).requireView().findViewById(ViewIds.appointmentViewPager);
            if (tabs.getCurrentItem() != 2) {
                tabs.setCurrentItem(2);
            }
            RecyclerView list = requestedList(Launch.shown(dash).requireView());
            // An absent or empty list returns false without scrolling, since position itemCount -
            // 1 would be -1.
            if (list == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
            // Scrolling to the last row lets the list ask for its next page; the round is done
            // only when the count matches exactly.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == requests;
        });
        int[] rounds = {0};
        // A second settle runs 30 rounds whose only condition is the counter, giving any further
        // page load time to add rows. The assertion then proves the count stayed exact, so no
        // request was listed twice.
        Launch.settle(() -> ++rounds[0] == 30);
        assertEquals(requests, requestedList(Launch.shown(dash).requireView()).getAdapter().getItemCount());
    }

    /** With 25 open requests (more than a page of 20), on a phone-sized screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @SuppressWarnings("unchecked")
    public void rowsShowDetailsConfirmAndCancelARequest() {
        // app_status UU puts appointment 3001 in the not-yet-confirmed state whose row asks for
        // confirmation; once confirmed, it reads CC.
        store.find("appointments", "tran_id", "3001").put("app_status", "UU");
        // Adds copies of request 4001 under ids 4002 through 4025: 24 copies, for 25 open requests
        // in all.
        for (int id = 4002; id <= 4025; id++) {
            Map<String, Object> other = (Map<String, Object>) M.copy(store.find("appointment_requests", "id", "4001"));
            other.put("id", String.valueOf(id));
            store.collection("appointment_requests").add(other);
        }
        Activity dash = Launch.dashboard();
        View screen = openHome(dash);
        row(screen, "Follow-up visit").findViewById(ViewIds.details_button).performClick();
        Dialog details = Launch.awaitDialog(null);
        assertTrue(Launch.texts(details).containsAll(List.of("Appointment details", "100 Main St, Springfield, OR 97477")));
        details.dismiss();

        // The appointment, not yet confirmed, is confirmed from its row.
        assertTrue(Launch.texts(screen).contains("Please confirm this appointment."));
        row(screen, "Follow-up visit").findViewById(ViewIds.view_button).performClick();
        Dialog confirm = Launch.awaitDialog(details);
        assertTrue(Launch.texts(confirm).contains("Do you want to confirm this appointment?"));
        Launch.press(confirm, 1);
        Dialog confirmed = Launch.awaitDialog(confirm);
        assertTrue(Launch.texts(confirmed).contains("Thank you for confirming your appointment."));
        // The confirm reaches the store and changes app_status from UU to CC.
        assertEquals("CC", M.str(store.find("appointments", "tran_id", "3001"), "app_status"));
        confirmed.dismiss();

        // The Requested tab: the open request (4001) is cancelled.
        scrolledToTheEnd(dash, 25);
        // With all 25 rows loaded, scrolling back to position 0 brings the first Cancel request
        // button into view for Launch.tap; the store check below confirms it belonged to request
        // 4001.
        requestedList(Launch.shown(dash).requireView()).scrollToPosition(0);
        Launch.idle();
        Launch.tap(Launch.shown(dash).requireView(), "Cancel request");
        Dialog sure = Launch.awaitDialog(confirmed);
        assertTrue(Launch.texts(sure).contains("Do you want to cancel this appointment request?"));
        Launch.press(sure, 1);
        Dialog cancelled = Launch.awaitDialog(sure);
        assertTrue(Launch.texts(cancelled).contains("Your appointment request was cancelled."));
        assertEquals("cancelled", M.str(store.find("appointment_requests", "id", "4001"), "status"));
        cancelled.dismiss();
        // After the cancel the list must settle at exactly 24 rows: the cancelled request drops
        // out and no request appears twice.
        scrolledToTheEnd(dash, 24);
    }
}
