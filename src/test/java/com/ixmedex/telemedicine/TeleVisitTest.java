package com.ixmedex.telemedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ixmedex.telemedicine.activities.TeleMedecineActivityMP;
import com.ixmedex.telemedicine.activities.TeleMedicineActivity;
import com.ixmedex.telemedicine.datamodels.SessionInfo;
import com.ixmedex.telemedicine.utils.GlobalConfig;
import com.ixmedex.telemedicine.utils.TelemedicineConstants;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;
import com.opentok.android.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;
import health.tele.visit.Ids;

/**
 * Job 3 of the televisit issue: the video visit, joined and ended against the clinic server
 * (JOIN_TELEVISIT, END_TELEVISIT, CHECK_END_TELEVISIT). The visit screens are started the way the
 * appointment screens start them: a fragment's launcher with the SessionInfo those screens build.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeleVisitTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            // A device's runtime has a default handler; without one Crashlytics ends the JVM on any
            // uncaught exception.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
            }
            // What the merged manifest gives a device (library manifests are not merged here):
            // the component registrars of Crashlytics, which the visit screens' analytics use.
            ServiceInfo discovery = new ServiceInfo();
            discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
            discovery.packageName = app.getPackageName();
            discovery.metaData = new Bundle();
            for (String registrar : new String[] {"com.google.firebase.crashlytics.CrashlyticsRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.datatransport.TransportRegistrar",
                    "com.google.firebase.sessions.FirebaseSessionsRegistrar",
                    "com.google.firebase.FirebaseCommonKtxRegistrar"}) {
                discovery.metaData.putString("com.google.firebase.components:" + registrar,
                        "com.google.firebase.components.ComponentRegistrar");
            }
            shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:100200300:android:0000000000000000").setProjectId("clinic-test")
                    .setApiKey("test-api-key").build());
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE);
    }

    /** What DashboardFragment.buildTeleVisitParams builds for an appointment, for a signed-in jdoe. */
    private SessionInfo visitOf(String scheduleId) {
        Map<String, Object> account = store.account("jdoe");
        Map<String, Object> session = store.openSession(account, "test-device", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("app_version", "18.0.0");
        params.put("device_name", "en");
        params.put("schedule_id", scheduleId);
        params.put("device_id", "test-device");
        params.put("log_id", M.str(session, "log_id"));
        params.put("patient_id", M.str(account, "patient_id"));
        params.put("patient_portal_login_id", M.str(account, "patient_portal_login_id"));
        params.put("token", M.str(session, "token"));
        params.put("is_visit_in_progress", "N");
        SessionInfo info = new SessionInfo();
        info.setCount(101);
        info.setAttributes(params);
        info.setUrl(M.str(store.clinics().get(0), "url"));
        info.setConnectionType(TelemedicineConstants.AppType.IMSPATINETAPP);
        info.setSessionToken("Dr. Alan Grant");
        info.setName("Jane Doe");
        info.setToken(M.str(account, "patient_id"));
        info.setApiKey("201");
        info.setSessionId(scheduleId);
        info.setEnabled(true);
        return info;
    }

    /** A fragment's startActivityForResult, as the appointment screens call the launchers. */
    private Intent launchedFrom(java.util.function.Consumer<Fragment> launcher) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "appointments").commitNow();
        launcher.accept(fragment);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertNotNull(intent);
        return intent;
    }

    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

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
        DialogActionExtKt.getActionButton(dialog, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Stream providerStream(String json) throws Exception {
        Constructor<Stream> c = Stream.class.getDeclaredConstructor(String.class, boolean.class);
        c.setAccessible(true);
        return c.newInstance(json, true);
    }

    @Test
    public void patientJoinsTheVisitAndLeavesBeforeTheProviderComes() {
        Intent intent = launchedFrom(f -> TeleMedicineActivity.Companion.start(f, visitOf("3002"), 7));
        TeleMedicineActivity visit = Robolectric.buildActivity(TeleMedicineActivity.class, intent).setup().get();

        TextView connecting = visit.findViewById(Ids.connecting_text);
        Wait.until(() -> connecting.getVisibility() == View.VISIBLE);
        Map<String, Object> tv = store.find("televisits", "schedule_id", "3002");
        assertEquals("joined", M.str(tv, "patient_status"));
        assertEquals("1", M.str(tv, "joins"));
        assertEquals("Y", M.str(store.find("appointments", "tran_id", "3002"), "televisit_in_progress"));
        assertTrue(GlobalConfig.isDebugEnabled());
        assertEquals("3002", GlobalConfig.getActiveScheduleId());

        // Mute, then end the visit from the end button's confirmation.
        visit.findViewById(Ids.audio_button).performClick();
        assertEquals(View.VISIBLE, visit.findViewById(Ids.audio_label).getVisibility());
        visit.findViewById(Ids.end_call_button).performClick();
        MaterialDialog confirm = latestDialog();
        assertTrue(texts(confirm.getView()).contains("Do you want to leave the visit?"));
        press(confirm, WhichButton.POSITIVE);
        Wait.until(visit::isFinishing);
        assertEquals("ended", M.str(tv, "status"));
        assertEquals("patient", M.str(tv, "ended_by"));
        assertEquals("N", M.str(store.find("appointments", "tran_id", "3002"), "televisit_in_progress"));
    }

    @Test
    public void joiningAnAppointmentThatIsNoTelevisitShowsTheServersMessageAndCloses() {
        Intent intent = launchedFrom(f -> TeleMedicineActivity.Companion.launch(f, visitOf("3001"), 7));
        TeleMedicineActivity visit = Robolectric.buildActivity(TeleMedicineActivity.class, intent).setup().get();

        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        List<String> shown = texts(latestDialog().getView());
        assertTrue(shown.toString(), shown.contains("Televisit") && shown.contains("This appointment is not a televisit."));
        press(latestDialog(), WhichButton.POSITIVE);
        assertTrue(visit.isFinishing());
        assertEquals("", M.str(store.find("televisits", "schedule_id", "3002"), "patient_status"));
    }

    @Test
    public void olderServersVisitEndsWhenTheProviderFinishesAndDrops() throws Exception {
        Intent intent = launchedFrom(f -> TeleMedecineActivityMP.launch(f, visitOf("3002"), 8));
        TeleMedecineActivityMP visit = Robolectric.buildActivity(TeleMedecineActivityMP.class, intent).setup().get();
        // Joined: the server has the patient in the visit and the screen waits for the provider.
        Wait.until(() -> visit.findViewById(ViewIds.timerText).getVisibility() == View.VISIBLE);
        assertEquals("joined", M.str(store.find("televisits", "schedule_id", "3002"), "patient_status"));

        // The provider's stream arrives (the video service stand-in delivers none by itself).
        Stream provider = providerStream("{\"role\":\"provider\",\"role_id\":\"201\",\"role_name\":\"Dr. Alan Grant\",\"platform\":\"web\"}");
        visit.onStreamReceived(null, provider);
        assertEquals(View.GONE, visit.findViewById(ViewIds.endCallButton).getVisibility());

        // While in the call, the patient mutes the microphone.
        visit.findViewById(ViewIds.audioToggleButton).performClick();
        assertEquals(View.VISIBLE, visit.findViewById(ViewIds.audioLabel).getVisibility());

        // The provider finishes the visit and leaves: CHECK_END_TELEVISIT answers "D".
        store.find("televisits", "schedule_id", "3002").put("provider_status", "ended");
        visit.onStreamDropped(null, provider);
        Wait.until(visit::isFinishing);
        long checks = store.requestLog().stream().filter(r -> "CHECK_END_TELEVISIT".equals(r.get("command"))).count();
        assertEquals(1, checks);
    }

    @Test
    public void olderServersVisitWaitsWhileTheProviderIsAway() throws Exception {
        Intent intent = launchedFrom(f -> TeleMedecineActivityMP.launch(f, visitOf("3002"), 8));
        TeleMedecineActivityMP visit = Robolectric.buildActivity(TeleMedecineActivityMP.class, intent).setup().get();
        // Joined: the server has the patient in the visit and the screen waits for the provider.
        Wait.until(() -> visit.findViewById(ViewIds.timerText).getVisibility() == View.VISIBLE);
        assertEquals("joined", M.str(store.find("televisits", "schedule_id", "3002"), "patient_status"));
        Stream provider = providerStream("{\"role\":\"provider\",\"role_id\":\"201\",\"role_name\":\"Dr. Alan Grant\",\"platform\":\"web\"}");
        visit.onStreamReceived(null, provider);

        store.find("televisits", "schedule_id", "3002").put("provider_status", "waiting");
        visit.onStreamDropped(null, provider);
        TextView status = visit.findViewById(ViewIds.timerText);
        Wait.until(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("Waiting for your provider to join…", status.getText().toString());
        assertTrue(!visit.isFinishing());
        // With the visit's newer features (SessionInfo.isEnabled) the patient may end it now.
        assertEquals(View.VISIBLE, visit.findViewById(ViewIds.endCallButton).getVisibility());
    }
}
