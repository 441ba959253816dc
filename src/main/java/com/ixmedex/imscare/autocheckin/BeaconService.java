/*
 * Runs as a started Android service that handles beacon callbacks, looks up the clinic for a
 * reported beacon and posts notifications that lead to login, check-in or today's visits. Beacon
 * lists arrive through b, which picks one beacon and either looks it up at once or, while e_2.b()
 * returns true, queues it in pendingBeacons for a two-minute timer to retry. A successful lookup
 * stores the beacon and client in AutoCheckInManager. showClinicNotification then compares that
 * client with the default client in the Room database and either fetches today's appointments or
 * shows a login notification. Leaving the region through a clears the shared state and, if a
 * clinic had been matched, posts a goodbye notification.
 */
package com.ixmedex.imscare.autocheckin;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.commonutils.network.NetworkRequest;
import com.ixmedex.commonutils.network.RequestCallback;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.NotificationUtils;
import com.ixmedex.imscare.App;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.network.api.BeaconApi;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.modules.ApiConstants;
import com.ixmedex.modules.application.AuthInterceptor;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.portal.login.PortalLoginManager;
import com.ixmedex.modules.portal.network.AppointmentApi;
import com.ixmedex.modules.prefs.PreferenceHelper;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.room.repository.ClientRepository;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.GetBeaconAppointmentRequestDao;

