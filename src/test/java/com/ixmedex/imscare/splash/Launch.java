package com.ixmedex.imscare.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The device the launch path runs on (Firebase's default app, which the library manifests would
 * give it), the program's own start from the manifest's LAUNCHER, the screens it opens next (the
 * dashboard and the modules it opens from its tiles, menu and notifications), and what a test reads
 * and taps on them.
 */
public final class Launch {
    private Launch() {
    }

    /**
     * The Firebase default app and the Crashlytics registrars a device gets from merged manifests,
     * the device's Android id, and the manifest's Picasso provider, which Android creates at start (Robolectric does not).
     */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        freshProcess();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ixmedex.imscare.com.squareup.picasso");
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
    }

    /**
     * A new process: the singletons the program keeps for the life of its process (Robolectric
     * keeps one class loader for the tests of a class) start empty again. (The HTTP interceptors
     * stay: the application's component, built before a test starts, holds them.)
     */
    private static void freshProcess() {
        for (Class<?> cls : new Class<?>[] {com.ixmedex.commonutils.utils.SecurePreferences.class,
                com.ixmedex.imscare.ActivityLifecycleTracker.class,
                com.ixmedex.imscare.login.model.dao.LoginResponseDao.class,
                com.ixmedex.imscare.login.model.dao.ForgotPasswordResponseDao.class,
                com.ixmedex.modules.room.entity.ClientDataModel.class,
                // Material's SnackbarManager (package-private) queues each snackbar behind the one
                // shown before it: one that the last test left showing would hold back the next's.
                org.robolectric.util.ReflectionHelpers.loadClass(Launch.class.getClassLoader(),
                        "com.google.android.material.snackbar.SnackbarManager")}) {
            for (java.lang.reflect.Field f : cls.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == cls) {
                    try {
                        f.setAccessible(true);
                        f.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        com.ixmedex.modules.application.Session.getInstance().clearInstance();
        com.ixmedex.modules.application.PatientProfile.get().clear();
        com.ixmedex.imscare.dashboard.DashboardActivity.isResumed = false;
        com.ixmedex.imscare.dashboard.DashboardActivity.locationPending = false;
        com.ixmedex.imscare.dashboard.DashboardActivity.firstLocationPending = false;
    }

    /** The activity the manifest's LAUNCHER intent resolves to, started as the home screen does. */
    public static Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        return start(main.setClassName(app, launchers.get(0).activityInfo.name));
    }

    /** Starts an activity from an intent, as Android would, and lets the main looper run. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that this one starts (the splash may route after an answer from another thread), started. */
    public static Activity next(Activity from) {
        com.ixmedex.testing.Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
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

    /** The visible view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text on the activity's screen. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text in a dialog. */
    public static void tap(android.app.Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the visible view under root showing this text. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        v.performClick();
        idle();
    }

    /** Taps the row of a list under root that shows this text (the list scrolled to it). */
    public static void tapRow(View root, String text) {
        androidx.recyclerview.widget.RecyclerView rv = firstOf(root, androidx.recyclerview.widget.RecyclerView.class);
        for (int i = 0; withText(root, text) == null && rv != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle();
        }
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The dialog shown last, while it shows (else null). */
    public static android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of a dialog (none when it is null). */
    public static List<String> texts(android.app.Dialog d) {
        return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /** Taps a dialog's button: 1 positive, 2 negative (MaterialDialog or AlertDialog). */
    public static void press(android.app.Dialog d, int which) {
        int button = which == 1 ? android.content.DialogInterface.BUTTON_POSITIVE : android.content.DialogInterface.BUTTON_NEGATIVE;
        if (d instanceof com.afollestad.materialdialogs.MaterialDialog) {
            com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton((com.afollestad.materialdialogs.MaterialDialog) d,
                    which == 1 ? com.afollestad.materialdialogs.WhichButton.POSITIVE : com.afollestad.materialdialogs.WhichButton.NEGATIVE).performClick();
        } else if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(button).performClick();
        }
        idle();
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

    /** How many requests with this COMMAND the server has answered since its reset. */
    public static long requests(String command) {
        return clinicserver.ClinicServer.store().requestLog().stream().filter(r -> command.equals(r.get("command"))).count();
    }

    /** The last request with this COMMAND that the server has answered. */
    public static java.util.Map<String, Object> lastRequest(String command) {
        return clinicserver.ClinicServer.store().requestLog().stream().filter(r -> command.equals(r.get("command"))).reduce((a, b) -> b).get();
    }

    /** The screen the dashboard shows in its container. */
    public static androidx.fragment.app.Fragment shown(Activity dashboard) {
        return ((androidx.fragment.app.FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(com.ixmedex.imscare.R.id.container);
    }

    /** The dashboard's screen, once it is one of this type with its view. */
    public static <T extends androidx.fragment.app.Fragment> T shown(Activity dashboard, Class<T> type) {
        com.ixmedex.testing.Wait.until(() -> type.isInstance(shown(dashboard)) && shown(dashboard).getView() != null);
        return type.cast(shown(dashboard));
    }

    /** A module opened from the dashboard's grid (its tile): its screen. */
    public static <T extends androidx.fragment.app.Fragment> T tile(Activity dashboard, String title, Class<T> type) {
        View grid = shown(dashboard, com.ixmedex.imscare.dashboard.fragment.DashboardFragment.class).requireView()
                .findViewById(com.ixmedex.imscare.R.id.ervDashboard);
        androidx.recyclerview.widget.RecyclerView rows = firstOf(grid, androidx.recyclerview.widget.RecyclerView.class);
        com.ixmedex.testing.Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tapRow(grid, title);
        return shown(dashboard, type);
    }

    /** The screen of an item of the dashboard's menu (settings, notifications). */
    public static <T extends androidx.fragment.app.Fragment> T menu(Activity dashboard, int item, Class<T> type) {
        shadowOf(dashboard).clickMenuItem(item);
        return shown(dashboard, type);
    }

    /**
     * A module that a notification opens (today's visit 338, allergy shots 300, which no tile
     * opens): the clinic sends the patient a notification, which the patient opens from the bell.
     */
    public static <T extends androidx.fragment.app.Fragment> T notified(Activity dashboard, String moduleId, Class<T> type) {
        String text = "A notification of module " + moduleId + ".";
        clinicserver.ClinicServer.store().collection("notifications").add(clinicserver.M.of("notification_id", "8" + moduleId,
                "patient_id", "70001", "module_id", moduleId, "title", text, "notification_text", text, "push_notification_text", text,
                "notification_datetime", clinicserver.Store.now(), "is_read", "N", "is_opened", "N"));
        View list = menu(dashboard, com.ixmedex.imscare.R.id.action_notifications,
                com.ixmedex.modules.notification.fragments.NotificationFragment.class).getView();
        com.ixmedex.testing.Wait.until(() -> withText(list, text) != null);
        tapRow(list, text);
        return shown(dashboard, type);
    }

    /** A stroke across a signature pad, as a finger draws it. */
    public static void sign(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, 10 + i * 15, 10 + i * 4, 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 160, 50, 0));
        idle();
    }

    /**
     * Whether a login screen signs in with these credentials: it opens the dashboard and closes, or
     * its password field shows the server's refusal.
     */
    public static boolean signsIn(String username, String password) {
        Activity login = loginScreen();
        logIn(login, username, password, false);
        com.google.android.material.textfield.TextInputLayout field = login.findViewById(com.ixmedex.imscare.R.id.et_password_main);
        com.ixmedex.testing.Wait.until(() -> login.isFinishing() || field.getError() != null);
        return login.isFinishing();
    }

    /**
     * The clinic as registration leaves it on the device (ClinicSearchModel: the clinic found,
     * the session's clinic fields, the portal id; the EULA agreed), from the server's store.
     */
    public static com.ixmedex.modules.room.entity.ClientDataModel register(String code) {
        Application app = RuntimeEnvironment.getApplication();
        java.util.Map<String, Object> clinic = clinicserver.ClinicServer.store().clinic(code);
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
        for (String k : new String[] {"portal_id", "client_name", "url", "office_code", "version", "ixmedex_id",
                "target_client", "enc_client_id", "client_secret", "auth_url", "base_url", "audience", "grant_type", "app_type"}) {
            data.put(k, clinic.get(k));
        }
        com.ixmedex.modules.room.entity.ClientDataModel client = new com.fasterxml.jackson.databind.ObjectMapper()
                .configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .convertValue(data, com.ixmedex.modules.room.entity.ClientDataModel.class);
        com.ixmedex.modules.room.entity.ClientDataModel.setRegistrationData(client, app);
        com.ixmedex.modules.application.Session session = com.ixmedex.modules.application.Session.getInstance();
        session.setTargetClient(client.getTarget_client());
        session.setDeviceId(client.getEnc_client_id());
        session.setFacilityId(client.getClient_secret());
        session.setProviderId(client.getAudience());
        session.setCustomerName(client.getGrant_type());
        session.setUploadBaseUrl(client.getAuth_url());
        session.setLogoUrl(client.getBase_url());
        session.setServerUrl(client.getUrl());
        com.ixmedex.modules.session.SessionPrefs.setPortalId(app, client.getPortal_id());
        com.ixmedex.modules.session.SessionPrefs.setUrl(app, client.getUrl());
        com.ixmedex.commonutils.utils.SecurePreferences.Companion.getOrCreate(app).putPrefBoolean("agreedEULA", true);
        com.ixmedex.commonutils.utils.PreferenceUtils.putBoolean(app, "intro_shown", true);
        return client;
    }

    /** The login screen as the registration opens it, once it has loaded the clinic's theme. */
    public static Activity loginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, com.ixmedex.imscare.login.activity.LoginActivity.class).putExtra("finishedTimer", false);
        Activity login = start(intent);
        com.ixmedex.testing.Wait.until(() -> withText(login.getWindow().getDecorView(), "Sunrise Family Clinic") != null
                && login.findViewById(com.ixmedex.imscare.R.id.btnLogin).isClickable() && themed(login));
        return login;
    }

    /** The login screen of another registered clinic, once it shows that clinic's name. */
    public static Activity loginScreen(String clinicName) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, com.ixmedex.imscare.login.activity.LoginActivity.class).putExtra("finishedTimer", false);
        Activity login = start(intent);
        com.ixmedex.testing.Wait.until(() -> withText(login.getWindow().getDecorView(), clinicName) != null
                && login.findViewById(com.ixmedex.imscare.R.id.btnLogin).isClickable() && themed(login));
        return login;
    }

    /** Whether the login form has applied the clinic's theme and login page parameters (LoginFragment.showParameters: its gradient). */
    public static boolean themed(Activity login) {
        return login.getWindow().getDecorView().getBackground() instanceof android.graphics.drawable.GradientDrawable;
    }

    /**
     * A second clinic on the server, LAKESIDE (Lakeside Clinic, portal 100200400, served at
     * portal.customer-clinic.example), with one patient, msmith / Lakeside#2024.
     */
    @SuppressWarnings("unchecked")
    public static void lakeside() {
        clinicserver.Store store = clinicserver.ClinicServer.store();
        java.util.Map<String, Object> sunrise = store.clinic("SUNRISE");
        java.util.Map<String, Object> clinic = (java.util.Map<String, Object>) clinicserver.M.copy(sunrise);
        clinic.put("id", "2");
        clinic.put("portal_id", "100200400");
        clinic.put("clinic_code", "LAKESIDE");
        clinic.put("client_name", "Lakeside Clinic");
        clinic.put("office_code", "LKC");
        clinic.put("ixmedex_id", "IXM100200400");
        clinic.put("target_client", "lakeside-clinic");
        clinic.put("url", "https://portal.customer-clinic.example/mservices/apps.php");
        clinic.put("auth_url", "https://portal.customer-clinic.example");
        clinic.put("base_url", "https://portal.customer-clinic.example/");
        store.collection("clinics").add(clinic);
        java.util.Map<String, Object> account = (java.util.Map<String, Object>) clinicserver.M.copy(store.account("jdoe"));
        account.put("portal_id", "100200400");
        account.put("username", "msmith");
        account.put("password", "Lakeside#2024");
        account.put("patient_id", "80001");
        account.put("patient_portal_login_id", "6001");
        java.util.Map<String, Object> profile = (java.util.Map<String, Object>) account.get("profile");
        profile.put("id", "80001");
        profile.put("patient_id", "80001");
        profile.put("firstname", "Mark");
        profile.put("lastname", "Smith");
        profile.put("email", "mark.smith@mail.example");
        store.collection("accounts").add(account);
    }

    /** The clinics stored on the device (Room's ClientMaster, decrypted as the app reads them). */
    public static List<com.ixmedex.modules.room.entity.ClientDataModel> storedClinics() {
        com.ixmedex.modules.room.dao.ClientDao dao = com.ixmedex.modules.application.PatientAppApplication
                .getAppComponent(RuntimeEnvironment.getApplication()).getAppDatabase().getClientDao();
        try {
            List<com.ixmedex.modules.room.entity.ClientDataModel> all = java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> com.ixmedex.modules.room.dbModels.ClientDataUtils.decryptClients(dao)).get();
            List<com.ixmedex.modules.room.entity.ClientDataModel> out = new ArrayList<>();
            for (com.ixmedex.modules.room.entity.ClientDataModel c : all) {
                if (c != null) {
                    out.add(c);
                }
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of this type under root (root included), or null. */
    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the username and password and taps LOG IN (keep me signed in as given). */
    public static void logIn(Activity login, String username, String password, boolean keepSignedIn) {
        ((android.widget.EditText) login.findViewById(com.ixmedex.imscare.R.id.etUserName)).setText(username);
        ((android.widget.EditText) login.findViewById(com.ixmedex.imscare.R.id.etPassword)).setText(password);
        ((android.widget.CheckBox) login.findViewById(com.ixmedex.imscare.R.id.chkUsername)).setChecked(keepSignedIn);
        tap(login, "LOG IN");
    }

    /** The dashboard after jdoe logs in at the registered clinic. */
    public static Activity dashboard() {
        register("SUNRISE");
        return signIn(loginScreen());
    }

    /** The dashboard after jdoe logs in on this login screen, once it is themed by its clinic's server. */
    public static Activity signIn(Activity login) {
        com.ixmedex.testing.Wait.until(() -> themed(login));
        logIn(login, "jdoe", "Sunrise#2024", false);
        Activity dashboard = next(login);
        com.ixmedex.testing.Wait.until(() -> withText(dashboard.getWindow().getDecorView(), "Appointments") != null);
        return dashboard;
    }

    /** The dialog on top, once one other than a progress dialog (and other than previous) shows. */
    public static android.app.Dialog awaitDialog(android.app.Dialog previous) {
        com.ixmedex.testing.Wait.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != previous
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** What a process restart leaves: no session in memory, only what the device stored. */
    public static void restart() {
        freshProcess();
    }

    /**
     * The program started again from its launcher after a process restart, at the screen the
     * splash opens, once that screen shows this text.
     */
    public static Activity relaunch(String showing) {
        restart();
        Activity next = next(launcher());
        com.ixmedex.testing.Wait.until(() -> withText(next.getWindow().getDecorView(), showing) != null);
        return next;
    }

    /** Runs the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
