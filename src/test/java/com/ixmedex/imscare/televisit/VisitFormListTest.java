/*
 * Covers the join in which the patient must first sign the visit's forms. setUp sets the clinic's
 * version to 25.0.0, opens a session for jdoe on MeetingJoinTest.DEVICE, and marks appointment
 * 3002 paid with two forms: one unsigned and required, one already signed. The test joins through
 * MeetingJoinTest.join, accepts the sign prompt, and fills FormListActivity through pull. It then
 * signs and sends the consent and joins from the list. Finally it checks that the store recorded
 * the signature and that the visit starts for schedule 3002.
 */
package com.ixmedex.imscare.televisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.todaysvisit.activity.FormListActivity;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * The visit's unsigned forms (FormListActivity), opened from the join on a clinic
 * server before 26, signed, and the visit joined from the list.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class VisitFormListTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        store = ClinicServer.store();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, MeetingJoinTest.DEVICE);
        // Set before any join runs; the form-list path this class covers depends on this version
        // value.
        store.clinic("100200300").put("version", "25.0.0");
        store.openSession(store.account("jdoe"), MeetingJoinTest.DEVICE, true);
        Map<String, Object> appt = store.find("appointments", "tran_id", "3002");
        appt.put("paid_amt", "15.00");
        // A mutable ArrayList wraps the fixed List.of, so the list itself can change later. Form
        // 52 is the only form with is_signed N and sign_required Y, so the sign prompt concerns it
        // alone.
        appt.put("forms", new ArrayList<>(List.of(
                M.of("form_id", "52", "form_name", "Televisit Consent", "template_id", "8", "is_signed", "N", "sign_required", "Y"),
                M.of("form_id", "53", "form_name", "Medication List", "template_id", "9", "is_signed", "Y", "sign_required", "N"))));
    }

    /** The patient pulls the list down (the refresh listener the gesture ends in). */
    private static void pull(View list) throws Exception {
        // The EasyRecyclerView's first child is taken to be its SwipeRefreshLayout. The listener
        // is read from the private mListener field by reflection and called directly, which runs
        // what a completed pull would, without any touch events.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((EasyRecyclerView<?>) list).getChildAt(0);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    @Test
    public void unsignedFormsAreListedBeforeTheVisit() throws Exception {
        Activity login = MeetingJoinTest.join("302481765");
        // The paid copay lets the join go past the copay prompt to the sign prompt.
        Dialog sign = Launch.awaitDialog(null);
        assertTrue(Launch.texts(sign.getWindow().getDecorView()).contains("Please sign the forms of this visit before it starts."));
        Launch.tap(sign, "Sign now");

        // Sign now is expected to open FormListActivity on top of the login screen.
        Activity forms = Launch.next(login);
        assertEquals(FormListActivity.class, forms.getClass());
        // The list comes empty and fills when the patient pulls it down.
        pull(forms.findViewById(ViewIds.follow_up_recycler_view));
        Wait.until(() -> Launch.texts(forms.getWindow().getDecorView()).contains("Televisit Consent"));

        // The patient signs the consent and sends it; then joins the visit from the list.
        Launch.tapRow(forms.getWindow().getDecorView(), "Televisit Consent");
        // The signature pad exists only once the form has opened, so the wait guards the
        // findViewById that follows.
        Wait.until(() -> forms.findViewById(ViewIds.appointment_form_signature_pad) != null);
        Launch.sign(forms.findViewById(ViewIds.appointment_form_signature_pad));
        shadowOf(forms).clickMenuItem(ViewIds.action_done);
        Launch.press(Launch.awaitDialog(sign), 1);
        // The wait polls this same map object, so it passes only if the store updates form 52's
        // entry in place.
        Map<String, Object> consent = M.maps(store.find("appointments", "tran_id", "3002"), "forms").get(0);
        Wait.until(() -> M.bool(consent, "is_signed"));
        // The store's first signed_forms entry must point back to schedule 3002.
        assertEquals("3002", M.str(store.collection("signed_forms").get(0), "schedule_id"));

        // Sent, the screen is back at the list, reloaded.
        Wait.until(() -> forms.findViewById(ViewIds.join_layout) != null && forms.findViewById(ViewIds.join_layout).isShown()
                && Launch.texts(forms.getWindow().getDecorView()).contains("Televisit Consent"));
        // Tapping the join layout finishes the form list. idleFor advances the main looper's clock
        // by one second, so delayed work runs before isFinishing is checked.
        forms.findViewById(ViewIds.join_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(forms.isFinishing());
        // The visit intent is looked up through login, the activity the join started from.
        assertEquals("3002", MeetingJoinTest.visitOf(MeetingJoinTest.awaitVisit(login)).getAttributes().get("schedule_id"));
    }
}
