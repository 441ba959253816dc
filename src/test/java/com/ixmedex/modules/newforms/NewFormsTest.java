/*
 * Tests the visit's forms screen, which the dashboard opens from the televisit's Start when the
 * clinic requires signed forms and one form is unsigned. setUp builds that state in the server
 * store, and each test then calls openForms to walk from the dashboard through the "Sign now"
 * dialog to the NewFormsActivity. The first test checks the URL and per-visit headers the page is
 * loaded with. It then feeds the page client a close.php navigation and expects the activity to
 * finish. The second test checks that the home button asks before leaving and only finishes on the
 * confirming button.
 */
package com.ixmedex.modules.newforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.newforms.view.NewFormsActivity;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The visit's forms in a web view, opened from the dashboard's televisit card (server 28). */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewFormsTest {

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        // The clinic asks for the forms to be signed before a televisit; the televisit (3002) has one unsigned.
        M.map(ClinicServer.store().clinic("SUNRISE"), "parameters").put("required_forms", "Y");
        // Appointment 3002 is the televisit whose id later shows up as the schedule-id header; the
        // form must be both unsigned and sign_required for the prompt to appear.
        M.list(ClinicServer.store().find("appointments", "tran_id", "3002"), "forms").add(M.of(
                "form_id", "52", "form_name", "Televisit Consent", "template_id", "8", "is_signed", "N", "sign_required", "Y"));
    }

    /** Dashboard, the televisit's Start, "Sign now": the forms screen. */
    static NewFormsActivity openForms() {
        Activity dashboard = Launch.dashboard();
        Wait.until(() -> Launch.withText(dashboard.getWindow().getDecorView(), "Start") != null);
        View start = Launch.withText(dashboard.getWindow().getDecorView(), "Start");
        // The "Start" label may be a child of the clickable card, so the walk goes up parents
        // until it reaches the first view that has a click listener.
        while (!start.hasOnClickListeners()) {
            start = (View) start.getParent();
        }
        start.performClick();
        Dialog sign = Launch.awaitDialog(null);
        assertTrue(Launch.texts(sign).toString(), Launch.texts(sign).contains("Sign now"));
        // The assertion above only proves the dialog offers "Sign now"; which control index 1 maps
        // to is decided by Launch.press.
        Launch.press(sign, 1);
        // The cast fails the test if the activity started from the dashboard is anything other
        // than the forms screen.
        return (NewFormsActivity) Launch.next(dashboard);
    }

    static WebView web(Activity forms) {
        return Launch.firstOf(forms.getWindow().getDecorView(), WebView.class);
    }

    @Test
    public void formsPageLoadsForTheVisitAndClosesWhenSigned() {
        NewFormsActivity forms = openForms();
        ShadowWebView page = shadowOf(web(forms));
        assertEquals("https://portal.sunrise-clinic.example/ims/forms?showForms=P", page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        // The headers must match the visit exactly: schedule-id is the televisit 3002, and
        // patient-token is read from the first session the store holds for patient 70001, so a
        // sign-in that made a different session would fail here.
        assertEquals(Map.of("patient-id", "70001", "schedule-id", "3002", "checkin-id", "0", "office-id", "11", "emp-id", "201",
                "product-id", "30", "patient-token", M.str(ClinicServer.store().sessionsOf("70001").get(0), "token")), headers);

        // The page, once the forms are signed, goes to close.php.
        page.getWebViewClient().onPageStarted(web(forms), "https://portal.sunrise-clinic.example/ims/close.php?isSigned=1", null);
        // Calling onPageStarted directly stands for the page navigating; the activity is expected
        // to finish with result code 1 as soon as the close URL starts.
        assertTrue(forms.isFinishing());
        assertEquals(1, shadowOf(forms).getResultCode());
    }

    @Test
    public void leavingBeforeTheEndAsksFirst() {
        NewFormsActivity forms = openForms();
        forms.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Dialog ask = Launch.awaitDialog(null);
        assertTrue(Launch.texts(ask).contains("Your forms are not finished. Do you want to leave?"));
        // Button 2 dismisses the prompt, so the screen must still be open afterwards.
        Launch.press(ask, 2);
        assertFalse(forms.isFinishing());
        forms.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The first dialog is passed in so the wait is for the second prompt rather than the one
        // already answered; button 1 confirms leaving.
        Launch.press(Launch.awaitDialog(ask), 1);
        assertTrue(forms.isFinishing());
    }
}
