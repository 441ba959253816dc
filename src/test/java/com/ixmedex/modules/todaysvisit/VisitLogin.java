package com.ixmedex.modules.todaysvisit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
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
 * The signed-in state the login leaves for jdoe (the Session setters of LoginPresenterImpl, the
 * clinic's parameters in Session.getFeatures, PatientProfile.setPatientData), and small helpers to
 * read and tap what a screen shows. Shared by the tests of Today's visit, appointments, payments,
 * authorizations and the televisit join.
 */
public final class VisitLogin {
    private VisitLogin() {
    }

    /** Firebase as a device has it (the screens log analytics events). */
    public static void firebase() {
        Application app = RuntimeEnvironment.getApplication();
        if (!FirebaseApp.getApps(app).isEmpty()) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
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

    /** Opens a session for jdoe on the clinic (server version as the clinic record has it). */
    public static Map<String, Object> signIn() {
        firebase();
        Application app = RuntimeEnvironment.getApplication();
        Store store = ClinicServer.store();
        Map<String, Object> account = store.account("jdoe");
        Map<String, Object> clinic = store.clinic(M.str(account, "portal_id"));
        Map<String, Object> s = store.openSession(account, "test-device", false);
        Session.getInstance().clearInstance();
        Session session = Session.getInstance();
        session.setDeviceId("test-device");
        session.setServerUrl(M.str(clinic, "url"));
        session.setLogoUrl(M.str(clinic, "base_url"));
        session.setSiteName(M.str(account, "patient_id"));
        session.setAuthToken(M.str(account, "patient_portal_login_id"));
        session.setProfileId(M.str(s, "log_id"));
        session.setAccountId(M.str(s, "token"));
        session.setTenantId(M.str(clinic, "version"));
        session.setRegion(null);
        ObjectMapper json = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // The login fills the live AppConfig of the Session from the clinic's parameters.
            json.updateValue(session.getFeatures(), M.map(clinic, "parameters"));
        } catch (com.fasterxml.jackson.databind.JsonMappingException e) {
            throw new IllegalStateException(e);
        }
        PatientProfile.setPatientData(json.convertValue(store.profile(account), PatientProfile.class));
        ((PatientAppApplication) app).initComponent();
        return s;
    }

    /** The dialog shown last (null when none). */
    public static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The texts of a dialog. */
    public static List<String> texts(android.app.Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** Taps a dialog's button: 1 positive, 2 negative (MaterialDialog or AlertDialog). */
    public static void press(android.app.Dialog d, int which) {
        if (d instanceof com.afollestad.materialdialogs.MaterialDialog) {
            com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(
                    (com.afollestad.materialdialogs.MaterialDialog) d,
                    which == 1 ? com.afollestad.materialdialogs.WhichButton.POSITIVE
                            : com.afollestad.materialdialogs.WhichButton.NEGATIVE).performClick();
        } else if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which == 1 ? android.content.DialogInterface.BUTTON_POSITIVE
                    : android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which == 1 ? android.content.DialogInterface.BUTTON_POSITIVE
                    : android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        idle();
    }

    /** Waits for a shown dialog other than the given one (a progress dialog is skipped). */
    public static android.app.Dialog nextDialog(android.app.Dialog previous) {
        com.ixmedex.testing.Wait.until(() -> {
            android.app.Dialog d = dialog();
            return d != null && d != previous && d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        return dialog();
    }

    /** Like Wait.until, but lets the main looper's clock run on, so layout passes and posted frames happen. */
    public static void settle(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Taps the visible view under root whose text is this. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + texts(root));
        }
        v.performClick();
        idle();
    }

    /** Taps the list row (the RecyclerView's child) that shows this text. */
    public static void clickRow(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + texts(root));
        }
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    public static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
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
