package com.ixmedex.modules.prescriptions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * The signed-in state the login leaves for jdoe (LoginPresenterImpl's Session setters and
 * PatientProfile.setPatientData from the server's answer), and a module screen opened in the
 * host the way the dashboard opens one.
 */
public final class RxLogin {
    private RxLogin() {
    }

    /** Opens a session for jdoe on a clinic server of the given version. */
    public static void signIn(String serverVersion) {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            // A device's runtime has a default handler; without one Crashlytics ends the JVM on
            // any uncaught exception.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
            }
            // What the merged manifest gives a device (library manifests are not merged here):
            // the registrars of Crashlytics, which the screens' analytics use.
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
        Session.getInstance().clearInstance();
        Session session = Session.getInstance();
        session.setDeviceId("test-device");
        session.setServerUrl(M.str(clinic, "url"));
        session.setSiteName(M.str(account, "patient_id"));
        session.setAuthToken(M.str(account, "patient_portal_login_id"));
        session.setProfileId(M.str(s, "log_id"));
        session.setAccountId(M.str(s, "token"));
        session.setTenantId(serverVersion);
        session.setRegion(null);
        PatientProfile.setPatientData(new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .convertValue(store.profile(account), PatientProfile.class));
        ((PatientAppApplication) app).initComponent();
    }

    /** The host with this module screen in its container. */
    public static RxHostActivity open(Fragment screen) {
        RxHostActivity host = Robolectric.buildActivity(RxHostActivity.class).setup().get();
        host.replaceFragmentWithBackStack(ViewIds.container, screen, true);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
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

    /** Taps the visible view under root whose text is this (a dialog button, a list entry). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + texts(root));
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
