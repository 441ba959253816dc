/*
 * Tests the video visit screens against the clinic server. setUp grants the camera, audio,
 * Bluetooth and phone-state permissions and marks televisit 3002's copay as paid.
 * startedFromTheDashboard taps the dashboard's televisit card and returns the Intent it launched,
 * which each test then starts itself. The newer TeleMedicineActivity is checked for joining,
 * muting and ending, for controls tapped before the join is answered, and for a server refusal.
 * With the clinic at 23.0.0, TeleMedecineActivityMP is checked instead, with the provider's stream
 * fed to it by hand.
 */
package com.ixmedex.telemedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.telemedicine.activities.TeleMedecineActivityMP;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.utils.GlobalConfig;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;
import com.opentok.android.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;
import health.tele.visit.Ids;

/**
 * The video visit, joined and ended against the clinic server
 * (JOIN_TELEVISIT, END_TELEVISIT, CHECK_END_TELEVISIT), started from the dashboard's televisit card
 * (servers before 24 get the older visit screen).
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeleVisitTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
        // Granted up front, so the visit screens have what they ask for without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
        // The televisit's copay is paid, so the dashboard's card starts the visit.
        store.find("appointments", "tran_id", "3002").put("paid_amt", "15.00");
    }

    /** The visit screen the dashboard's televisit card starts (appointment 3002), not yet started. */
    private static Intent startedFromTheDashboard() {
        Activity dash = Launch.dashboard();
        // The card appears only after the dashboard's data loads, so the test waits for its view
        // before reading it.
        Wait.until(() -> dash.findViewById(R.id.txtStartTelevisit) != null);
        TextView start = dash.findViewById(R.id.txtStartTelevisit);
        start.performClick();
        // The prompt's confirming button is found by the card's own text in upper case, read from
        // the view rather than written out.
        Launch.tap(Launch.awaitDialog(null), start.getText().toString().toUpperCase());
        // Under Robolectric, startActivity only records the Intent; the tests start the screen
        // themselves with Launch.start.
        Intent intent = shadowOf(dash).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static MaterialDialog latestDialog() {
        // The cast fails if the latest dialog is not a MaterialDialog; the no-televisit test waits
        // for one before calling this.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Collects the texts of the view and all its descendants, depth first in child order, and
     * leaves out empty TextViews.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static void press(MaterialDialog dialog, WhichButton button) {
        // Runs the main looper after the click, so whatever the click posts is done before the
        // test checks the result.
        DialogActionExtKt.getActionButton(dialog, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Stream providerStream(String json) throws Exception {
        // Stream's constructor is not public, so it is opened by reflection; the JSON names the
        // sender's role, id, name and platform.
        Constructor<Stream> c = Stream.class.getDeclaredConstructor(String.class, boolean.class);
        c.setAccessible(true);
        return c.newInstance(json, true);
    }

    @Test
    public void patientJoinsTheVisitAndLeavesBeforeTheProviderComes() {
        // With the default server version, the card starts TeleMedicineActivity.
        TeleMedicineActivity visit = (TeleMedicineActivity) Launch.start(startedFromTheDashboard());

        TextView connecting = visit.findViewById(Ids.connecting_text);
        // The connecting text shows once the join is answered; by then the server has the patient
        // joined once and the appointment marked as in progress.
        Wait.until(() -> connecting.getVisibility() == View.VISIBLE);
        Map<String, Object> tv = store.find("televisits", "schedule_id", "3002");
        assertEquals("joined", M.str(tv, "patient_status"));
        assertEquals("1", M.str(tv, "joins"));
        assertEquals("Y", M.str(store.find("appointments", "tran_id", "3002"), "televisit_in_progress"));
        // The static GlobalConfig holds 3002 as the active schedule while the visit is open.
        assertTrue(GlobalConfig.isDebugEnabled());
        assertEquals("3002", GlobalConfig.getActiveScheduleId());

        // Mute, then end the visit from the end button's confirmation.
        visit.findViewById(Ids.audio_button).performClick();
        // The mute label turning visible shows that the audio button acted; the pre-join test
        // checks that it does not act earlier.
        assertEquals(View.VISIBLE, visit.findViewById(Ids.audio_label).getVisibility());
        visit.findViewById(Ids.end_call_button).performClick();
        MaterialDialog confirm = latestDialog();
        assertTrue(texts(confirm.getView()).contains("Do you want to leave the visit?"));
        // Positive leaves: the screen finishes, and the server records the visit as ended by the
        // patient and no longer in progress.
        press(confirm, WhichButton.POSITIVE);
        Wait.until(visit::isFinishing);
        assertEquals("ended", M.str(tv, "status"));
        assertEquals("patient", M.str(tv, "ended_by"));
        assertEquals("N", M.str(store.find("appointments", "tran_id", "3002"), "televisit_in_progress"));
    }

    @Test
    public void controlsTappedBeforeTheJoinIsAnsweredDoNothing() {
        Intent intent = startedFromTheDashboard();
        TeleMedicineActivity visit;
        // The server answers nothing while the test holds its store, so the join is still on its way.
        synchronized (store.lock()) {
            visit = (TeleMedicineActivity) Launch.start(intent);
            // All three controls, audio, video and camera switch, are tapped while the join is
            // still pending.
            for (int button : new int[]{Ids.audio_button, Ids.video_button, Ids.switch_camera_button}) {
                visit.findViewById(button).performClick();
            }
        }
        // Checked after the lock is released: the early taps left the mute label invisible, and
        // the join still completes afterwards.
        assertEquals(View.INVISIBLE, visit.findViewById(Ids.audio_label).getVisibility());
        Wait.until(() -> visit.findViewById(Ids.connecting_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joiningAnAppointmentThatIsNoTelevisitShowsTheServersMessageAndCloses() {
        Intent intent = startedFromTheDashboard();
        // The clinic has made the appointment an office visit since the dashboard listed it.
        store.find("appointments", "tran_id", "3002").put("is_televisit", false);
        // Kept so the wait below can tell the server's dialog apart from this prompt, which is
        // still the latest dialog.
        MaterialDialog prompt = latestDialog();
        TeleMedicineActivity visit = (TeleMedicineActivity) Launch.start(intent);

        // The instanceof check also keeps latestDialog's cast from failing on a dialog of another
        // kind.
        Wait.until(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        List<String> shown = texts(latestDialog().getView());
        assertTrue(shown.toString(), shown.contains("Televisit") && shown.contains("This appointment is not a televisit."));
        press(latestDialog(), WhichButton.POSITIVE);
        assertTrue(visit.isFinishing());
        // The server never recorded the patient as joined.
        assertEquals("", M.str(store.find("televisits", "schedule_id", "3002"), "patient_status"));
    }

    @Test
    public void olderServersVisitEndsWhenTheProviderFinishesAndDrops() throws Exception {
        // At 23.0.0, below 24, the dashboard card starts the older TeleMedecineActivityMP.
        store.clinic("SUNRISE").put("version", "23.0.0");
        TeleMedecineActivityMP visit = (TeleMedecineActivityMP) Launch.start(startedFromTheDashboard());
        // Joined: the server has the patient in the visit and the screen waits for the provider.
        Wait.until(() -> visit.findViewById(ViewIds.timerText).getVisibility() == View.VISIBLE);
        assertEquals("joined", M.str(store.find("televisits", "schedule_id", "3002"), "patient_status"));

        // The provider's stream arrives (the video service stand-in delivers none by itself).
        Stream provider = providerStream("{\"role\":\"provider\",\"role_id\":\"201\",\"role_name\":\"Dr. Alan Grant\",\"platform\":\"web\"}");
        // The callback is called directly, without a session; once the provider is in, the end
        // button is hidden.
        visit.onStreamReceived(null, provider);
        assertEquals(View.GONE, visit.findViewById(ViewIds.endCallButton).getVisibility());

        // While in the call, the patient mutes the microphone.
        visit.findViewById(ViewIds.audioToggleButton).performClick();
        assertEquals(View.VISIBLE, visit.findViewById(ViewIds.audioLabel).getVisibility());

        // The provider finishes the visit and leaves: CHECK_END_TELEVISIT answers "D".
        store.find("televisits", "schedule_id", "3002").put("provider_status", "ended");
        // Dropping the stream makes the screen ask the server with CHECK_END_TELEVISIT; with the
        // provider ended, the screen finishes, and the log shows it asked only once.
        visit.onStreamDropped(null, provider);
        Wait.until(visit::isFinishing);
        long checks = store.requestLog().stream().filter(r -> "CHECK_END_TELEVISIT".equals(r.get("command"))).count();
        assertEquals(1, checks);
    }

    @Test
    public void olderServersVisitWaitsWhileTheProviderIsAway() throws Exception {
        store.clinic("SUNRISE").put("version", "23.0.0");
        TeleMedecineActivityMP visit = (TeleMedecineActivityMP) Launch.start(startedFromTheDashboard());
        // Joined: the server has the patient in the visit and the screen waits for the provider.
        Wait.until(() -> visit.findViewById(ViewIds.timerText).getVisibility() == View.VISIBLE);
        assertEquals("joined", M.str(store.find("televisits", "schedule_id", "3002"), "patient_status"));
        Stream provider = providerStream("{\"role\":\"provider\",\"role_id\":\"201\",\"role_name\":\"Dr. Alan Grant\",\"platform\":\"web\"}");
        visit.onStreamReceived(null, provider);

        // Provider waiting rather than ended, so the drop's check must keep the visit open.
        store.find("televisits", "schedule_id", "3002").put("provider_status", "waiting");
        visit.onStreamDropped(null, provider);
        TextView status = visit.findViewById(ViewIds.timerText);
        Wait.until(() -> status.getVisibility() == View.VISIBLE);
        // The status text returns to waiting for the provider, and the screen stays open.
        assertEquals("Waiting for your provider to join…", status.getText().toString());
        assertTrue(!visit.isFinishing());
        // With the visit's newer features (SessionInfo.isEnabled) the patient may end it now.
        assertEquals(View.VISIBLE, visit.findViewById(ViewIds.endCallButton).getVisibility());
    }

    @Test
    public void aVisitOpenedWithoutItsDetailsCloses() {
        // Each screen, started from a bare Intent with no extras, has finished by the time
        // Launch.start returns.
        for (Class<? extends Activity> screen : List.of(TeleMedicineActivity.class, TeleMedecineActivityMP.class)) {
            assertTrue(Launch.start(new Intent(RuntimeEnvironment.getApplication(), screen)).isFinishing());
        }
    }
}
