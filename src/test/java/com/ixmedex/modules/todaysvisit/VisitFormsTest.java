/*
 * Tests the older forms flow. setUp sets the clinic's server to 25.0.0 and marks the visit's copay
 * as paid, so check-in goes from the confirmation straight to the offer of forms. openForm walks
 * from today's visit through check-in to the forms list and opens its one form. The tests then
 * either sign and send the form or check that nothing can be sent unsigned, and read the server's
 * store for the result.
 */
package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;

import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.After;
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
 * The visit's forms on servers before 26: the forms list (TodaysVisitFragment) the check-in
 * opens, and signing a form (TodaysVisitFormsFragment, UPLOAD_SIGNED_DOC).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class VisitFormsTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        // At 25.0.0, yes to the forms opens the in-app TodaysVisitFragment list; with the default
        // server in TodaysVisitTest it starts NewFormsActivity instead.
        store.clinic("100200300").put("version", "25.0.0");
        // The copay is paid, so the check-in asks nothing more.
        store.find("appointments", "tran_id", "3001").put("paid_amt", "25.00");
        Launch.device();
        // The main office is set for every test here, so the visit is listed and Check in is
        // available.
        TodaysVisitTest.insideFences(TodaysVisitTest.MAIN_OFFICE);
    }

    @After
    public void leave() {
        // Outside every fence again, so the static geofence state does not reach later tests.
        TodaysVisitTest.insideFences();
    }

    /** Checks in from Today's visit (opened from its notification), says yes to the forms and opens the one form of the list. */
    private View openForm(Activity dash) {
        View screen = Launch.notified(dash, "338", TodaysVisitFragment2.class).requireView();
        Wait.until(() -> Launch.texts(screen).contains("Follow-up visit"));
        Launch.tap(screen, "Check in");
        Dialog confirm = Launch.awaitDialog(null);
        Launch.press(confirm, 1);
        // Only one dialog follows the confirmation; with the copay paid in setUp, it is already
        // the offer of forms.
        Dialog done = Launch.awaitDialog(confirm);
        assertTrue(Launch.texts(done).contains("You are checked in. Would you like to fill in your forms now?"));
        Launch.press(done, 1);
        View list = Launch.shown(dash, TodaysVisitFragment.class).requireView();
        Wait.until(() -> Launch.texts(list).contains("Health History Update"));
        // Before it is opened, the form is listed as needing a signature.
        assertTrue(Launch.texts(list).contains("Signature required"));
        Launch.tapRow(list, "Health History Update");
        return Launch.shown(dash, TodaysVisitFormsFragment.class).requireView();
    }

    @Test
    public void signedFormIsSentToTheClinic() {
        Activity dash = Launch.dashboard();
        View form = openForm(dash);
        // "1 of 1": the visit has one form, the one that was opened.
        assertTrue(Launch.texts(form).containsAll(List.of("1 of 1", "Health History Update")));

        Launch.sign(form.findViewById(ViewIds.appointment_form_signature_pad));
        // Done is an options-menu item of the dashboard activity, so it is clicked through the
        // activity's shadow.
        shadowOf(dash).clickMenuItem(ViewIds.action_done);
        Dialog send = Launch.awaitDialog(null);
        assertTrue(Launch.texts(send).contains("Do you want to send the signed forms to the clinic?"));
        Launch.press(send, 1);

        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        // The upload runs off the main thread, so the test waits until the server marks the
        // visit's first form signed. It then checks the stored signed form: form 51 for schedule
        // 3001.
        Wait.until(() -> M.bool(M.maps(appt, "forms").get(0), "is_signed"));
        Map<String, Object> signed = store.collection("signed_forms").get(0);
        assertEquals("51", M.str(signed, "form_id"));
        assertEquals("3001", M.str(signed, "schedule_id"));
    }

    @Test
    public void formIsNotSentUnsigned() {
        Activity dash = Launch.dashboard();
        openForm(dash);
        MenuItem done = shadowOf(dash).getOptionsMenu().findItem(ViewIds.action_done);
        // Without a signature, Done must be hidden or disabled, and the server must have received
        // no signed form.
        assertFalse(done.isVisible() && done.isEnabled());
        assertTrue(store.collection("signed_forms").isEmpty());
    }
}