import f.e.a.e.b.f_2;
import f.h.b.g.e_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class BeaconService extends Service implements f.h.a.j.a.c {
    /**
     * The repeating retry timer, or null when none is scheduled; cancelScanTimer resets it so the
     * timer can be started again.
     */
    Timer scanTimer;
    /**
     * Beacons waiting for a clinic lookup; b and requestPendingBeacons both lock on this list
     * before touching it or reportedBeacons.
     */
    ArrayList<f.e.a.f.b.a> pendingBeacons = new ArrayList<>();
    /**
     * Maps each queued beacon to false when b adds it, and requestPendingBeacons only sends
     * lookups for entries whose value is false.
     */
    HashMap<f.e.a.f.b.a, Boolean> reportedBeacons = new HashMap<>();
    /**
     * Set only when a lookup returns a client, and cleared in a, so a posts the goodbye
     * notification only after a clinic was actually matched.
     */
    f.e.a.f.b.a currentBeacon;
    /**
     * The application object cast once in onCreate and used by loadDefaultClient to open the
     * database.
     */
    App app;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service, so it only works through start
        // commands.
        return null;
    }

    /**
     * Builds a Retrofit client for the given base URL; adds the auth interceptor when setAuth is set.
     */
    private Retrofit createRetrofit(String url, boolean setAuth) {
        // The mapper ignores unknown and ignored JSON properties and reads an empty array as a
        // null object, so extra or empty server fields do not fail deserialization.
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each call builds a new client with a 10 * 1024 * 1024 = 10485760 byte HTTP cache in the
        // app cache directory.
        final Cache cache = new Cache(getApplication().getCacheDir(), 10 * 1024 * 1024);
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        // Connections are limited to TLS 1.2 and 1.3 on top of the MODERN_TLS cipher suites, so
        // servers offering only older protocols fail to connect.
        ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
        specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
        connectionSpecs.add(specBuilder.build());
        httpClientBuilder.connectionSpecs(connectionSpecs);

        // The clinic lookup passes false here, while fetchTodaysAppointments passes true because
        // it calls the clinic's own URL with session credentials.
        if (setAuth)
            httpClientBuilder.addInterceptor(new AuthInterceptor(url));
        httpClientBuilder.cache(cache);
        final Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit needs a base URL that ends in a slash, so a base of host/api becomes host/api/.
        builder.baseUrl(url + "/");
        builder.client(httpClientBuilder.build());
        builder.addConverterFactory(JacksonConverterFactory.create(objectMapper));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

    /**
     * Sends a BEACON_URL_REQUEST with the beacon's minor, major and uuid values. Only a non-null
     * success result moves the flow on. Errors, failures and a null model leave the state
     * unchanged and show nothing.
     */
    private void requestClinicForBeacon(final f.e.a.f.b.a beacon){
        Retrofit retrofit = createRetrofit(ApiConstants.BASE_URL, false);
        NetworkRequest simpleRequest = new NetworkRequest<>((App) getApplication());
        Map<String, String> params = new HashMap<>();
        params.put("COMMAND", "BEACON_URL_REQUEST");
        // f() is sent as minor and d() as major, exactly as read from the beacon object.
        params.put("minor", String.valueOf(beacon.f()));
        params.put("major", String.valueOf(beacon.d()));
        params.put("uuid", beacon.g().toString());

        simpleRequest.execute(retrofit.create(BeaconApi.class).getClientForBeacon(params), new RequestCallback<ClientDataModel>() {

            // Errors are ignored, so a beacon whose lookup fails is not retried from here.
            @Override
            public void onError(int errorstatus, String Errormsg) {

            }

            @Override
            public void onSuccess(ClientDataModel model, String message) {
                // The beacon is stored before the notification so that a can tell a clinic was
                // matched once the region is left.
                if (model != null) {
                    currentBeacon = beacon;
                    AutoCheckInManager.getInstance().setClient(model);
                    AutoCheckInManager.getInstance().setBeacon(currentBeacon);
                    Intent clinicUpdatedIntent = new Intent("CLINIC_IN_RANGE_UPDATED");
                    // The local broadcast is sent only below Android O in this path, but a sends
                    // it on every version.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                        LocalBroadcastManager.getInstance(BeaconService.this).sendBroadcast(clinicUpdatedIntent);
                    showClinicNotification();
                }
            }

            @Override
            public void onFailure(int errorstatus, String Errormsg, ClientDataModel data) {

            }


        });
    }

    /**
     * Loads today's appointments from the clinic's own server and always ends in
     * showCheckInNotification. On error or failure it passes null appointments, which gives the
     * front-desk message.
     */
    private void fetchTodaysAppointments(final ClientDataModel client){
        Retrofit retrofit = createRetrofit(client.getUrl(), true);
        NetworkRequest simpleRequest = new NetworkRequest<>((App) getApplication());
        AppointmentApi apptService = retrofit.create(AppointmentApi.class);
        String patientId, logId, portalLoginId, token;
        // The live Session is used while a session is active; otherwise the values saved in
        // preferences fill the request.
        if (PreferenceHelper.isSessionActive(this)) {
            patientId = Session.getInstance().getPatientId();
            logId = Session.getInstance().getLogId();
            portalLoginId = Session.getInstance().getPortalLoginId();
            token = Session.getInstance().getToken();
        } else {
            patientId = PreferenceHelper.getPatientId(this);
            logId = PreferenceHelper.getLogId(this);
            portalLoginId = PreferenceHelper.getPortalLoginId(this);
            token = PreferenceHelper.getToken(this);
        }
        GetBeaconAppointmentRequestDao postObj = new GetBeaconAppointmentRequestDao();
        // forms_required is always sent as 0.
        postObj.setForms_required(0);
        postObj.setOffice_code(client.getOffice_code());
        postObj.setStrPatientId(patientId);
        postObj.setApp_version(DeviceUtils.getAppVersion(this));
        postObj.setDevice_name(DeviceUtils.getDeviceName());
        postObj.setStrDeviceId(DeviceUtils.getDeviceId(this));
        postObj.setStrToken(token);
        postObj.setStrLogId(logId);
        postObj.setStrPatientPortalLoginId(portalLoginId);
        simpleRequest.execute(apptService.getBeaconAppointments(postObj), new RequestCallback<List<RecommendedAppt>>() {
            // Errors and failures both fall back to the no-appointment notification, so the user
            // still gets a prompt.
            @Override
            public void onError(int errorstatus, String Errormsg) {
                showCheckInNotification(null, client);
            }

            @Override
            public void onSuccess(List<RecommendedAppt> appts, String message) {
                showCheckInNotification(appts, client);
            }

            @Override
            public void onFailure(int errorstatus, String Errormsg, List<RecommendedAppt> data) {
                showCheckInNotification(null, client);
            }
        });
    }

    /**
     * Shows notification 104 with one tap-to-login action. Both the body and the action open
     * SplashActivity with action LOGIN and the client under clinic_in_range.
     */
    private void showLoginNotification(ClientDataModel client){
        Intent startActivityIntent = new Intent(this, SplashActivity.class);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(startActivityIntent);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
        // extras added below still reach the activity.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        StringBuilder notificationTitle = buildGreeting(null, client);
        StringBuilder notificationText = buildWelcomeText(client)
                .append(getString(R.string.msg_login_and_quick_checkin));

        // The client is put as an extra, so ClientDataModel must be Serializable or Parcelable for
        // Intent.putExtra to accept it.
        notificationIntent.putExtra("clinic_in_range", client);
        notificationIntent.putExtra("action", "LOGIN");

        startActivityIntent.putExtra("clinic_in_range", client);
        startActivityIntent.putExtra("action", "LOGIN");

        TaskStackBuilder mainStackBuilder = TaskStackBuilder.create(this);
        mainStackBuilder.addNextIntent(notificationIntent);

        NotificationUtils.Action loginAction = new NotificationUtils.Action(0, getString(R.string.tap_to_login), resultPendingIntent);
        PendingIntent mainPendingIntent =
                mainStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        int smallIcon = R.mipmap.app_icon;
        // From Lollipop on, the white drawable is used as the small icon instead of the app icon
        // mipmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            smallIcon = R.drawable.app_icon_white;
        // This notification uses id 104. Check-in uses 102 and the goodbye message uses 103.
        NotificationUtils.showNotification(getApplicationContext(), notificationTitle.toString(),
                notificationText.toString(), smallIcon, R.mipmap.app_icon, mainPendingIntent,
                true, new NotificationUtils.Action[]{loginAction},
                104, new NotificationUtils.Config());
    }

    /**
     * Returns an empty builder for a null client, so callers can still append text to it.
     */
    private StringBuilder buildWelcomeText(ClientDataModel client){
        StringBuilder txt = new StringBuilder();
        if (client != null)
            txt.append(getString(R.string.txt_welcome_to_clinic, client.getClient_name()));
        return txt;
    }

    /**
     * The greeting depends only on the hour of day and patientName. For example, hour 14 with an
     * empty name gives the afternoon string followed by "!".
     */
    private StringBuilder buildGreeting(String patientName, ClientDataModel client){
        StringBuilder name = new StringBuilder();
        Calendar rightNow = Calendar.getInstance();
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
        // The hour ranges run 0 to 11 for morning, 12 to 15 for afternoon and 16 to 23 for
        // evening, so every HOUR_OF_DAY value gets a greeting.
        if (currentHour >= 0 && currentHour < 12) {
            name.append(getString(R.string.good_morning));
        } else if (currentHour >= 12 && currentHour < 16) {
            name.append(getString(R.string.good_afternoon));
        } else if (currentHour >= 16) {
            name.append(getString(R.string.good_evening));

        }
        // A null or empty name adds nothing, so no space is left before the "!".
        if (!TextUtils.isEmpty(patientName)) {
            name.append(" ");
            name.append(patientName);
        }
        name.append("!");
        return name;
    }

    /**
     * Returns the first stored client whose isDefault equals Y, ignoring case, or null when there
     * are no clients or none is marked.
     */
    private ClientDataModel loadDefaultClient(){
        // A separate Room instance is opened and closed on each call. allowMainThreadQueries
        // permits the synchronous read on whatever thread calls this.
        AppDatabase database = Room
                .databaseBuilder(app, AppDatabase.class, "imscare.sqlite")
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .addMigrations(AppDatabase.MIGRATION)
                .build();
        List<ClientDataModel> clients = ClientRepository.getClients(database.clientDao());
        database.close();
        // If two clients are marked Y, the earlier one in the repository list wins.
        if (clients != null && clients.size() > 0) {
            for (int i = 0; i < clients.size(); i++) {
                ClientDataModel client = clients.get(i);
                if (client.getIsDefault().equalsIgnoreCase("Y"))
                    return client;
            }
        }
        return null;
    }

    /**
     * Chooses the notification text and action from the number of appointments and shows
     * notification 102. The appointments are also stored in AutoCheckInManager for the activity to
     * read.
     */
    private void showCheckInNotification(List<RecommendedAppt> appts, ClientDataModel client){
        AutoCheckInManager.getInstance().setAppointments(appts);
        Intent startActivityIntent = new Intent(this, SplashActivity.class);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(startActivityIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // When the user is not logged in, the name stays empty and the greeting has no name.
        String patientName = "";
        if (PreferenceHelper.isLoggedIn(this))
            patientName = PreferenceHelper.getFirstName(this) + " " + PreferenceHelper.getLastName(this);
        StringBuilder notificationTitle = buildGreeting(patientName, client);
        StringBuilder notificationText = buildWelcomeText(client);
        NotificationUtils.Action checkinAction = null;
        // Null and empty lists take the same path: a front-desk message with no action.
        if (appts == null || (appts != null && appts.size() == 0)) {
            notificationText.append("\n");
            notificationText.append(getString(R.string.msg_visit_front_desk_for_assistance));
        } else if (appts.size() == 1) {
            RecommendedAppt appt = appts.get(0);
            // Despite its name, this flag is true when the doctor id is empty.
            boolean hasApptFrontDesk = TextUtils.isEmpty(appt.getDoctor_id());
            notificationText.append("\n");
            if (!hasApptFrontDesk) {
                notificationText.append(getString(R.string.msg_checkin_for_visit_with, appt.getDoctor()));

                checkinAction = new NotificationUtils.Action(0, getString(R.string.tap_to_checkin), resultPendingIntent);
                intent.putExtra("action", "CHECK_IN");
                intent.putExtra("appt", appt);
                intent.putExtra("clinic_in_range", client);
                startActivityIntent.putExtra("action", "CHECK_IN");
                startActivityIntent.putExtra("appt", appt);
                startActivityIntent.putExtra("clinic_in_range", client);
            } else {
                notificationText.append(getString(R.string.msg_visit_front_desk_for_appointment));
            }
        } else {
            intent.putExtra("clinic_in_range", client);
            intent.putExtra("action", "VIEW_VISITS");
            startActivityIntent.putExtra("clinic_in_range", client);
            startActivityIntent.putExtra("action", "VIEW_VISITS");
            notificationText.append(getString(R.string.msg_view_todays_visit));
            checkinAction = new NotificationUtils.Action(0, getString(R.string.tap_to_view_visits), resultPendingIntent);
        }
        AutoCheckInManager.getInstance().setAppointments(appts);

        TaskStackBuilder mainStackBuilder = TaskStackBuilder.create(this);
        mainStackBuilder.addNextIntent(intent);

        PendingIntent mainPendingIntent =
                mainStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The actions array is null whenever no action was built, so only the
        // one-appointment-with-doctor and many-appointment cases show a button.
        NotificationUtils.showNotification(getApplicationContext(), notificationTitle.toString(),
                notificationText.toString(), R.mipmap.app_icon, R.mipmap.app_icon, mainPendingIntent, true,
                checkinAction == null? null: new NotificationUtils.Action[]{checkinAction},
                102, new NotificationUtils.Config());
    }

    /**
     * Does nothing below Jelly Bean. Otherwise it matches the client in range against the default
     * client to decide between fetching appointments and prompting for login.
     */
    private void showClinicNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ClientDataModel defaultClient = loadDefaultClient();
            ClientDataModel client = AutoCheckInManager.getInstance().getClient();

            boolean defClientLoggedIn = false;
            // defClientLoggedIn becomes true only if the user is logged in or has an active
            // session, and the default client has a non-empty portal id equal, ignoring case, to
            // the client's. Otherwise PortalLoginManager records the client's portal as not logged
            // in.
            if (PreferenceHelper.isLoggedIn(this) ||
                    PreferenceHelper.isSessionActive(this)) {
                if (defaultClient != null && !TextUtils.isEmpty(defaultClient.getPortal_id())
                        && defaultClient.getPortal_id().equalsIgnoreCase((client.getPortal_id()))) {
                    defClientLoggedIn = true;
                } else {
                    PortalLoginManager.getInstance().setLoggedIn(client.getPortal_id(), false);
                }
            }
            // With the default client logged in, appointments are fetched only when auto check-in
            // is Y. If it is off, no notification appears at all. A client that is not logged in
            // always gets the login notification.
            if (defClientLoggedIn && PreferenceHelper.getAutoCheckInEnabled(this).equalsIgnoreCase("Y")) {
                fetchTodaysAppointments(client);
            } else if (!defClientLoggedIn || PreferenceHelper.getAutoCheckInEnabled(this).equalsIgnoreCase("Y")) {
                showLoginNotification(client);
            }
        }
    }

    /**
     * Sends a lookup for each queued beacon marked false and removes those beacons from the queue
     * under the list lock.
     */
    private void requestPendingBeacons(){
        synchronized (pendingBeacons) {
            // Indexes are collected first so the list is not changed while it is being walked. For
            // example, matches at 0 and 2 are removed as 2 and then 0.
            ArrayList<Integer> indexesToRemove = new ArrayList<>();
            for (int i = 0; i < pendingBeacons.size(); i++) {
                f.e.a.f.b.a beacon = pendingBeacons.get(i);
                // The Boolean from the map is unboxed here, so every queued beacon needs an entry
                // in reportedBeacons.
                if (!reportedBeacons.get(beacon)) {
                    indexesToRemove.add(i);
                    requestClinicForBeacon(beacon);
                }
            }
            // Remove from the end so earlier indexes stay valid
            for (int i = indexesToRemove.size() - 1; i >= 0; i--)
                pendingBeacons.remove(indexesToRemove.get(i).intValue());
        }
    }

    /**
     * Schedules the first run two minutes after the call and repeats every two minutes at a fixed
     * rate.
     */
    private void startScanTimer(){
        scanTimer = new Timer();
        // Runs on the Timer's own background thread, not the main thread.
        scanTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public synchronized void run() {
                // While e_2.b() returns true, the tick does nothing and the queue is kept.
                // Otherwise it drains the queue, or stops the timer once the queue is empty.
                if (!e_2.b()) {
                    if (!pendingBeacons.isEmpty()) {
                        requestPendingBeacons();
                    } else {
                        cancelScanTimer();
                    }
                }
            }
        }, TimeUnit.MINUTES.toMillis(2), TimeUnit.MINUTES.toMillis(2));
    }

    /**
     * Safe to call repeatedly because it does nothing when no timer exists.
     */
    private void cancelScanTimer(){
        if (scanTimer != null) {
            scanTimer.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is cleared and startScanTimer
            // creates a new one.
            scanTimer = null;
        }
    }

    /**
     * Called when the beacon region is left.
     */
    @Override
    public void a(final f.e.a.e.b.g.a region) {
        // The shared state is reset and CLINIC_IN_RANGE_UPDATED is broadcast on every region exit,
        // even when no clinic was matched.
        AutoCheckInManager.getInstance().setBeacon(null);
        AutoCheckInManager.getInstance().setClient(null);
        AutoCheckInManager.getInstance().setAppointments(null);
        Intent clinicUpdatedIntent = new Intent("CLINIC_IN_RANGE_UPDATED");
        LocalBroadcastManager.getInstance(BeaconService.this).sendBroadcast(clinicUpdatedIntent);
        // The goodbye notification appears only when a lookup had succeeded since the last exit.
        if (currentBeacon != null) {
                currentBeacon = null;
                // While e_2.b() returns true, the goodbye notification is skipped, but
                // currentBeacon is still cleared.
                if (!e_2.b()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        String notificationTitle = getString(R.string.thank_you_for_visit);
                        String notificationText = getString(R.string.msg_nice_day_greetings);
                        // The intent names no component, so the notification's PendingIntent
                        // carries no activity target.
                        Intent mainActivityIntent = new Intent();

                        TaskStackBuilder mainStackBuilder = TaskStackBuilder.create(this);
                        mainStackBuilder.addNextIntent(mainActivityIntent);

                        PendingIntent mainPendingIntent =
                                mainStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                        // Uses id 103, so it does not share the id of the check-in or login
                        // notifications.
                        NotificationUtils.showSimpleNotification(getApplicationContext(), notificationTitle,
                                notificationText, R.mipmap.app_icon, R.mipmap.app_icon,
                                mainPendingIntent,
                                103);

                    }
                }
            }
    }

    /**
     * Called with the beacons found in the region; the nearest one is requested.
     */
    @Override
    public void b(final f.e.a.e.b.g.a region, List<f.e.a.f.b.a> list) {
        // A null or empty list is ignored, leaving the queue and timer as they are.
        if (list != null && list.size() > 0) {
            f.e.a.f.b.a strongestBeacon = null;
            for (int i = 0; i < list.size(); i++) {
                f.e.a.f.b.a currentBeacon = list.get(i);
                if (strongestBeacon == null) {
                    strongestBeacon = currentBeacon;
                } else if (f_2.b(currentBeacon) < f_2.b(strongestBeacon)) {
                    strongestBeacon = currentBeacon;
                }
            }
            final f.e.a.f.b.a detectedBeacon = strongestBeacon;
            // When e_2.b() returns false, the chosen beacon is looked up immediately. Otherwise it
            // is queued with false so the timer sends it later.
            if (!e_2.b()) {
                // Cancelling first means only one timer is scheduled, and the two-minute wait
                // restarts from this callback.
                cancelScanTimer();
                startScanTimer();
                requestClinicForBeacon(detectedBeacon);
            } else {
                // Locks the same list as requestPendingBeacons, so the timer thread does not walk
                // the list while this adds to it.
                synchronized (pendingBeacons) {
                    pendingBeacons.add(detectedBeacon);
                    reportedBeacons.put(detectedBeacon, false);
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shared AutoCheckInManager state is cleared so that nothing from an earlier run of the
        // service shows as in range.
        AutoCheckInManager.getInstance().setBeacon(null);
        AutoCheckInManager.getInstance().setClient(null);
        AutoCheckInManager.getInstance().setAppointments(null);
        app = (App) getApplication();
        // Below Android O, this service is passed to h on the object returned by
        // f.h.a.j.a.e(this). onDestroy passes it to i under the same version check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            f.h.a.j.a.e(this).h(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queues are cleared and the timer is cancelled so no tick runs against a destroyed
        // service.
        pendingBeacons.clear();
        reportedBeacons.clear();
        cancelScanTimer();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            f.h.a.j.a.e(this).i(this);
        }
        // The same reset as in onCreate leaves no client or appointments visible once the service
        // is gone.
        AutoCheckInManager.getInstance().setBeacon(null);
        AutoCheckInManager.getInstance().setClient(null);
        AutoCheckInManager.getInstance().setAppointments(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent, and this method ignores the intent anyway.
        return START_STICKY;
    }
}
