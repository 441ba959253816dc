package com.ixmedex.modules.healthrec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.modules.R;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.healthrec.activities.CCDADetailActivity;
import com.ixmedex.modules.healthrec.fragments.HealthRecordsFragment;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.testing.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * What the clinic search (ClinicSearchModel) and the login (LoginPresenterImpl.saveLoginSession)
 * leave in Session, ClientDataModel and PatientProfile for jdoe, with a session opened on the
 * server; and the health records screens in HealthHostActivity, since nothing in the program opens
 * them.
 */
public final class HealthLogin {
    /** The clinic page the login's ccdaUrl parameter names (seed.json leaves it empty). */
    public static final String CCDA_URL = "https://portal.sunrise-clinic.example/general/ccda";

    private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private HealthLogin() {
    }

    public static void signIn(String serverVersion) {
        // What the merged manifest and FirebaseInitProvider give a device (library manifests are
        // not merged here): the registrars Crashlytics needs and the default app, which the home's
        // AnalyticsManager uses. (Firebase Sessions is left out: its service cannot bind here, and
        // the error it throws on a background thread would end the test JVM through Crashlytics.)
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            ServiceInfo discovery = new ServiceInfo();
            discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
            discovery.packageName = app.getPackageName();
            discovery.metaData = new Bundle();
            for (String registrar : new String[] {"com.google.firebase.crashlytics.CrashlyticsRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.FirebaseCommonKtxRegistrar"}) {
                discovery.metaData.putString("com.google.firebase.components:" + registrar,
                        "com.google.firebase.components.ComponentRegistrar");
            }
            shadowOf(app.getPackageManager()).addOrUpdateService(discovery);
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:100200300:android:0000000000000000").setProjectId("clinic-test")
                    .setApiKey("test-api-key").build());
        }
        // On a device Retrofit picks its Android platform (java.vm.name "Dalvik"), which answers
        // Call.enqueue (the visit medications page) on the main thread; OkHttp keeps the JVM's.
        okhttp3.internal.platform.Platform.Companion.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Store store = ClinicServer.store();
        Map<String, Object> account = store.account("jdoe");
        Map<String, Object> clinic = store.clinic(M.str(account, "portal_id"));
        clinic.put("version", serverVersion);
        Map<String, Object> profile = store.profile(account);

        // the clinic search
        ClientDataModel.setRegistrationData(JSON.convertValue(M.pick(clinic, "id", "portal_id", "client_name", "url",
                "version", "ixmedex_id", "target_client", "enc_client_id", "client_secret", "auth_url", "base_url",
                "audience", "grant_type", "app_type"), ClientDataModel.class), RuntimeEnvironment.getApplication());
        Session.getInstance().clearInstance();
        Session session = Session.getInstance();
        session.setTargetClient(M.str(clinic, "target_client"));
        session.setDeviceId(M.str(clinic, "enc_client_id"));
        session.setFacilityId(M.str(clinic, "client_secret"));
        session.setProviderId(M.str(clinic, "audience"));
        session.setCustomerName(M.str(clinic, "grant_type"));
        session.setUploadBaseUrl(M.str(clinic, "auth_url"));
        session.setLogoUrl(M.str(clinic, "base_url"));
        session.setServerUrl(M.str(clinic, "url"));

        // the login
        Map<String, Object> s = store.openSession(account, "test-device", false);
        session.setPatientId(M.str(account, "patient_id"));
        session.setPatientConsent(M.str(profile, "patient_consent"));
        session.setConsent(M.str(profile, "provider_consent"));
        session.setHeight(M.str(profile, "height"));
        session.setLocale(M.str(profile, "weight"));
        session.setRole(M.str(profile, "bmi"));
        session.setLoginId(M.str(account, "patient_portal_login_id"));
        session.setLogId(M.str(s, "log_id"));
        session.setToken(M.str(s, "token"));
        session.setTenantId(serverVersion);
        session.setRegion(serverVersion);
        session.getFeatures().setPatientNote(CCDA_URL);
        PatientProfile.setPatientData(JSON.convertValue(profile, PatientProfile.class));
        ((PatientAppApplication) RuntimeEnvironment.getApplication()).initComponent();
    }

    public static final List<String> CATEGORIES = List.of("Allergies, adverse reactions, alerts", "Medications",
            "Problems", "Procedures", "Social History", "Results", "Vital Signs", "Full CCDA");

    /** The health records home in the host, once its category list is shown. */
    public static HealthHostActivity openHome() {
        HealthHostActivity host = HealthHostActivity.open(HealthRecordsFragment.Companion.newInstance());
        RecyclerView list = host.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == CATEGORIES.size());
        return host;
    }

    /** Taps the category on the home and starts the activity the tap asks for. */
    public static CCDADetailActivity openFromHome(String category) {
        HealthHostActivity home = openHome();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        list.getChildAt(CATEGORIES.indexOf(category)).performClick();
        return started();
    }

    /** The CCDADetailActivity the app asked to start last. */
    public static CCDADetailActivity started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CCDADetailActivity.class, next).setup().get();
    }

    /** A record screen's rows once shown (the texts of each), or the message shown instead. */
    public static List<List<String>> rows(CCDADetailActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View error = screen.findViewById(R.id.error_layout);
        Wait.until(() -> error.getVisibility() == View.VISIBLE || (list.getVisibility() == View.VISIBLE && list.getChildCount() > 0));
        if (error.getVisibility() == View.VISIBLE) {
            return List.of(List.of(((TextView) screen.findViewById(R.id.error_message)).getText().toString()));
        }
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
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
}
