/*
 * Tests the upcoming allergy shots screen, which the dashboard shows from a notification, and the
 * shot history it opens, against a reset clinic server. openUpcoming launches the dashboard, opens
 * the screen and waits for its two rows. day builds the expected dates from today's date, so the
 * assertions hold on any day. Other tests register a Maps package through the package manager
 * shadow to check how a tapped address is handled, or mark every schedule inactive to reach the
 * empty state.
 */
package com.ixmedex.modules.shotschedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.R;
import com.ixmedex.modules.shotschedule.fragments.ShotHistoryFragment;
import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import clinicserver.ClinicServer;

/** Upcoming allergy shots, a shot's history, the office's address in Maps. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AllergyShotsTest {

    @Before
    public void setUp() {
        ClinicServer.reset();
        Launch.device();
    }

    static RecyclerView list(View screen, int id) {
        // EasyRecyclerView wraps its RecyclerView; the assertions need the inner list to count and
        // read rows.
        return ((EasyRecyclerView<?>) screen.findViewById(id)).getCu_id_rv_list();
    }

    /** The dashboard showing the upcoming shots (which a notification opens, no tile), once both are listed. */
    static Activity openUpcoming() {
        Activity dash = Launch.dashboard();
        // "300" is the notification value this screen is opened with; no dashboard tile leads to
        // it.
        View screen = Launch.notified(dash, "300", UpcomingShotsFragment.class).requireView();
        // Waiting for both rows makes later getChildAt(0) and getChildAt(1) calls safe.
        Wait.until(() -> list(screen, R.id.rvUpcomingShots).getChildCount() == 2);
        return dash;
    }

    /** The title the dashboard shows for the screen that reported itself to it. */
    static CharSequence title(Activity dash) {
        // The title is read from the support action bar, so the dashboard must be an
        // AppCompatActivity.
        return ((AppCompatActivity) dash).getSupportActionBar().getTitle();
    }

    static String day(int plusDays, String pattern) {
        // Formats today plus the offset in the default locale; for example, day(3, "dd") on the
        // 28th of a 30-day month gives "01".
        return LocalDate.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()));
    }

    @Test
    public void upcomingShotsListTheSchedulesAndOpenAShotsHistory() {
        Activity host = openUpcoming();
        RecyclerView shots = list(Launch.shown(host).getView(), R.id.rvUpcomingShots);
        // Row 0 reads its date, its next date three days on, the office and the due text; row 1
        // reads the same fields for a shot due in 3 days.
        assertEquals(List.of(day(0, "dd"), day(0, "MMM yy"), day(3, "dd"), day(3, "MMM yy"), "Sunrise Main Office",
                "100 Main St, Springfield, OR 97477", "Shot due today", "Today"), Launch.texts(shots.getChildAt(0)));
        assertEquals(List.of(day(3, "dd"), day(3, "MMM yy"), day(10, "dd"), day(10, "MMM yy"), "Sunrise Eastside",
                "2200 E 5th Ave, Springfield, OR 97478", "Due in 3 days"), Launch.texts(shots.getChildAt(1)));
        // Each screen sets the dashboard title to its own default title, checked here and again on
        // the history screen.
        assertEquals(((UpcomingShotsFragment) Launch.shown(host)).getDefaultTitle(), title(host));

        shots.getChildAt(0).performClick();
        View history = Launch.shown(host, ShotHistoryFragment.class).getView();
        // The history is awaited by adapter item count rather than child count, because not every
        // row need be laid out.
        Wait.until(() -> list(history, R.id.rvShotHistory).getAdapter().getItemCount() == 3);
        assertEquals("Sunrise Main Office", Launch.texts(history.findViewById(R.id.tvStatus)).get(0));
        RecyclerView given = list(history, R.id.rvShotHistory);
        assertEquals(List.of(day(-4, "MMM"), day(-4, "dd"), day(-4, "yy"), "Given at Sunrise Eastside", "02:05 PM", "5"),
                Launch.texts(given.getChildAt(0)));
        // Position 2 may be unbound until scrolled to, and findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        given.scrollToPosition(2);
        Wait.until(() -> given.findViewHolderForAdapterPosition(2) != null);
        assertEquals(List.of(day(-15, "MMM"), day(-15, "dd"), day(-15, "yy"), "Given at Sunrise Main Office", "10:40 AM",
                "Systemic reaction, 25"), Launch.texts(given.findViewHolderForAdapterPosition(2).itemView));
        // each row's bar takes the colour of its record (green 65280, red 255)
        assertEquals(Color.GREEN, barColor(given.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(Color.RED, barColor(given.findViewHolderForAdapterPosition(2).itemView));
        assertEquals(((ShotHistoryFragment) Launch.shown(host)).getDefaultTitle(), title(host));
    }

    static int barColor(View row) {
        // Expects the bar's background to be a GradientDrawable with a solid colour, and takes the
        // default colour of its ColorStateList.
        return ((GradientDrawable) row.findViewById(R.id.imgColorBar).getBackground()).getColor().getDefaultColor();
    }

    static void installMaps(boolean enabled) {
        // Registers a Maps package whose enabled flag is given by the caller, so the screen can
        // find it installed but turned on or off.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
    }

    @Test
    public void theOfficeAddressOpensMaps() {
        installMaps(true);
        Activity host = openUpcoming();
        list(Launch.shown(host).getView(), R.id.rvUpcomingShots).getChildAt(0).findViewById(R.id.imgUpcomingLeft).performClick();
        // A tapped office icon starts ACTION_VIEW on a geo URI whose query is that office's
        // address, aimed at the Maps package.
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:0,0?q=100 Main St, Springfield, OR 97477", maps.getData().toString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void aDisabledMapsAppIsReportedInsteadOfOpened() {
        installMaps(false);
        Activity host = openUpcoming();
        list(Launch.shown(host).getView(), R.id.rvUpcomingShots).getChildAt(1).findViewById(R.id.imgUpcomingLeft).performClick();
        // With Maps disabled, nothing is started and a toast explains why.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Google Maps is not available on this device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noActiveScheduleShowsTheEmptyMessage() {
        // Every schedule is marked inactive before the dashboard opens, so the first list request
        // already returns no rows.
        for (Map<String, Object> schedule : ClinicServer.store().collection("shot_schedules")) {
            schedule.put("active", "N");
        }
        View screen = Launch.notified(Launch.dashboard(), "300", UpcomingShotsFragment.class).requireView();
        Wait.until(() -> Launch.texts(screen).contains("You have no upcoming allergy shots."));
        assertEquals(0, list(screen, R.id.rvUpcomingShots).getAdapter().getItemCount());
    }
}
