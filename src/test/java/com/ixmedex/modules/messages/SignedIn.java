package com.ixmedex.modules.messages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * The signed-in state the login leaves for jdoe (LoginPresenterImpl.saveLoginSession and
 * PatientProfile.setPatientData, from a session opened on the server), the login screens not being
 * in the build yet; and the texts a screen shows.
 */
public final class SignedIn {
    private SignedIn() {
    }

    /** Opens a session for jdoe on a clinic server of the given version. */
    public static void signIn(String serverVersion) {
        // What the merged manifest and FirebaseInitProvider give a device (library manifests are
        // not merged here): the Crashlytics registrars and the default app, which the app's
        // AnalyticsManager needs.
        Application app = RuntimeEnvironment.getApplication();
        // Android always has a default handler for uncaught exceptions (RuntimeInit's); Crashlytics
        // passes them on to it, and ends the process itself when there is none.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        if (FirebaseApp.getApps(app).isEmpty()) {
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
        Store store = ClinicServer.store();
        Map<String, Object> account = store.account("jdoe");
        Map<String, Object> clinic = store.clinic(M.str(account, "portal_id"));
        clinic.put("version", serverVersion);
        Map<String, Object> s = store.openSession(account, "test-device", false);
        Map<String, Object> parameters = M.map(clinic, "parameters");
        Session session = Session.getInstance();
        session.setServerUrl(M.str(clinic, "url"));
        session.setSiteName(M.str(account, "patient_id"));
        session.setAuthToken(M.str(account, "patient_portal_login_id"));
        session.setProfileId(M.str(s, "log_id"));
        session.setAccountId(M.str(s, "token"));
        session.setPushToken("test-android-id");
        session.setTenantId(serverVersion);
        session.setRegion(null);
        session.getFeatures().setAllowPrivateMessage(M.str(parameters, "allow_private_message"));
        PatientProfile.setPatientData(new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .convertValue(store.profile(account), PatientProfile.class));
        ((PatientAppApplication) app).initComponent();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
