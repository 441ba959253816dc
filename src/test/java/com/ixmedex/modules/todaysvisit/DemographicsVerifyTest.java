package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.prescriptiondetails.GetPharmacy;
import com.ixmedex.modules.todaysvisit.fragments.VisitState;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Verify demographics before the visit (VisitState, called VerifyDemographicsFragment elsewhere):
 * the profile and the option lists come from the clinic, a new zip code fills city and state, and
 * Verify writes the details back.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class DemographicsVerifyTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        VisitLogin.signIn();
    }

    private VisitHost host;

    private View open() {
        host = VisitHost.open(VisitState.newInstance("", false, "1001"));
        View screen = host.current().requireView();
        Wait.until(() -> VisitLogin.texts(screen).contains("Not Hispanic or Latino"));
        Spinner sex = screen.findViewById(ViewIds.spSex);
        Wait.until(() -> sex.getCount() > 1);
        return screen;
    }

    private long verifications() {
        return store.requestLog().stream().filter(r -> "VERIFY_DEMOGRAPHICS".equals(M.str(r, "command"))).count();
    }

    @Test
    public void newZipFillsTheCityAndVerifySavesTheDetails() {
        View screen = open();
        assertTrue(VisitLogin.texts(screen).containsAll(java.util.List.of("Jane", "Doe", "742 Evergreen Terrace", "97477", "Springfield")));

        ((EditText) screen.findViewById(ViewIds.etZip)).setText("97401");
        EditText city = screen.findViewById(ViewIds.etCity);
        Wait.until(() -> city.getText().toString().equals("Eugene"));
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        // The screen takes addresses with a top-level domain of two to four letters.
        ((EditText) screen.findViewById(ViewIds.etEmail)).setText("jane.doe@mail.net");
        VisitLogin.idle();
        VisitLogin.click(screen, "Verify");

        Map<String, Object> profile = store.profile(store.account("jdoe"));
        Wait.until(() -> M.eq(M.str(profile, "verified_by_patient"), "Y"));
        assertEquals("97401", M.str(profile, "zip_id"));
        assertEquals("Eugene", M.str(profile, "city"));
        assertEquals("Female", M.str(profile, "sex"));
        assertEquals("jane.doe@mail.net", M.str(profile, "email"));
        assertEquals(1, store.collection("demographic_verifications").size());
        Dialog saved = VisitLogin.nextDialog(null);
        assertNotNull(saved);
    }

    @Test
    public void badEmailIsNotSent() {
        View screen = open();
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        EditText email = screen.findViewById(ViewIds.etEmail);
        email.setText("jane.doe@mail");
        VisitLogin.click(screen, "Verify");
        assertNotNull(email.getError());
        assertEquals(0, verifications());
        assertEquals("N", M.str(store.profile(store.account("jdoe")), "verified_by_patient"));
    }

    @Test
    public void pharmacyChosenInGetPharmacyIsSentWithTheDetails() {
        View screen = open();
        ((Spinner) screen.findViewById(ViewIds.spSex)).setSelection(1);
        ((EditText) screen.findViewById(ViewIds.etEmail)).setText("jane.doe@mail.net");
        screen.findViewById(ViewIds.etPharmacy).performClick();
        VisitLogin.idle();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(GetPharmacy.class.getName(), pick.getComponent().getClassName());

        GetPharmacy pharmacies = Robolectric.buildActivity(GetPharmacy.class, pick).setup().get();
        Wait.until(() -> VisitLogin.find(pharmacies.getWindow().getDecorView(), "Willamette Drug") != null);
        View row = VisitLogin.find(pharmacies.getWindow().getDecorView(), "Willamette Drug");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pharmacies).getResultCode());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(pharmacies).getResultIntent());
        VisitLogin.idle();
        assertEquals("Willamette Drug", ((EditText) screen.findViewById(ViewIds.etPharmacy)).getText().toString());

        VisitLogin.click(screen, "Verify");
        Wait.until(() -> store.collection("demographic_verifications").size() == 1);
        assertEquals("9002", M.str(store.collection("demographic_verifications").get(0), "pharmacy_id"));
    }
}
