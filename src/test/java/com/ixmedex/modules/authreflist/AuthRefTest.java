/*
 * Tests the authorization and referral screen opened from a dashboard tile. It covers the Received
 * and Sent tabs with their counts, and a filter whose status, request type and dates change what
 * GET_AUTHREF_REQUESTS sends. Each test resets the clinic server, adds module 335 to the clinic's
 * top modules, and waits for the received count before acting. The helpers are used in a fixed
 * order: openRequests, then openFilter, then choose or pick to set a field, then submitted to
 * apply the filter and return the body of the request the app sent.
 */
package com.ixmedex.modules.authreflist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.authreflist.fragment.AuthRefFilterFragment;
import com.ixmedex.modules.authreflist.fragment.AuthRefTabsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** Authorization and referral requests (dashboard module 335), received and sent, and their filter. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class AuthRefTest {

    @Before
    public void setUp() {
        // The reset comes before the module is added, so module 335 sits in a fresh store for
        // every test.
        ClinicServer.reset();
        Launch.device();
        // A clinic that offers the module (335) on its dashboard.
        M.list(M.map(ClinicServer.store().clinic("SUNRISE"), "modules"), "top").add(
                M.of("moduleid", "335", "title", "Authorizations", "seq_no", "7", "submodule_id", "0", "url", ""));
    }

    /** The dashboard's Authorizations module, once its tabs show their counts. */
    static Activity openRequests() {
        // Returns the activity rather than the fragment, because the shown fragment changes as the
        // filter opens and closes.
        Activity dashboard = Launch.dashboard();
        Launch.tile(dashboard, "Authorizations and referrals", AuthRefTabsFragment.class);
        // The count in the tab title appears only after the received list has loaded.
        Wait.until(() -> Launch.withText(Launch.shown(dashboard).requireView(), "Received (2)") != null);
        return dashboard;
    }

    static AuthRefFilterFragment openFilter(Activity dashboard) {
        ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        Wait.until(() -> Launch.shown(dashboard) instanceof AuthRefFilterFragment && Launch.shown(dashboard).getView() != null
                && Launch.shown(dashboard).requireView().findViewById(R.id.container).isShown());
        return (AuthRefFilterFragment) Launch.shown(dashboard);
    }

    /** Taps a date field and picks the day in the date picker it opens. */
    static DatePickerDialog pick(Activity dashboard, int field, LocalDate day) {
        // Acts on whatever fragment is shown, so the filter must already be open.
        Fragment filter = Launch.shown(dashboard);
        filter.requireView().findViewById(field).performClick();
        Launch.idle();
        // The idle lets the click attach its picker, which is then found by fragment tag; the
        // month passed is zero-based, so a March day is sent as month 2.
        DatePickerDialog picker = (DatePickerDialog) ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        Launch.tap(picker.getDialog(), "OK");
        // The picker is returned so the caller can read its limits, such as the minimum date.
        return picker;
    }

    @Test
    public void requestsAreSplitIntoReceivedAndSent() {
        Activity dashboard = openRequests();
        List<String> received = Launch.texts(Launch.shown(dashboard).requireView());
        assertTrue(received.toString(), received.containsAll(List.of("Received (2)", "Sent (1)", "MRI of the knee", "Pending", "Physical therapy, 12 sessions", "Denied",
                "Consultation", "Approved", "Dr. Ian Malcolm")));
        // Newest first: the pending request (3 days old) above the denied one (40 days old).
        assertTrue(received.indexOf("Pending") < received.indexOf("Denied"));
        // The first logged GET_AUTHREF_REQUESTS is the list's initial load, and its body must
        // carry patient id 70001.
        Map<String, Object> sent = ClinicServer.store().requestLog().stream()
                .filter(r -> "GET_AUTHREF_REQUESTS".equals(r.get("command"))).findFirst().get();
        assertEquals("70001", M.str(M.map(sent, "body"), "patient_id"));
    }

    /** In the filter's choice list under this field: every entry off ("All"), then the one at this position, OK. */
    static void choose(AuthRefFilterFragment filter, int field, int position) {
        filter.requireView().findViewById(field).performClick();
        Dialog choices = Launch.awaitDialog(null);
        ListView options = ((androidx.appcompat.app.AlertDialog) choices).getListView();
        // Position 0 is clicked first so the choices start from All, then the wanted position is
        // ticked; the item id passed equals the position.
        options.performItemClick(null, 0, 0);
        options.performItemClick(null, position, position);
        Launch.tap(choices, "OK");
    }

    /** The filter submitted: the list once it shows this tab title, and the body of the request it sent. */
    static Map<String, Object> submitted(Activity dashboard, AuthRefFilterFragment filter, String tab) {
        // Waits until the tabs are shown again with the expected title (for example Received (1)
        // after filtering to one pending request), so the returned body belongs to the request
        // behind that list.
        filter.requireView().findViewById(R.id.submitButton).performClick();
        Wait.until(() -> Launch.shown(dashboard) instanceof AuthRefTabsFragment && Launch.shown(dashboard).getView() != null
                && Launch.withText(Launch.shown(dashboard).requireView(), tab) != null);
        // After that wait, the latest GET_AUTHREF_REQUESTS is the filtered one.
        return M.map(Launch.lastRequest("GET_AUTHREF_REQUESTS"), "body");
    }

    @Test
    public void filterByStatusAndAnEmptyTab() {
        Activity dashboard = openRequests();
        AuthRefFilterFragment filter = openFilter(dashboard);
        choose(filter, R.id.edtStatus, 2);  // Pending
        assertEquals("Pending", ((TextView) filter.requireView().findViewById(R.id.edtStatus)).getText().toString());
        // Status goes into the body as a list, here with one entry; with this filter no sent
        // request matches, so the Sent tab shows its empty text.
        assertEquals(List.of("Pending"), M.list(submitted(dashboard, filter, "Received (1)"), "status"));
        Launch.tap(dashboard, "Sent (0)");
        Wait.until(() -> Launch.withText(Launch.shown(dashboard).requireView(), "No sent requests.") != null);
    }

    @Test
    public void filterByRequestType() {
        Activity dashboard = openRequests();
        AuthRefFilterFragment filter = openFilter(dashboard);
        choose(filter, R.id.edtReqType, 2);  // Referral
        // No received request is a referral, but the single sent one still shows, so the request
        // type filters only the received side here.
        assertEquals(List.of("Referral"), M.list(submitted(dashboard, filter, "Received (0)"), "request_type"));
        assertTrue(Launch.texts(Launch.shown(dashboard).requireView()).contains("Sent (1)"));
    }

    @Test
    public void toDateBeforeTheFromDateIsRefused() {
        Activity dashboard = openRequests();
        AuthRefFilterFragment filter = openFilter(dashboard);
        LocalDate from = LocalDate.now().minusDays(5);
        // The from date is five days back; its field shows it as day, abbreviated month and year.
        pick(dashboard, R.id.tvFromDate, from);
        TextView fromField = filter.requireView().findViewById(R.id.tvFromDate);
        assertEquals(from.format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")), fromField.getText().toString());

        // A to date 15 days before the from date: the picker's minimum is the from date, a toast
        // refuses the choice, and the to field stays empty.
        DatePickerDialog toPicker = pick(dashboard, R.id.tvToDate, from.minusDays(15));
        // Only the day of month is compared, so any minimum on the same day number passes.
        assertEquals(from.getDayOfMonth(), toPicker.getMinDate().get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals("The to date cannot be before the from date.", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) filter.requireView().findViewById(R.id.tvToDate)).getText().toString());
    }
}
