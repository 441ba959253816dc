package com.ixmedex.modules.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * The login, whose screens (login, post-login) are not in the build yet: the request
 * LoginPresenterImpl.performLogin sends (LoginRequestDao, COMMAND AUTHENTICATE_USER) posted to the
 * clinic's server URL, and on success what its saveLoginSession leaves in Session and
 * PatientProfile, with the clinic search's server URL.
 */
public final class SettingsLogin {
    static final String DEVICE_ID = "settings-test-device";
    private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private SettingsLogin() {
    }

    /** The server's answer (code, description, data) to a login with these credentials. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> login(String username, String password) throws Exception {
        Map<String, Object> clinic = ClinicServer.store().clinic("SUNRISE");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("COMMAND", "AUTHENTICATE_USER");
        body.put("username", username);
        body.put("password", password);
        body.put("device_token", "");
        body.put("device_id", DEVICE_ID);
        body.put("device_name", "robolectric");
        body.put("model_no", "robolectric");
        body.put("os_version", "15");
        body.put("app_version", "37.0.0");
        body.put("device_type", "A");
        body.put("privacy_version", "");
        body.put("eula_version", "1.0");
        body.put("eula_signed_date", "NA");
        HttpURLConnection http = (HttpURLConnection) new URL(M.text(clinic, "url")).openConnection();
        http.setConnectTimeout(10000);
        http.setReadTimeout(10000);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(JSON.writeValueAsBytes(body));
        }
        try (InputStream in = http.getInputStream()) {
            return JSON.readValue(in, LinkedHashMap.class);
        }
    }

    /** Signs in as the app does: the login, then the session it leaves. */
    @SuppressWarnings("unchecked")
    public static void signIn(String username, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            // A device's runtime has a default handler; without one Crashlytics ends the JVM on
            // any uncaught exception.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
            }
            // What the merged manifest gives a device (library manifests are not merged here): the
            // registrars of Crashlytics, which the screens' analytics use.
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
        Map<String, Object> answer = login(username, password);
        // -7 (a first login that must change its password) still builds the session.
        if (!"1".equals(M.str(answer, "code")) && !"-7".equals(M.str(answer, "code"))) {
            throw new AssertionError("login failed: " + answer);
        }
        Map<String, Object> data = M.map(answer, "data");
        Map<String, Object> clinic = ClinicServer.store().clinic("SUNRISE");
        Session.getInstance().clearInstance();
        Session session = Session.getInstance();
        session.setServerUrl(M.str(clinic, "url"));
        session.setUploadBaseUrl(M.str(clinic, "auth_url"));
        session.setSiteName(M.str(data, "patient_id"));
        session.setAppVersion(M.str(data, "api_version"));
        session.setLastLogin(M.str(data, "auto_logout_time_in_min"));
        session.setAuthToken(M.str(data, "patient_portal_login_id"));
        session.setProfileId(M.str(data, "log_id"));
        session.setAccountId(M.str(data, "token"));
        session.setPushToken(DEVICE_ID);
        session.setSiteId(M.str(data, "flag_change_username"));
        session.setTenantId(M.str(data, "api_version"));
        session.setRegion(M.str(data, "patientapp_build_version"));
        session.getFeatures().setShowBilling(M.str(M.map(data, "parameters"), "enablePushNotification"));
        PatientProfile.setPatientData(JSON.convertValue(M.map(data, "patient_profile"), PatientProfile.class));
        ((PatientAppApplication) RuntimeEnvironment.getApplication()).initComponent();
    }
}
