package com.ixmedex.modules.patientphotospager;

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
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.patientphotospager.fragments.PatientPhotosPagerFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * The signed-in state the login leaves (LoginPresenterImpl.saveLoginSession and
 * PatientProfile.setPatientData, from the server's login answer for jdoe), and the photo album in
 * PhotoHostActivity, since nothing in the program opens it.
 */
public final class PhotoLogin {
    private PhotoLogin() {
    }

    /** Opens a session for jdoe on the server and writes what the login writes into Session. */
    public static void signIn(String serverVersion) {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            // What the merged manifest gives a device (library manifests are not merged here): the
            // default FirebaseApp and the Crashlytics registrars the app's AnalyticsManager needs.
            ServiceInfo discovery = new ServiceInfo();
            discovery.name = "com.google.firebase.components.ComponentDiscoveryService";
            discovery.packageName = app.getPackageName();
            discovery.metaData = new Bundle();
            for (String registrar : new String[] {"com.google.firebase.crashlytics.CrashlyticsRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar"}) {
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
        session.setDeviceId(M.str(clinic, "enc_client_id"));
        session.setServerUrl(M.str(clinic, "url"));
        session.setPatientId(M.str(account, "patient_id"));
        session.setLoginId(M.str(account, "patient_portal_login_id"));
        session.setLogId(M.str(s, "log_id"));
        session.setToken(M.str(s, "token"));
        session.setPushToken("test-android-id");
        session.setTenantId(serverVersion);
        session.setRegion(null);
        PatientProfile.setPatientData(new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .convertValue(store.profile(account), PatientProfile.class));
        ((PatientAppApplication) RuntimeEnvironment.getApplication()).initComponent();
    }

    /** The host with the photo album in its container, as the dashboard opens it. */
    public static PhotoHostActivity openAlbum() {
        ActivityController<PhotoHostActivity> controller = Robolectric.buildActivity(PhotoHostActivity.class).setup();
        PhotoHostActivity host = controller.get();
        host.replaceFragmentWithBackStack(com.ixmedex.modules.ViewIds.container, PatientPhotosPagerFragment.Companion.create(), true);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The album's tab screen of this type (both tabs are made when the album opens). */
    public static <T extends Fragment> T tab(PhotoHostActivity host, Class<T> type) {
        for (Fragment f : host.current().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the album");
    }

    /** Taps the visible view under root whose text is this (a dialog button, a list entry). */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing reads \"" + text + "\" in " + texts(root));
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
