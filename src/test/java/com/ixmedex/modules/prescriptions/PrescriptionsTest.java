/*
 * Tests the prescriptions tile against the reset clinic server: the list, its paging, the two
 * refill flows, and changing or cancelling a waiting request. openList shows the tile and waits
 * for its four rows. openDetails taps a row and returns the details fragment from the container's
 * child manager, where the pharmacy search and the linked page also appear in turn. The server's
 * version in the store is set before opening to choose the older list-based flow. Some tests read
 * or edit refill_requests records directly, both to check what was sent and to model the clinic's
 * side mid-test. The static helpers are shared with PharmacyTest.
 */
package com.ixmedex.modules.prescriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.fragments.PrescriptionListFragment;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsContainerFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsFragment;
import com.ixmedex.modules.webview.WebViewFragment2;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Prescriptions (dashboard module 74): the list, a refill asked for from the list (servers before
 * 12) or from the details with a pharmacy (12 and later), changing and cancelling a waiting
 * request, clearing the pharmacy.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class PrescriptionsTest {

    /**
     * Store of the freshly reset server, taken again before each test.
     */
    private Store store;

    @Before
    public void setUp() {
        // The reset comes first, so the store fetched is the new one.
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /**
     * The id names an EasyRecyclerView, and the RecyclerView holding the rows comes from its
     * getCu_id_rv_list. An id that finds nothing fails here with a null dereference.
     */
    static RecyclerView rows(View screen, int id) {
        EasyRecyclerView<?> list = screen.findViewById(id);
        return list.getCu_id_rv_list();
    }

    /** The dashboard with the prescriptions (its tile) once they are listed. */
    static Activity openList() {
        Activity dash = Launch.dashboard();
        RecyclerView rows = rows(Launch.tile(dash, "Prescriptions", PrescriptionListFragment.class).requireView(), ViewIds.recyclerView);
        // Waits on laid-out children, which the tall screen in the class's Config leaves room for
        // all four of.
        Wait.until(() -> rows.getChildCount() == 4);
        return dash;
    }

    /**
     * Searches only the rows that are laid out, and matches a row when one of its texts equals the
     * drug name exactly.
     */
    static View rowOf(RecyclerView rows, String drug) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Launch.texts(rows.getChildAt(i)).contains(drug)) {
                return rows.getChildAt(i);
            }
        }
        // Fails the test, naming the missing drug.
        throw new AssertionError("no row for " + drug);
    }

    /**
     * Casts Robolectric's latest dialog. The older-server test reads a platform AlertDialog
     * instead, so this helper only fits screens that show a MaterialDialog.
     */
    static MaterialDialog materialDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the details of one prescription from the list, as a tap on its row does. */
    static PrescriptionDetailsFragment openDetails(Activity dash, String drug) {
        // The tap goes to the list currently shown on the dashboard.
        rowOf(rows(Launch.shown(dash).requireView(), ViewIds.recyclerView), drug).performClick();
        // Runs the transaction that the row's click posted.
        Launch.idle();
        PrescriptionDetailsContainerFragment container = Launch.shown(dash, PrescriptionDetailsContainerFragment.class);
        // The details fragment sits in the container's own child manager under fragmentContainer.
        return (PrescriptionDetailsFragment) container.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    @Test
    public void listShowsEachPrescriptionWithItsRefillStateAndOpensTheDetails() {
        Activity dash = openList();
        RecyclerView rows = rows(Launch.shown(dash).requireView(), ViewIds.recyclerView);

        // Newest first; the waiting request shows its count, the approved one the approved count.
        assertTrue(Launch.texts(rows.getChildAt(0)).contains("Amoxicillin 500 mg capsule"));
        // Atorvastatin has a waiting request for one refill at Cascade Pharmacy.
        View waiting = rowOf(rows, "Atorvastatin 20 mg tablet");
        assertEquals("1", ((TextView) waiting.findViewById(ViewIds.quantity_text)).getText().toString());
        assertTrue(Launch.texts(waiting).contains("Cascade Pharmacy"));
        View approved = rowOf(rows, "Metformin 500 mg tablet");
        assertEquals("2", ((TextView) approved.findViewById(ViewIds.quantity_text)).getText().toString());
        // The newest row, Amoxicillin, shows no dispense card.
        assertEquals(View.GONE, rowOf(rows, "Amoxicillin 500 mg capsule").findViewById(ViewIds.dispense_card).getVisibility());

        // The refill-status information: this clinic takes refill requests through the app.
        shadowOf(dash).clickMenuItem(ViewIds.actionInfo);
        // Lets the information dialog show before its text is read.
        Launch.idle();
        assertTrue(Launch.texts(materialDialog().getView()).contains("Tap a prescription to ask for a refill."));
        // Closes the dialog through the button at index 1 before moving on.
        Launch.press(materialDialog(), 1);

        PrescriptionDetailsFragment details = openDetails(dash, "Lisinopril 10 mg tablet");
        View page = details.requireView();
        assertEquals("Lisinopril 10 mg tablet", ((TextView) page.findViewById(ViewIds.labelText)).getText().toString());
        assertEquals("Take 1 tablet by mouth once daily", ((TextView) page.findViewById(ViewIds.descriptionText)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.refillButton).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.linkCard).getVisibility());
        assertEquals("Price with the discount card: $4.00",
                ((TextView) page.findViewById(ViewIds.linkedInfoText)).getText().toString());

        // The linked-information page opens in the details' container.
        page.findViewById(ViewIds.webViewLink).performClick();
        Launch.idle();
        // The linked page takes the details' place in the container's child manager.
        Fragment linked = Launch.shown(dash).getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertEquals("https://portal.sunrise-clinic.example/discount/lisinopril",
                shadowOf(((WebViewFragment2) linked).binding.webView).getLastLoadedUrl());
    }

    /** With 25 prescriptions, more than a page of 20: the rest come when the list is scrolled to its end. */
    @Test
    @SuppressWarnings("unchecked")
    public void scrollingToTheEndLoadsTheNextPage() {
        // Ids 6201 to 6221 make 21 copies of prescription 6101. With the four original rows that
        // gives 25, one full page of 20 plus 5. Each copy gets its own tran_id and prescribe_id.
        for (int id = 6201; id <= 6221; id++) {
            Map<String, Object> copy = (Map<String, Object>) M.copy(store.find("prescriptions", "tran_id", "6101"));
            copy.put("tran_id", String.valueOf(id));
            copy.put("prescribe_id", "RX" + id);
            store.collection("prescriptions").add(copy);
        }
        RecyclerView rows = rows(Launch.tile(Launch.dashboard(), "Prescriptions", PrescriptionListFragment.class).requireView(), ViewIds.recyclerView);
        // Counts adapter items, not children, because a full page is more than is laid out. The
        // null check covers the time before the adapter is set.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        // 25 items means the second page added the remaining 5.
        Wait.until(() -> rows.getAdapter().getItemCount() == 25);
    }

    @Test
    public void olderServersSendTheRefillRequestFromTheList() {
        // Version 1.1 is below 12, so refills are asked for from the list.
        store.clinic("SUNRISE").put("version", "1.1");
        Activity dash = openList();
        RecyclerView rows = rows(Launch.shown(dash).requireView(), ViewIds.recyclerView);

        rowOf(rows, "Lisinopril 10 mg tablet").performClick();
        Launch.idle();
        // The older flow uses a platform AlertDialog, so it is read as one and not through
        // materialDialog().
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText count = edit.findViewById(ViewIds.quantityInput);
        // Sending stays disabled until a count is typed.
        assertFalse(edit.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        count.setText("2");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closes once the request has been sent.
        Wait.until(() -> !edit.isShowing());

        Map<String, Object> request = store.find("refill_requests", "tran_id", "6101");
        assertEquals("2", M.str(request, "requested_refill"));
        // A new request from this flow is stored with status PA.
        assertEquals("PA", M.str(request, "status_code"));
        assertTrue(Launch.texts(materialDialog().getView()).contains("Your refill request has been sent to the clinic."));

        // Another doctor's prescription is refused by the app itself, before any request.
        rowOf(rows, "Amoxicillin 500 mg capsule").performClick();
        // Lets the refusal dialog show.
        Launch.idle();
        assertTrue(Launch.texts(materialDialog().getView())
                .contains("This medication was prescribed by another doctor, so the clinic cannot refill it."));
        // No record exists for 6104, which shows that the app refused the request before anything
        // was sent.
        assertNull(store.find("refill_requests", "tran_id", "6104"));
    }

    @Test
    public void refillIsRequestedWithAPharmacyFromTheDetails() {
        Activity dash = openList();
        PrescriptionDetailsFragment details = openDetails(dash, "Lisinopril 10 mg tablet");
        // Read after the details are open, so the container is what the dashboard shows.
        PrescriptionDetailsContainerFragment container = (PrescriptionDetailsContainerFragment) Launch.shown(dash);

        // No count yet: the app asks for one and sends nothing.
        details.requireView().findViewById(ViewIds.refillButton).performClick();
        // The refill is tapped with no count typed yet.
        Launch.idle();
        assertTrue(Launch.texts(materialDialog().getView()).contains("Enter the number of refills you need."));
        // Closes the prompt before choosing a pharmacy.
        Launch.press(materialDialog(), 1);

        // Choose the pharmacy from the list the search shows first.
        details.requireView().findViewById(ViewIds.pharmacyField).performClick();
        Launch.idle();
        PharmacyFragment pharmacies = (PharmacyFragment) container.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        RecyclerView found = rows(pharmacies.requireView(), ViewIds.pharmacy_list);
        // The search's first list lays out five rows.
        Wait.until(() -> found.getChildCount() == 5);
        Launch.tap(found, "Valley Health Pharmacy");

        // Looked up again, because the pick puts the details back into the container.
        details = (PrescriptionDetailsFragment) container.getChildFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        View page = details.requireView();
        assertEquals("Valley Health Pharmacy", ((EditText) page.findViewById(ViewIds.pharmacyField)).getText().toString());
        ((EditText) page.findViewById(ViewIds.quantityInput)).setText("3");
        page.findViewById(ViewIds.refillButton).performClick();
        // Waits for both the stored request and the message, since either can appear first.
        Wait.until(() -> store.find("refill_requests", "tran_id", "6101") != null
                && Launch.texts(dash.getWindow().getDecorView()).contains("Your refill request has been sent to the clinic."));

        Map<String, Object> request = store.find("refill_requests", "tran_id", "6101");
        assertEquals("3", M.str(request, "requested_refill"));
        // The pharmacy chosen by name is stored by its id, 9005.
        assertEquals("9005", M.str(request, "pharmacy_id"));
        // A request sent from the details is stored with request_type 5.
        assertEquals("5", M.str(request, "request_type"));
    }

    @Test
    public void waitingRequestIsChanged() {
        Activity dash = openList();
        PrescriptionDetailsFragment details = openDetails(dash, "Atorvastatin 20 mg tablet");
        View page = details.requireView();
        EditText count = page.findViewById(ViewIds.quantityInput);
        // The waiting request's count and pharmacy fill the form.
        assertEquals("1", count.getText().toString());
        assertEquals("Cascade Pharmacy", ((EditText) page.findViewById(ViewIds.pharmacyField)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.refillNote).getVisibility());

        count.setText("2");
        page.findViewById(ViewIds.refillButton).performClick();
        Launch.settle(() -> Launch.texts(dash.getWindow().getDecorView()).contains("Your refill request has been updated."));
        Map<String, Object> request = store.find("refill_requests", "refill_id", "4101");
        assertEquals("2", M.str(request, "requested_refill"));
        // Exactly one request exists for 6102, so changing a request edits record 4101 rather than
        // adding a second one.
        assertEquals(1, store.recordsOf("refill_requests", "70001").stream()
                .filter(r -> "6102".equals(M.str(r, "tran_id"))).count());

        // Back on the list, the prescription shows the new count, and so do its details opened again.
        dash.onBackPressed();
        // Waits for both the list being back and the row reading 2. contentEquals compares the
        // String with the CharSequence that getText returns.
        Wait.until(() -> Launch.shown(dash) instanceof PrescriptionListFragment && "2".contentEquals(((TextView) rowOf(rows(Launch.shown(dash)
                .requireView(), ViewIds.recyclerView), "Atorvastatin 20 mg tablet").findViewById(ViewIds.quantity_text)).getText()));
        // The details are opened again, so the count is read afresh and not kept from the earlier
        // page.
        View again = openDetails(dash, "Atorvastatin 20 mg tablet").requireView();
        assertEquals("2", ((EditText) again.findViewById(ViewIds.quantityInput)).getText().toString());
    }

    @Test
    public void waitingRequestLosesItsPharmacyAndIsCancelled() {
        Activity dash = openList();
        View page = openDetails(dash, "Atorvastatin 20 mg tablet").requireView();
        // Kept as a reference and polled below. The cancel shows up in this map, so the test reads
        // the stored record itself.
        Map<String, Object> request = store.find("refill_requests", "refill_id", "4101");

        // Clear the pharmacy: asked first, then the field empties.
        page.findViewById(ViewIds.clearPharmacyButton).performClick();
        Launch.idle();
        // The field empties only after the question is answered.
        assertTrue(Launch.texts(materialDialog().getView()).contains("Do you want to remove the pharmacy from this request?"));
        Launch.press(materialDialog(), 1);
        assertEquals("", ((EditText) page.findViewById(ViewIds.pharmacyField)).getText().toString());

        // Cancel the request from its link.
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.refillNote).getVisibility());
        page.findViewById(ViewIds.refillNote).performClick();
        Launch.idle();
        assertTrue(Launch.texts(materialDialog().getView()).contains("Do you want to cancel this refill request?"));
        Launch.press(materialDialog(), 1);
        // A cancel sets status C and request_type 2 on the same record.
        Wait.until(() -> "C".equals(M.str(request, "status_code")));
        assertEquals("2", M.str(request, "request_type"));
        Launch.settle(() -> Launch.texts(dash.getWindow().getDecorView()).contains("Your refill request has been cancelled."));
    }

    @Test
    public void clinicRefusesToChangeARequestItHasTakenUp() {
        Activity dash = openList();
        PrescriptionDetailsFragment details = openDetails(dash, "Atorvastatin 20 mg tablet");
        // The clinic takes the request up while the patient has the page open.
        store.find("refill_requests", "refill_id", "4101").put("request_type", "1");
        // The details were loaded before request_type was set to 1, so the page still offers the
        // change.
        View page = details.requireView();
        ((EditText) page.findViewById(ViewIds.quantityInput)).setText("4");
        page.findViewById(ViewIds.refillButton).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && materialDialog().isShowing());
        List<String> shown = Launch.texts(materialDialog().getView());
        assertTrue(shown.toString(), shown.contains("The clinic is already working on this refill request, so it can no longer be changed."));
        // The count stays at 1, so the refusal sent nothing that changed the record.
        assertEquals("1", M.str(store.find("refill_requests", "refill_id", "4101"), "requested_refill"));
    }
}
