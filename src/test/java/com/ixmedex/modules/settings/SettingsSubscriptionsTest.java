/*
 * Tests the subscriptions screen as reached from the settings screen's subscriptions row, on a
 * w360dp-h800dp phone so that all four rows are laid out at once. open walks from the settings
 * menu to that row. list lets the main looper run briefly and returns the inner RecyclerView. row
 * finds a laid-out row by its description. stored returns the server's own subscription record, so
 * a test can both change what the clinic holds and check what was saved. One test toggles,
 * refreshes and saves choices; the other starts with no network.
 */
package com.ixmedex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/**
 * Subscriptions, opened as the settings screen (the dashboard's settings menu) opens it: its
 * subscriptions row; on a phone tall enough for the four rows.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h800dp")
public class SettingsSubscriptionsTest {
    /**
     * Created in setUp, so each test begins on a fresh dashboard over a freshly reset server.
     */
    private Activity host;

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
        host = Launch.dashboard();
    }

    private View open() {
        Launch.menu(host, R.id.action_settings, SettingsFragment.class).requireView().findViewById(ViewIds.textSubscriptionStatus).performClick();
        return Launch.shown(host, SubscriptionsFragment.class).requireView();
    }

    private static RecyclerView list(View screen) {
        // Runs 20 ms of main-looper time so pending layout and adapter updates are applied before
        // the children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((EasyRecyclerView<?>) screen.findViewById(ViewIds.subscriptionsRecyclerView)).getCu_id_rv_list();
    }

    /** The row whose description is the given text. */
    private static View row(View screen, String description) {
        RecyclerView rv = list(screen);
        // Only attached children are searched, so a row scrolled out of view would not be found;
        // the tall qualifier keeps all four rows on screen.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View r = rv.getChildAt(i);
            if (description.equals(((TextView) r.findViewById(ViewIds.description)).getText().toString())) {
                return r;
            }
        }
        // The failure message lists the list's texts, showing which rows did exist.
        throw new AssertionError("no row " + description + " in " + Launch.texts(rv));
    }

    private static CheckBox box(View row, int id) {
        return (CheckBox) row.findViewById(id);
    }

    private static Map<String, Object> stored(String recId) {
        // The returned map is the server's stored record, so putting a value into it changes what
        // the next list request returns.
        return ClinicServer.store().find("subscriptions", "rec_id", recId);
    }

    /** The patient pulls the list down. */
    private static void pull(View screen) throws Exception {
        // The SwipeRefreshLayout is the EasyRecyclerView's first child. setRefreshing(true) does
        // not call the refresh listener, so the private mListener is read through reflection and
        // called directly, as a pull-down gesture would.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((EasyRecyclerView<?>) screen.findViewById(ViewIds.subscriptionsRecyclerView)).getChildAt(0);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    @Test
    public void togglesAndSavesEmailAndSmsChoices() throws Exception {
        View screen = open();
        Wait.until(() -> list(screen).getChildCount() == 4);
        View news = row(screen, "Clinic news");
        assertFalse(box(news, ViewIds.emailCheckBox).isChecked());
        // The billing row offers email only: its SMS box is gone and the email-only label is
        // shown.
        assertEquals(View.GONE, row(screen, "Billing statements").findViewById(ViewIds.smsCheckBox).getVisibility());
        assertEquals(View.VISIBLE, row(screen, "Billing statements").findViewById(ViewIds.emailOnlyLabel).getVisibility());
        // The first emailCheckBox in the screen's tree, outside the rows, works as the all-email
        // box; clicking it below checks the news row's email box.
        CheckBox allEmail = screen.findViewById(ViewIds.emailCheckBox);
        assertFalse(allEmail.isChecked());
        shadowOf(host).clickMenuItem(ViewIds.infoMenuItem);
        assertTrue(Launch.texts(Launch.dialog()).toString().contains("Choose how Sunrise Family Clinic may reach you."));
        // The info menu shows a dialog explaining the choices, and the button at index 1 is
        // pressed to leave it.
        Launch.press(Launch.dialog(), 1);

        // the clinic turns off the reminders' texts; pulling the list shows it
        stored("11").put("sms", "N");
        // Record 11 is changed on the server only, so the unchecked reminders SMS box after the
        // pull shows that the list was fetched again.
        pull(screen);
        Wait.until(() -> !box(row(screen, "Appointment reminders"), ViewIds.smsCheckBox).isChecked());

        box(row(screen, "Clinic news"), ViewIds.smsCheckBox).performClick();
        allEmail.performClick();
        Wait.until(() -> box(row(screen, "Clinic news"), ViewIds.emailCheckBox).isChecked());
        screen.findViewById(ViewIds.saveButton).performClick();

        // After save, the server holds email "Y" for records 14 and 11, SMS "Y" only on 14 (set by
        // the click), and SMS "N" on 11, 13 and 12.
        Wait.until(() -> "Y".equals(M.str(stored("14"), "email")));
        assertEquals("Y", M.str(stored("14"), "sms"));
        assertEquals("Y", M.str(stored("11"), "email"));
        assertEquals("N", M.str(stored("11"), "sms"));
        assertEquals("N", M.str(stored("13"), "sms"));
        assertEquals("N", M.str(stored("12"), "sms"));
        // Saving leaves the subscriptions screen and shows a confirmation dialog.
        Wait.until(() -> !(Launch.shown(host) instanceof SubscriptionsFragment));
        assertTrue(Launch.texts(Launch.dialog()).contains("Your subscription preferences have been saved."));
    }

    @Test
    public void offlineTheListSaysSoAndAsksNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline: the screen shows its notice, hides
        // Save and never sends GET_SUBSCRIPTION_LIST.
        shadowOf(cm).setActiveNetworkInfo(null);
        View screen = open();
        assertTrue(Launch.texts(screen).contains("You are not connected to the internet."));
        assertEquals(View.GONE, screen.findViewById(ViewIds.saveButton).getVisibility());
        assertEquals(0, Launch.requests("GET_SUBSCRIPTION_LIST"));
    }
}
