/*
 * Exercises the pharmacy search against the in-process clinic server, which is reset together with
 * the device before each test. Each test opens the search, either inside a prescription's details
 * container or inside the GetPharmacy activity that the demographics screen starts. It then drives
 * the search through the paused main looper and asserts on the adapter's row counts and on the
 * SEARCH_PHARMACY entries in the store's request log. Row counts act as the sync point: every step
 * waits for an exact count before it asserts or acts. Paging, filters and the result handed back
 * to the caller are checked.
 */
package com.ixmedex.modules.prescriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.GetPharmacy;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsContainerFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsFragment;
import com.ixmedex.modules.todaysvisit.DemographicsVerifyTest;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Choosing a pharmacy: the search list opened from a prescription's details (text, nearby,
 * further pages), and GetPharmacy, the activity Today's visit's demographics screen starts for a
 * result.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class PharmacyTest {

    /**
     * Store of the freshly reset server. It is taken again in every setUp, so the request log and
     * records only hold what the current test caused.
     */
    private Store store;

    @Before
    public void setUp() {
        // The reset has to come before the store is fetched, or the field would point at the
        // previous test's data.
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /**
     * Counts the adapter's items rather than laid-out child views, so rows beyond the screen still
     * count. A missing adapter, before the first result arrives, counts as zero, so waits can poll
     * this from the start.
     */
    static int shown(RecyclerView rows) {
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    /** Types into the search field as a patient does, and lets the screen's typing delay pass. */
    static void type(EditText field, String text) {
        // Focuses the field first, as a patient's tap would.
        field.requestFocus();
        field.setText(text);
        // Advancing the main looper's clock by 450 ms is what lets the typing delay end, so the
        // screen's delay has to fit inside this window for a search to go out during this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
    }

    List<Map<String, Object>> searches() {
        // Keeps only the pharmacy searches from the whole request log. The tests read each entry's
        // "body" and treat the last entry as the newest search.
        return store.requestLog().stream().filter(r -> "SEARCH_PHARMACY".equals(r.get("command"))).collect(Collectors.toList());
    }

    /** The pharmacy search, opened from the pharmacy field of a prescription's details, once it lists the first pharmacies. */
    static View openSearch(Activity dash) {
        // The container is read only after the details are open. The search is placed in that
        // container's child manager, not the activity's.
        PrescriptionDetailsFragment details = PrescriptionsTest.openDetails(dash, "Lisinopril 10 mg tablet");
        PrescriptionDetailsContainerFragment container = (PrescriptionDetailsContainerFragment) Launch.shown(dash);
        details.requireView().findViewById(ViewIds.pharmacyField).performClick();
        // Runs the fragment transaction that the click posted, so the search fragment is in the
        // container when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PharmacyFragment search = (PharmacyFragment) container.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        View screen = search.requireView();
        RecyclerView rows = PrescriptionsTest.rows(screen, ViewIds.pharmacy_list);
        // Five is the first list shown before any text is typed. Callers therefore start from a
        // loaded list, and later waits compare against that.
        Wait.until(() -> shown(rows) == 5);
        return screen;
    }

    @Test
    public void pharmacyIsFoundByNameNearbyAndOnFurtherPagesThenChosen() {
        Activity dash = PrescriptionsTest.openList();
        View screen = openSearch(dash);
        PrescriptionDetailsContainerFragment container = (PrescriptionDetailsContainerFragment) Launch.shown(dash);
        RecyclerView rows = PrescriptionsTest.rows(screen, ViewIds.pharmacy_list);
        EditText field = screen.findViewById(ViewIds.search_edit_text);

        // Two letters are too few: the screen says so and asks nothing.
        int before = searches().size();
        // Two characters are typed, and the delay is let pass, so any search the screen would send
        // has already gone out before the log is counted again.
        type(field, "dr");
        assertTrue(Launch.texts(screen).contains("Type at least 3 characters to search."));
        // An unchanged count proves that no search was sent, not merely that none has finished.
        assertEquals(before, searches().size());

        type(field, "drug");
        // "drug" matches seven pharmacies in the server's data, two more than the first list.
        Wait.until(() -> shown(rows) == 7);

        // Nearby: the first three digits of the patient's ZIP code (97477).
        ((Switch) screen.findViewById(ViewIds.filter_switch)).performClick();
        // Lets the switch's work run before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        Wait.until(() -> shown(rows) == 5);
        // The newest search carries both filters together: the ZIP prefix and the name typed
        // earlier.
        Map<String, Object> last = searches().get(searches().size() - 1);
        assertEquals("974", M.str(M.map(last, "body"), "zip"));
        assertEquals("drug", M.str(M.map(last, "body"), "name"));

        // A name most pharmacies share fills more than one page of 20.
        ((Switch) screen.findViewById(ViewIds.filter_switch)).performClick();
        // Switching nearby off brings back the seven name matches, so the ZIP filter is dropped
        // rather than kept.
        Wait.until(() -> shown(rows) == 7);
        type(field, "pharmacy");
        // Twenty rows is one full page.
        Wait.until(() -> shown(rows) == 20);
        // After the short result before it, scrolling to the end still loads the next page.
        rows.scrollToPosition(19);
        // 23 rows means the second page added three, starting right after row 20.
        Wait.until(() -> shown(rows) == 23);
        rows.scrollToPosition(0);
        Launch.idle();
        // The next page asks from position 21, the first row after a page of 20. The list was then
        // scrolled back to the top and idled, and the newest search still being that one shows
        // that no further page was requested.
        assertEquals("21", M.str(M.map(searches().get(searches().size() - 1), "body"), "start"));

        Launch.tap(rows, "Albany Community Pharmacy");
        // The details are looked up again in the container, because choosing a pharmacy puts them
        // back in the place where the search was.
        PrescriptionDetailsFragment details = (PrescriptionDetailsFragment) container.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertEquals("Albany Community Pharmacy",
                ((EditText) details.requireView().findViewById(ViewIds.pharmacyField)).getText().toString());
    }

    /** A server before 27.0 is searched page by page too: a further page adds the rest once. */
    @Test
    public void olderServersGetTheSearchPageByPage() {
        // 26.0.0 is set before anything opens, so the app sees the older server from the start.
        store.clinic("SUNRISE").put("version", "26.0.0");
        View screen = openSearch(PrescriptionsTest.openList());
        RecyclerView rows = PrescriptionsTest.rows(screen, ViewIds.pharmacy_list);
        type(screen.findViewById(ViewIds.search_edit_text), "pharmacy");
        Wait.until(() -> shown(rows) == 20);
        rows.scrollToPosition(19);
        // The short second page brings the total to 23 (20 + 3).
        Wait.until(() -> shown(rows) == 23);
        rows.scrollToPosition(22);
        Launch.idle();
        // Scrolling to the last row, index 22, asks for nothing more: the count stays at 23, so a
        // page shorter than 20 ends the paging.
        assertEquals(23, shown(rows));
    }

    @Test
    public void getPharmacyReturnsThePharmacyFoundWithTheFilterForm() {
        // Opens demographics and starts GetPharmacy from it.
        GetPharmacy activity = DemographicsVerifyTest.pickPharmacy(DemographicsVerifyTest.open());
        // Here the search sits in the activity's own manager under ViewIds.container, not in a
        // container fragment.
        PharmacyFragment search = (PharmacyFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
        RecyclerView rows = PrescriptionsTest.rows(search.requireView(), ViewIds.pharmacy_list);
        Wait.until(() -> shown(rows) == 5);

        // The filter form: pharmacies in one city.
        shadowOf(activity).clickMenuItem(ViewIds.action_filter);
        // Runs the menu action so the filter form replaces the search in the same slot.
        shadowOf(Looper.getMainLooper()).idle();
        View form = activity.getSupportFragmentManager().findFragmentById(ViewIds.container).requireView();
        ((EditText) form.findViewById(ViewIds.phoneInput)).setText("Eugene");
        // The city goes into the form's field with id phoneInput. Submitting puts a new search
        // fragment in the slot, so the results are read from that fragment.
        form.findViewById(ViewIds.searchButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PharmacyFragment again = (PharmacyFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.container);
        RecyclerView found = PrescriptionsTest.rows(again.requireView(), ViewIds.pharmacy_list);
        // Three pharmacies lie in that city.
        Wait.until(() -> shown(found) == 3);

        Launch.tap(found, "Coburg Road Drugs");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The whole chosen pharmacy travels as a serializable extra under this key. Its id and
        // address are checked, not only the name shown in the row.
        DmPharmacy chosen = (DmPharmacy) result.getSerializableExtra("GET_PHARMACY_EXTRA_OBJECT");
        assertEquals("9006", chosen.getId());
        assertEquals("431 Coburg Road", chosen.getAddress());
    }

    @Test
    public void getPharmacyLeftWithBackReturnsNothing() {
        GetPharmacy activity = DemographicsVerifyTest.pickPharmacy(DemographicsVerifyTest.open());
        // Nothing was chosen, and RESULT_CANCELED is also an activity's default result code, so
        // this holds whether or not the screen sets it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
