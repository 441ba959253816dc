/*
 * Tests the app's handling of geofence transitions by filling in the same PendingIntent the app
 * gives the location service, with the extras that service adds. locationServiceSends builds one
 * event: each fence is parcelled to bytes, and the list is sent together with the transition and a
 * triggering location. send delivers it and runs the main looper, then DeviceJobs.runAll runs the
 * work the receiver queued. The tests read the resulting notifications from the
 * NotificationManager shadow and the static GeofenceState, which setUp clears because it outlives
 * each test.
 */
package com.ixmedex.imscare.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.Geofence;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.geofenceutils.PendingIntentProvider;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import clinicserver.ClinicServer;

/**
 * The location service's geofence events for an office fence, sent through the
 * app's own geofence PendingIntent: the welcome notification, whose tap opens Today's visit's
 * check-in, then the thank-you on leaving.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = DeviceJobs.class)
public class GeofenceTest {
    /**
     * A fence request id. The welcome text uses the part after "___": this id gives "Welcome to
     * SUN - Sunrise Main Office…".
     */
    private static final String FENCE = "11___SUN - Sunrise Main Office";

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        DeviceJobs.clear();
        // GeofenceState's entered ids, notifications and flag are static, so an earlier test's
        // entry would otherwise carry over.
        GeofenceState.Companion.getEnteredFenceIds().clear();
        GeofenceState.Companion.getFenceNotifications().clear();
        GeofenceState.Companion.setGeoFenceEntered(false);
    }

    /** What the location service fills into the app's PendingIntent for a transition. */
    private static void locationServiceSends(int transition, String... fenceIds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String fenceId : fenceIds) {
            // Every fence gets the same centre and radius, and the triggering location below is
            // that centre.
            Geofence fence = new Geofence.Builder().setRequestId(fenceId).setCircularRegion(44.0462, -123.0220, 150f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            fences.add(parcel.marshall());
            parcel.recycle();
        }
        Location where = new Location("fused");
        where.setLatitude(44.0462);
        where.setLongitude(-123.0220);
        // Extras are keyed as the location service fills them in: the transition type, the fence
        // list and the triggering location.
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", where);
        send(event);
        // Runs the work the receiver queued, and any work that work queues, before the test reads
        // notifications.
        DeviceJobs.runAll();
    }

    private static void send(Intent fillIn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gets the app's own geofence PendingIntent, so the event reaches whatever component the
        // app registered for it. The extras in fillIn are merged in when it is sent.
        PendingIntent geofencePendingIntent = new PendingIntentProvider(app).invoke();
        geofencePendingIntent.send(app, 0, fillIn);
        // Runs the main looper so the intent is delivered and handled before send returns.
        Launch.idle();
    }

    private static Notification shown(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow gives null when no notification has this id, and the getContentText calls
        // below then fail.
        return shadowOf(nm).getNotification(id);
    }

    @Test
    public void enteringOfficeWelcomesAndOpensCheckIn() throws Exception {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        // Keep-signed-in login, so a session exists when the geofence event arrives.
        Launch.logIn(login, "jdoe", "Sunrise#2024", true);
        Launch.next(login);

        locationServiceSends(Geofence.GEOFENCE_TRANSITION_ENTER, FENCE);
        // The welcome for this fence is posted under id 100012, and the test reads it by that id.
        Notification welcome = shown(100012);
        assertEquals("Welcome to SUN - Sunrise Main Office. Open the app to check in for your visit.",
                shadowOf(welcome).getContentText().toString());
        // The entry transition sets the shared entered flag, and the exit at the end clears it.
        assertTrue(GeofenceState.Companion.isGeoFenceEntered());

        // Sends the notification's content intent, as tapping it does.
        welcome.contentIntent.send();
        Launch.idle();
        // The tap records which fence it came from.
        assertEquals(FENCE, GeofenceState.Companion.getCurrentFenceId());
        // Follows the screens the tap started until the dashboard, then waits for it to add the
        // Today's visit fragment by its class-name tag.
        Activity dashboard = PushMessageTest.openedByTap();
        Wait.until(() -> ((FragmentActivity) dashboard).getSupportFragmentManager()
                .findFragmentByTag(TodaysVisitFragment2.class.getSimpleName()) != null);

        // The exit event for the same fence is posted under a different id, with the thank-you
        // text.
        locationServiceSends(Geofence.GEOFENCE_TRANSITION_EXIT, FENCE);
        assertEquals("Thank you for your visit.", shadowOf(shown(200001)).getContentText().toString());
        assertFalse(GeofenceState.Companion.isGeoFenceEntered());
    }

    /** One entry event for two offices at once: both are entered and both are welcomed. */
    @Test
    public void enteringTwoOfficesAtOnceWelcomesBoth() throws Exception {
        Launch.dashboard();
        String eastside = "12___SUN - Sunrise Eastside";
        locationServiceSends(Geofence.GEOFENCE_TRANSITION_ENTER, FENCE, eastside);
        // Both ids are recorded, in the order the event listed them.
        assertEquals(List.of(FENCE, eastside), GeofenceState.Companion.getEnteredFenceIds());
        assertEquals("Welcome to SUN - Sunrise Main Office. Open the app to check in for your visit.",
                shadowOf(shown(100012)).getContentText().toString());
        // The second fence is welcomed under the next id, 100013, with its own name after "___".
        assertEquals("Welcome to SUN - Sunrise Eastside. Open the app to check in for your visit.",
                shadowOf(shown(100013)).getContentText().toString());
    }

    /** An event the location service reports as an error (fences not available) is only logged. */
    @Test
    public void errorEventIsIgnored() throws Exception {
        Launch.dashboard();
        // Only the error-code extra is sent, with no transition and no fence list.
        send(new Intent().putExtra("gms_error_code", 1000));
        // Nothing is queued, no fence is entered and no notification is posted for the error
        // event.
        assertTrue(DeviceJobs.queued().isEmpty());
        assertFalse(GeofenceState.Companion.isGeoFenceEntered());
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertTrue(all.isEmpty());
    }
}
