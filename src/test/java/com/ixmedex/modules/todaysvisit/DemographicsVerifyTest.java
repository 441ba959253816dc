/*
 * Tests the demographics verification screen, opened from a checked-in visit on Today's visit,
 * against a reset clinic server. open marks appointment 3001 as checked in, opens Today's visit
 * from its notification, taps the row's prompt and waits until the profile and the option lists
 * have loaded. The tests then edit the fields and tap Verify, and check the stored profile and the
 * verification records. pickPharmacy hands the pharmacy field's started GetPharmacy activity to a
 * test, which sends its result back by hand. open and pickPharmacy are public static, so other
 * test classes can also reach this screen.
 */
package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.prescriptiondetails.GetPharmacy;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.modules.todaysvisit.fragments.VisitState;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Verify demographics before the visit (VisitState, called VerifyDemographicsFragment elsewhere),
 * opened from a checked-in visit on Today's visit: the profile and the option lists come from the
 * clinic, a new zip code fills city and state, and Verify writes the details back.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class DemographicsVerifyTest {

    /**
     * Taken from the reset server in setUp, so the tests read the same store the app writes to.
     */
    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /**
     * Today's visit (from its notification) with the visit checked in: the row's "Demographics not
     * verified" opens the screen, shown once it has the profile and its option lists.
     */
    public static Activity open() {
        // The appointment must be checked in, with a checkin_id, before the dashboard opens;
        // otherwise the visit row has no demographics prompt.
        Map<String, Object> appt = ClinicServer.store().find("appointments", "tran_id", "3001");
        appt.put("status", "checked_in");
        appt.put("checkin_id", "1001");
        Activity dash = Launch.dashboard();
        View visit = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        Launch.settle(() -> Launch.withText(visit, "Demographics not verified") != null);
        Launch.tap(visit, "Demographics not verified");
        View screen = Launch.shown(dash, VisitState.class).requireView();
        // A known option text and a sex spinner with more than one entry show that both the
        // profile and the option lists have arrived.
        Wait.until(() -> Launch.texts(screen).contains("Not Hispanic or Latino"));
        Spinner sex = screen.findViewById(ViewIds.spSex);
        Wait.until(() -> sex.getCount() > 1);
        return dash;
    }

    /** The screen's pharmacy field tapped: GetPharmacy, started for a result. */
    public static GetPharmacy pickPharmacy(Activity dash) {
        // Robolectric records a started activity but does not run it, so the recorded intent is
        // started by hand and returned as GetPharmacy.
        Launch.shown(dash).requireView().findViewById(ViewIds.etPharmacy).performClick();
        Launch.idle();
        return (GetPharmacy) Launch.start(shadowOf(dash).peekNextStartedActivityForResult().intent);
    }

    private long verifications() {
        // Counts the VERIFY_DEMOGRAPHICS commands in the server's request log; a value of 0 shows
        // that nothing was sent.
        return store.requestLog().stream().filter(r -> "VERIFY_DEMOGRAPHICS".equals(M.str(r, "command"))).count();
    }

    @Test
    public void newZipFillsTheCityAndVerifySavesTheDetails() {
        View screen = Launch.shown(open()).requireView();
        assertTrue(Launch.texts(screen).containsAll(java.util.List.of("Jane", "Doe", "742 Evergreen Terrace", "97477", "Springfield")));

        ((EditText) screen.findViewById(ViewIds.etZip)).setText("97401");
        EditText city = screen.findViewById(ViewIds.etCity);
        Wait.until(() -> city.getText().toString().equals("Eugene"));
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        // The screen takes addresses with a top-level domain of two to four letters.
        ((EditText) screen.findViewById(ViewIds.etEmail)).setText("jane.doe@mail.net");
        // Lets pending main-looper work, such as text watchers, run before Verify is tapped.
        Launch.idle();
        Launch.tap(screen, "Verify");

        Map<String, Object> profile = store.profile(store.account("jdoe"));
        // Waits for the verified flag first; then the changed zip, city, sex index 1 (stored as
        // "Female") and email must all be saved, with exactly one verification record and a dialog
        // shown.
        Wait.until(() -> M.eq(M.str(profile, "verified_by_patient"), "Y"));
        assertEquals("97401", M.str(profile, "zip_id"));
        assertEquals("Eugene", M.str(profile, "city"));
        assertEquals("Female", M.str(profile, "sex"));
        assertEquals("jane.doe@mail.net", M.str(profile, "email"));
        assertEquals(1, store.collection("demographic_verifications").size());
        assertNotNull(Launch.awaitDialog(null));
    }

    @Test
    public void badEmailIsNotSent() {
        View screen = Launch.shown(open()).requireView();
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        EditText email = screen.findViewById(ViewIds.etEmail);
        // An address with no top-level domain gets an error on the field and blocks Verify, so no
        // request is sent and the flag stays "N".
        email.setText("jane.doe@mail");
        Launch.tap(screen, "Verify");
        assertNotNull(email.getError());
        assertEquals(0, verifications());
        assertEquals("N", M.str(store.profile(store.account("jdoe")), "verified_by_patient"));
    }

    @Test
    public void verifyStillSavesAfterUpAndCancellingTheExitPrompt() {
        Activity dash = open();
        View screen = Launch.shown(dash).requireView();
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        ((EditText) screen.findViewById(ViewIds.etEmail)).setText("jane.doe@mail.net");
        // Up brings up an exit prompt; Cancel keeps the screen, and a later Verify must still
        // save.
        shadowOf(dash).clickMenuItem(android.R.id.home);
        Launch.tap(Launch.awaitDialog(null), "Cancel");

        Launch.tap(screen, "Verify");
        Wait.until(() -> store.collection("demographic_verifications").size() == 1);
        assertEquals("Y", M.str(store.profile(store.account("jdoe")), "verified_by_patient"));
    }

    @Test
    public void pharmacyChosenInGetPharmacyIsSentWithTheDetails() {
        Activity dash = open();
        View screen = Launch.shown(dash).requireView();
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        ((EditText) screen.findViewById(ViewIds.etEmail)).setText("jane.doe@mail.net");
        GetPharmacy pharmacies = pickPharmacy(dash);
        Wait.until(() -> Launch.withText(pharmacies.getWindow().getDecorView(), "Willamette Drug") != null);
        Launch.tapRow(pharmacies.getWindow().getDecorView(), "Willamette Drug");
        // GetPharmacy sets RESULT_OK when a row is chosen; its result intent is then delivered to
        // the dashboard by hand, as Robolectric would not route it.
        assertEquals(Activity.RESULT_OK, shadowOf(pharmacies).getResultCode());
        shadowOf(dash).receiveResult(pharmacies.getIntent(), Activity.RESULT_OK, shadowOf(pharmacies).getResultIntent());
        Launch.idle();
        assertEquals("Willamette Drug", ((EditText) screen.findViewById(ViewIds.etPharmacy)).getText().toString());

        Launch.tap(screen, "Verify");
        Wait.until(() -> store.collection("demographic_verifications").size() == 1);
        // The verification record carries the chosen pharmacy's id along with the details.
        assertEquals("9002", M.str(store.collection("demographic_verifications").get(0), "pharmacy_id"));
    }
}
