/*
 * Tests FCM data messages from their arrival to the screen their notification opens. push builds
 * the intent Google Play services hands the app's messaging service, calls handleIntent on a
 * freshly created service, then runs the queued jobs through DeviceJobs. shown and showing read
 * the posted notifications back from the NotificationManager shadow. openedByTap follows the
 * activities a tap starts until the dashboard, and GeofenceTest reuses it for its welcome
 * notification.
 */
package com.ixmedex.imscare.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixmedex.commonutils.firebaseutils.services.CUMessagingService;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.dashboard.fragment.DashboardFragment;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.billing.fragment.BillingFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import clinicserver.ClinicServer;

/** A push message from FCM, its notification, and the module its tap opens. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = DeviceJobs.class)
public class PushMessageTest {
    /**
     * Static, so it keeps counting across pushes. Together with nanoTime it gives each push its
     * own message id.
     */
    private static int messageId;

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        DeviceJobs.clear();
    }

    /** What Google Play services hands the app's FCM service for a data message. */
    private static void push(String patientId, String moduleId, String title, String text) {
        // The receive action and extras mirror a data message. The patient and module ids decide
        // who the notification is for and which module its tap opens.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:" + System.nanoTime() + ":" + (++messageId))
                .putExtra("from", "100200300")
                .putExtra("patient_id", patientId)
                .putExtra("module_id", moduleId)
                .putExtra("title", title)
                .putExtra("push_notification_text", text)
                .putExtra("notification_text", text);
        // handleIntent is called directly on a created service, in place of delivery by Play
        // services.
        Robolectric.buildService(CUMessagingService.class).create().get().handleIntent(message);
        // Runs the jobs the service queued, so notifications are posted before push returns.
        DeviceJobs.runAll();
    }

    private static List<Notification> shown() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** The notification showing this text. */
    private static Notification showing(String text) {
        // String.valueOf turns missing content text into "null", so notifications without text
        // never match. It fails when none matches.
        return shown().stream().filter(s -> text.equals(String.valueOf(shadowOf(s).getContentText())))
                .findFirst().orElseThrow(() -> new AssertionError("no notification"));
    }

    /** The screens a notification's tap starts, up to the dashboard they lead to. */
    static Activity openedByTap() {
        // Takes the next activity the application was asked to start, as the notification's tap
        // intent produced it.
        Activity a = Launch.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Follows at most three more started screens, stopping at the dashboard. If the dashboard
        // is not reached, the assertion message names the activity where it stopped.
        for (int i = 0; i < 3 && !(a instanceof DashboardActivity); i++) {
            a = Launch.next(a);
        }
        assertTrue(String.valueOf(a), a instanceof DashboardActivity);
        return a;
    }

    @Test
    public void pushShowsNotificationAndTapOpensItsModule() throws Exception {
        Launch.register("SUNRISE");
        Activity login = Launch.loginScreen();
        Launch.logIn(login, "jdoe", "Sunrise#2024", true);
        Launch.next(login);

        // Two pushes for the same patient, with different modules. The newer one's title is
        // checked first.
        push("70001", "84", "Billing", "A new statement is ready.");
        push("70001", "90", "Documents", "A new document is ready.");
        assertEquals("Documents", String.valueOf(shadowOf(showing("A new document is ready.")).getContentTitle()));

        // The older notification still opens its own module.
        showing("A new statement is ready.").contentIntent.send();
        Activity dashboard = openedByTap();
        // Waits until the tap has opened the Billing module, module 84, in the dashboard by its
        // fragment tag.
        Wait.until(() -> ((FragmentActivity) dashboard).getSupportFragmentManager()
                .findFragmentByTag(BillingFragment.class.getSimpleName()) != null);

        // The dashboard recreated from its intent (a rotation) shows its home: the module does not open again.
        Activity again = Robolectric.buildActivity(DashboardActivity.class, dashboard.getIntent()).setup().recreate().get();
        // Runs the main looper so the recreated dashboard's fragment transactions finish before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(Launch.shown(again)), Launch.shown(again) instanceof DashboardFragment);
    }

    /** Only a signed-in patient gets notifications. */
    @Test
    public void signedOutDeviceShowsNothing() {
        Launch.register("SUNRISE");
        // Registered but never logged in, so no session exists, and the push must post nothing.
        push("70001", "90", "Documents", "A new document is ready.");
        assertTrue(shown().isEmpty());
    }
}
