/*
 * Drives the health records home, hosted in HealthHostActivity, against the fake clinic server. It
 * covers fetching the token, the default date range, the category list and what a tap sends to
 * CCDADetailActivity, the consent prompt and both answers, a refused token, the token request of
 * older servers, and the two date pickers. Each test starts from a reset server and a fresh
 * sign-in, and some then change the profile, the session or the server version, signing in again
 * before they open the home. Results are checked on screen, in the server's health_tokens
 * collection and request log, and in Session.
 */
package com.ixmedex.modules.healthrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.ixmedex.modules.R;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.healthrec.activities.CCDADetailActivity;
import com.ixmedex.modules.healthrec.fragments.HealthRecordsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;

/**
 * The health records home (token, date range, categories, consent). Nothing in the program
 * opens it (no module id, menu item or caller): HealthHostActivity hosts it.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h900dp")
public class HealthRecordsHomeTest {

    /**
     * Reset comes before signIn, since signIn opens a session on the store's account; tests that
     * change the profile sign in a second time through signInWithConsent.
     */
    @Before
    public void signIn() {
        ClinicServer.reset();
        HealthLogin.signIn("28.0.0");
    }

    /**
     * The server's issued health tokens; tests read its size to tell whether the home got a token
     * (zero if not, one if so), and read its first entry to match the session's auth key.
     */
    static List<Map<String, Object>> tokens() {
        return ClinicServer.store().collection("health_tokens");
    }

    @Test
    public void homeGetsTheTokenListsTheCategoriesAndOpensOne() {
        HealthHostActivity host = HealthLogin.openHome();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Each category row shows only its own name, in CATEGORIES order.
        for (int i = 0; i < HealthLogin.CATEGORIES.size(); i++) {
            assertEquals(List.of(HealthLogin.CATEGORIES.get(i)), HealthLogin.texts(list.getChildAt(i)));
        }
        // The default range runs from the same date one year back to today, both in MM/dd/yyyy.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        String from = LocalDate.now().minusYears(1).format(f);
        String to = LocalDate.now().format(f);
        assertEquals(from, ((TextView) host.findViewById(R.id.fromDateTV)).getText().toString());
        assertEquals(to, ((TextView) host.findViewById(R.id.toDateTV)).getText().toString());
        // Opening the home fetched exactly one token, and the session now carries it as a Bearer
        // key.
        assertEquals(1, tokens().size());
        assertEquals("Bearer " + tokens().get(0).get("token"), Session.getInstance().getAuthKey());

        // Row 2 is Problems (CATEGORIES index 2); the tap starts CCDADetailActivity with the
        // category as module and the shown range as from_date and to_date.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CCDADetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Problems", next.getStringExtra("module"));
        assertEquals(from, next.getStringExtra("from_date"));
        assertEquals(to, next.getStringExtra("to_date"));
    }
    /** The dialog on screen (a MaterialDialog of DialogUtils) once it shows this message. */
    static MaterialDialog dialogSaying(String message) {
        // The dialog appears after asynchronous work, so this polls until the latest dialog is a
        // showing MaterialDialog whose window texts include the message; matching the text tells
        // successive dialogs apart.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && HealthLogin.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static String shownMessage(HealthHostActivity host) {
        // Waits for the error layout, which the screen shows in place of the list, then returns
        // its message.
        Wait.until(() -> host.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        return ((TextView) host.findViewById(R.id.error_message)).getText().toString();
    }

    /**
     * The log records server commands by their command field and plain HTTP calls by path, so a
     * name is matched against either; an empty log gives false.
     */
    static boolean sent(String command) {
        for (Map<String, Object> r : ClinicServer.store().requestLog()) {
            if (command.equals(r.get("command")) || command.equals(r.get("path"))) {
                return true;
            }
        }
        return false;
    }

    /** The login as it leaves the session when the patient's consent (or the clinic's) is off. */
    static void signInWithConsent(String patientConsent, String providerConsent) {
        // The profile is edited in the store before signing in again, because signIn copies
        // patient_consent and provider_consent from it into Session; an edit made afterwards would
        // not reach the session.
        Map<String, Object> profile = ClinicServer.store().profile(ClinicServer.store().account("jdoe"));
        profile.put("patient_consent", patientConsent);
        profile.put("provider_consent", providerConsent);
        HealthLogin.signIn("28.0.0");
    }

    @Test
    public void enablingConsentSendsItThenOpensTheRecords() {
        // The patient's consent is off and the clinic's on: the home asks first and fetches no
        // token until the patient agrees.
        signInWithConsent("N", "Y");
        HealthHostActivity host = HealthHostActivity.open(HealthRecordsFragment.Companion.newInstanceWithConsent(true));
        MaterialDialog prompt = dialogSaying(host.getString(R.string.enable_consent_message));
        assertTrue(tokens().isEmpty());
        // Agreeing sends UPDATE_PATIENT_CONSENT; once the server and the session both hold Y, the
        // home fetches its token and shows the categories.
        DialogActionExtKt.getActionButton(prompt, WhichButton.POSITIVE).performClick();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == HealthLogin.CATEGORIES.size());
        assertTrue(sent("UPDATE_PATIENT_CONSENT"));
        assertEquals("Y", ClinicServer.store().profile(ClinicServer.store().account("jdoe")).get("patient_consent"));
        assertEquals("Y", Session.getInstance().getPatientConsent());
        assertEquals(1, tokens().size());
    }

    @Test
    public void decliningConsentSaysWhyAndSendsNothing() {
        signInWithConsent("N", "Y");
        HealthHostActivity host = HealthHostActivity.open(HealthRecordsFragment.Companion.newInstanceWithConsent(true));
        // Declining sends no request, leaves the profile at N and fetches no token; the screen
        // shows the reason in place of the list.
        DialogActionExtKt.getActionButton(dialogSaying(host.getString(R.string.enable_consent_message)), WhichButton.NEGATIVE).performClick();
        assertEquals(host.getString(R.string.consent_declined_message), shownMessage(host));
        assertFalse(sent("UPDATE_PATIENT_CONSENT"));
        assertEquals("N", ClinicServer.store().profile(ClinicServer.store().account("jdoe")).get("patient_consent"));
        assertTrue(tokens().isEmpty());
    }

    @Test
    public void consentTurnedOffByTheClinicShowsNoRecords() {
        // With the clinic's consent off too, agreeing still sends the patient's update, but the
        // home then shows the disabled message, first as a dialog and then on the screen, and
        // fetches no token.
        signInWithConsent("N", "N");
        HealthHostActivity host = HealthHostActivity.open(HealthRecordsFragment.Companion.newInstanceWithConsent(true));
        DialogActionExtKt.getActionButton(dialogSaying(host.getString(R.string.enable_consent_message)), WhichButton.POSITIVE).performClick();
        dialogSaying(host.getString(R.string.consent_disabled_message));
        assertEquals(host.getString(R.string.consent_disabled_message), shownMessage(host));
        assertTrue(sent("UPDATE_PATIENT_CONSENT"));
        assertTrue(tokens().isEmpty());
    }

    @Test
    public void anotherClinicsTargetClientGetsNoToken() {
        // The target client is changed after sign-in, so the token request names a client the
        // server issues no token for; the refusal shows as a dialog and on the screen.
        Session.getInstance().setTargetClient("another-clinic");
        HealthHostActivity host = HealthHostActivity.open(HealthRecordsFragment.Companion.newInstance());
        dialogSaying("Unauthorized");
        assertEquals("Unauthorized", shownMessage(host));
        assertTrue(tokens().isEmpty());
    }

    @Test
    public void serversBefore28GiveTheTokenThroughOauth() {
        // Signing in again clears and refills the session and sets the clinic's version to 27.0.0,
        // replacing the @Before sign-in. The home then calls /oauth/token and not the patient-api
        // fetch, and the session's key still matches the stored token.
        HealthLogin.signIn("27.0.0");
        HealthLogin.openHome();
        assertTrue(sent("/oauth/token"));
        assertFalse(sent("/auth/application-token/fetch/patient-api"));
        assertEquals("Bearer " + tokens().get(0).get("token"), Session.getInstance().getAuthKey());
    }
    @Test
    public void theFromDatePickerOpensOnTheFromDateShown() {
        HealthHostActivity host = HealthLogin.openHome();
        // Tapping the from date adds the picker as a fragment tagged DatePickerDialog, and it
        // appears asynchronously, hence the wait.
        host.findViewById(R.id.fromDateTV).performClick();
        Wait.until(() -> host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null);
        DatePickerDialog picker = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        LocalDate yearAgo = LocalDate.now().minusYears(1);
        assertEquals(yearAgo.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                ((TextView) host.findViewById(R.id.fromDateTV)).getText().toString());
        // The picker counts months from zero like Calendar, so one is added; it opens on the date
        // the field shows, one year back.
        assertEquals(yearAgo, LocalDate.of(picker.getSelectedDay().getYear(), picker.getSelectedDay().getMonth() + 1,
                picker.getSelectedDay().getDay()));
    }

    @Test
    public void theToDatePickedOpensTheRecordsWithThatRange() {
        HealthHostActivity host = HealthLogin.openHome();
        host.findViewById(R.id.toDateTV).performClick();
        Wait.until(() -> host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog") != null);
        DatePickerDialog picker = (DatePickerDialog) host.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        LocalDate yearAgo = LocalDate.now().minusYears(1);
        // The to picker's earliest date is the from date, one year back, and its latest is today;
        // for the latest, only the day of year is compared.
        assertEquals(yearAgo, LocalDate.of(picker.getMinDate().get(Calendar.YEAR), picker.getMinDate().get(Calendar.MONTH) + 1,
                picker.getMinDate().get(Calendar.DAY_OF_MONTH)));
        assertEquals(LocalDate.now().getDayOfYear(), picker.getMaxDate().get(Calendar.DAY_OF_YEAR));

        LocalDate chosen = LocalDate.now().minusDays(30);
        // The listener is called directly, as a pick would call it, with a zero-based month.
        // Picking 30 days back rewrites the to field, and tapping the first category then sends
        // that date as to_date.
        picker.getOnDateSetListener().onDateSet(picker, chosen.getYear(), chosen.getMonthValue() - 1, chosen.getDayOfMonth());
        String to = chosen.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertEquals(to, ((TextView) host.findViewById(R.id.toDateTV)).getText().toString());
        ((RecyclerView) host.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(to, next.getStringExtra("to_date"));
    }
}
