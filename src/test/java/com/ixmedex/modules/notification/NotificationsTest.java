/*
 * Tests the notifications list that the dashboard's bell action opens, running against the clinic
 * server store reset in setUp. openNotifications clicks the bell and waits for
 * NotificationFragment; list reaches the RecyclerView inside the fragment's EasyRecyclerView;
 * notification reads a record back from the store. The tests cover three things. Showing the list
 * marks notifications read, and tapping one marks only it opened and routes to its module.
 * Scrolling to the end requests page 2. An empty collection shows the empty-state message.
 */
package com.ixmedex.modules.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.documents.fragments.DocumentsFragment;
import com.ixmedex.modules.notification.fragments.NotificationFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/** The notifications list from the dashboard's bell: paging, mark read, open one. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NotificationsTest {

    /**
     * Held so tests can seed notifications before launch and read the read/opened flags the app
     * writes back.
     */
    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /** The dashboard, then its bell: the notifications screen once it shows rows (or its empty state). */
    private static Activity openNotifications(Activity dashboard) {
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // The bell is the menu item's action view, so the click goes to that view rather than
        // through the menu item.
        toolbar.getMenu().findItem(R.id.action_notifications).getActionView().performClick();
        Launch.shown(dashboard, NotificationFragment.class);
        return dashboard;
    }

    static RecyclerView list(Activity a) {
        // EasyRecyclerView wraps the real RecyclerView; its children are the row views the tests
        // count and click.
        return ((EasyRecyclerView<?>) Launch.shown(a).requireView().findViewById(R.id.notificationList)).getCu_id_rv_list();
    }

    static Map<String, Object> notification(Store store, String id) {
        return store.find("notifications", "notification_id", id);
    }

    @Test
    public void listMarksReadAndOpensTheModuleOfOne() {
        Activity dashboard = openNotifications(Launch.dashboard());
        // Three rows are the default store's notifications for the patient.
        Wait.until(() -> list(dashboard).getChildCount() == 3);
        assertTrue(Launch.texts(list(dashboard)).containsAll(java.util.List.of(
                "Reminder: you have an appointment today at 10:30 AM with Dr. Alan Grant.",
                "A new document (Lab Report - CBC) is available.", "You have a new message from Front Desk.")));
        // The newest one read marks it and every older one read.
        Wait.until(() -> "Y".equals(M.str(notification(store, "8102"), "is_read")));
        assertEquals("Y", M.str(notification(store, "8101"), "is_read"));

        View row = Launch.withText(list(dashboard), "A new document (Lab Report - CBC) is available.");
        // Rows are the direct children of the RecyclerView, so the walk climbs from the matched
        // text view until its parent is the list.
        while (row.getParent() != list(dashboard)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Wait.until(() -> Launch.shown(dashboard) instanceof DocumentsFragment);
        Wait.until(() -> "Y".equals(M.str(notification(store, "8102"), "is_opened")));
        // Only the tapped notification (8102) becomes opened; unlike the read flag, the older 8101
        // stays "N".
        assertEquals("N", M.str(notification(store, "8101"), "is_opened"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // With the 3 default rows, 22 more make 25. The new ones are dated 10 or more days back,
        // with nanoseconds dropped and the ISO 'T' replaced by a space to match the store's date
        // text.
        for (int i = 0; i < 22; i++) {
            store.collection("notifications").add(M.of("notification_id", String.valueOf(8300 + i), "patient_id", "70001",
                    "module_id", "90", "title", "Document", "notification_text", "Older document " + i,
                    "notification_datetime", java.time.LocalDateTime.now().minusDays(10 + i).withNano(0).toString().replace('T', ' '),
                    "is_read", "Y", "is_opened", "Y"));
        }
        Activity dashboard = openNotifications(Launch.dashboard());
        // The first page holds 20 of the 25 notifications.
        Wait.until(() -> list(dashboard).getAdapter().getItemCount() == 20);
        // A scroll far past the content puts the list at its end, which triggers loading the next
        // page.
        list(dashboard).scrollBy(0, 100000);
        // 20 + the remaining 5 = 25 once page 2 is appended.
        Wait.until(() -> list(dashboard).getAdapter().getItemCount() == 25);
        // Confirms the extra rows came from a GET_NOTIFICATION_LIST request whose body asked for
        // page "2".
        assertTrue(store.requestLog().stream().anyMatch(r -> "GET_NOTIFICATION_LIST".equals(r.get("command"))
                && "2".equals(M.str(M.map(r, "body"), "page"))));
    }

    @Test
    public void noNotificationsShowsTheEmptyMessage() {
        // Clearing the collection before the dashboard opens means the first load returns nothing.
        store.collection("notifications").clear();
        Activity dashboard = openNotifications(Launch.dashboard());
        Wait.until(() -> Launch.withText(Launch.shown(dashboard).requireView(), "You have no notifications.") != null);
        assertEquals(0, list(dashboard).getAdapter().getItemCount());
    }
}
