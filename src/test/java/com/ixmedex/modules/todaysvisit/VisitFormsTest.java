package com.ixmedex.modules.todaysvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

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
        store.clinic("100200300").put("version", "25.0.0");
        // The copay is paid, so the check-in asks nothing more.
        store.find("appointments", "tran_id", "3001").put("paid_amt", "25.00");
        VisitLogin.signIn();
        TodaysVisitTest.insideFences(TodaysVisitTest.MAIN_OFFICE);
    }

    @After
    public void leave() {
        TodaysVisitTest.insideFences();
    }

    /** A stroke across the signature pad, as a finger draws it. */
    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 4, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 160, 50, 0));
        VisitLogin.idle();
    }

    /** Checks in from Today's visit, says yes to the forms and opens the one form of the list. */
    private View openForm(VisitHost host) {
        View screen = host.current().requireView();
        Wait.until(() -> VisitLogin.texts(screen).contains("Follow-up visit"));
        VisitLogin.click(screen, "Check in");
        Dialog confirm = VisitLogin.nextDialog(null);
        VisitLogin.press(confirm, 1);
        Dialog done = VisitLogin.nextDialog(confirm);
        assertTrue(VisitLogin.texts(done).contains("You are checked in. Would you like to fill in your forms now?"));
        VisitLogin.press(done, 1);
        Wait.until(() -> host.current() instanceof TodaysVisitFragment);
        View list = host.current().requireView();
        Wait.until(() -> VisitLogin.texts(list).contains("Health History Update"));
        assertTrue(VisitLogin.texts(list).contains("Signature required"));
        VisitLogin.clickRow(list, "Health History Update");
        Wait.until(() -> host.current() instanceof TodaysVisitFormsFragment);
        return host.current().requireView();
    }

    @Test
    public void signedFormIsSentToTheClinic() {
        VisitHost host = VisitHost.open(TodaysVisitFragment2.newInstance(TodaysVisitFragment2.VisitSource.MENU, null, null));
        View form = openForm(host);
        assertTrue(VisitLogin.texts(form).containsAll(List.of("1 of 1", "Health History Update")));

        sign(form.findViewById(ViewIds.appointment_form_signature_pad));
        shadowOf(host).clickMenuItem(ViewIds.action_done);
        Dialog send = VisitLogin.nextDialog(null);
        assertTrue(VisitLogin.texts(send).contains("Do you want to send the signed forms to the clinic?"));
        VisitLogin.press(send, 1);

        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        Wait.until(() -> M.bool(M.maps(appt, "forms").get(0), "is_signed"));
        Map<String, Object> signed = store.collection("signed_forms").get(0);
        assertEquals("51", M.str(signed, "form_id"));
        assertEquals("3001", M.str(signed, "schedule_id"));
    }

    @Test
    public void formIsNotSentUnsigned() {
        VisitHost host = VisitHost.open(TodaysVisitFragment2.newInstance(TodaysVisitFragment2.VisitSource.MENU, null, null));
        openForm(host);
        MenuItem done = shadowOf(host).getOptionsMenu().findItem(ViewIds.action_done);
        assertFalse(done.isVisible() && done.isEnabled());
        assertTrue(store.collection("signed_forms").isEmpty());
    }
}
