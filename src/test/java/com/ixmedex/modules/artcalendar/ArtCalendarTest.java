/*
 * Drives the ART calendar screen against the clinic server. Each test resets the server, opens the
 * calendar from its dashboard tile, and waits until the server's request log stops growing. It
 * then checks the cycle and calendar pickers, the month range sent in GET_ART_CALENDAR_DATA, the
 * day rows, and the dots on month tiles. The static helpers read the screen (rows, tile, dots) and
 * the request log (lastDataRequest), so each assertion can compare what the app shows with what it
 * asked for. Every expected date is computed from today, so the checked values move with the day
 * the tests run.
 */
package com.ixmedex.modules.artcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.R;
import com.ixmedex.modules.artcalendar.components.CalendarDotSpan;
import com.ixmedex.modules.artcalendar.fragments.ArtCalendarFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;

/** The ART calendar (cycle and calendar pickers, month view with dots, day details). */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArtCalendarTest {

    @Before
    public void setUp() {
        // The reset comes first, so that store edits made by an earlier test do not carry into
        // this one; the version and parameter edits below then apply to the fresh store.
        ClinicServer.reset();
        Launch.device();
        // a clinic server of version 34, with fertility care on: the dashboard offers the ART calendar
        ClinicServer.store().clinic("SUNRISE").put("version", "34.0.0");
        M.map(ClinicServer.store().clinic("SUNRISE"), "parameters").put("enableFertility", "Y");
    }

    /**
     * The day list's RecyclerView, taken from inside the EasyRecyclerView that wraps it.
     */
    static RecyclerView list(View screen) {
        return ((EasyRecyclerView<?>) screen.findViewById(R.id.calendarList)).getCu_id_rv_list();
    }

    /** The texts of every row of the day list (scrolling each into view). */
    static List<List<String>> rows(View screen) {
        RecyclerView list = list(screen);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            // Rows off screen have no view holder, so each position is scrolled to and awaited
            // before its texts are read; the result has one entry per adapter item, in adapter
            // order.
            list.scrollToPosition(position);
            Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            out.add(Launch.texts(list.findViewHolderForAdapterPosition(position).itemView));
        }
        return out;
    }

    static String day(LocalDate d, String pattern) {
        // Uses the default locale, so the pattern "MMMM yyyy" gives the same month and year text
        // the subtitle shows.
        return d.format(DateTimeFormatter.ofPattern(pattern));
    }

    /** The month view's tile of a day. */
    static TextView tile(View screen, LocalDate d) {
        // Tiles are tagged with CalendarDay values, so the wanted day is turned into a Date at
        // local midnight for CalendarDay.from and then matched by equals.
        CalendarDay wanted = CalendarDay.from(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        MaterialCalendarView calendar = screen.findViewById(R.id.calendarView);
        // The scan starts at child 2, skipping the first two children, and treats each later child
        // as a week of tiles; it returns null when no tile carries the day.
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                if (wanted.equals(week.getChildAt(c).getTag())) {
                    return (TextView) week.getChildAt(c);
                }
            }
        }
        return null;
    }

    static int dots(TextView tile) {
        // Counts the CalendarDotSpan spans over the whole tile text; a tile without spans gives 0.
        return ((Spanned) tile.getText()).getSpans(0, tile.length(), CalendarDotSpan.class).length;
    }

    static Map<String, Object> lastDataRequest() {
        // The whole log is walked and the last match kept, so the result is the body of the most
        // recent GET_ART_CALENDAR_DATA request, or null if none was sent.
        Map<String, Object> last = null;
        for (Map<String, Object> r : ClinicServer.store().requestLog()) {
            if ("GET_ART_CALENDAR_DATA".equals(r.get("command"))) {
                last = M.map(r, "body");
            }
        }
        return last;
    }

    /** The dashboard showing the calendar (from its tile), once its requests are answered. */
    static AppCompatActivity open() {
        AppCompatActivity host = (AppCompatActivity) Launch.dashboard();
        View screen = Launch.tile(host, "ART Calendar", ArtCalendarFragment.class).requireView();
        // Waiting for a first row makes sure the initial load is done before the quiet check
        // starts.
        Wait.until(() -> list(screen).getAdapter().getItemCount() > 0);
        // the pickers load the calendars and days more than once: wait until no request follows
        int[] seen = {-1};
        long[] quietSince = {0};
        Wait.until(() -> {
            int now = ClinicServer.store().requestLog().size();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            // True once the log size has stayed the same for more than 500 ms, for example a log
            // still holding 6 entries 600 ms after it reached 6.
            return System.currentTimeMillis() - quietSince[0] > 500;
        });
        return host;
    }

    @Test
    public void theMonthShowsTheCalendarsDaysWithDotsAndDetails() {
        AppCompatActivity host = open();
        View screen = Launch.shown(host).getView();
        LocalDate today = LocalDate.now();
        // The defaults are the active cycle and its first calendar, and the subtitle names the
        // current month.
        assertEquals("IVF cycle 2 (Active)", ((Spinner) screen.findViewById(R.id.cycleSpinner)).getSelectedItem().toString());
        assertEquals("Stimulation", ((Spinner) screen.findViewById(R.id.calendarSpinner)).getSelectedItem().toString());
        assertEquals(day(today, "MMMM yyyy"), host.getSupportActionBar().getSubtitle().toString());
        Map<String, Object> request = lastDataRequest();
        assertEquals("7201", request.get("calendar_id"));
        // The request spans exactly the shown month, from day 1 to lengthOfMonth, for example day
        // 1 to day 29 in a leap-year February.
        assertEquals(day(today.withDayOfMonth(1), "yyyy-MM-dd"), request.get("from_date"));
        assertEquals(day(today.withDayOfMonth(today.lengthOfMonth()), "yyyy-MM-dd"), request.get("to_date"));

        List<List<String>> rows = rows(screen);
        // Today's row: the date as abbreviated weekday, day and month, then the row's other texts
        // in display order.
        List<String> todays = List.of(day(today, "EE dd MMM"), "13", "Ultrasound and blood work at 8:00 AM",
                "Gonal-f 150 IU in the evening", "Gonal-f 150 IU");
        assertTrue(rows.toString(), rows.contains(todays));
        // Counts the days from two before today to two after that fall in this month; on the 2nd
        // this gives 4 (days 1 to 4), because the day before the 1st is in the previous month.
        int inMonth = 0;
        for (int d = -2; d <= 2; d++) {
            if (today.plusDays(d).getMonth() == today.getMonth()) {
                inMonth++;
            }
        }
        assertEquals(inMonth, rows.size());

        // today has an appointment, an instruction and a prescription: three dots
        assertEquals(3, dots(tile(screen, today)));
        assertTrue(tile(screen, today).isEnabled());
        // A day four away, in the direction that stays in the month: after the 5th it goes back
        // (the 6th gives the 2nd), otherwise forward (the 5th gives the 9th).
        LocalDate empty = today.getDayOfMonth() > 5 ? today.minusDays(4) : today.plusDays(4);
        assertEquals(0, dots(tile(screen, empty)));
        assertFalse(tile(screen, empty).isEnabled());
    }

    @Test
    public void theCalendarAndCyclePickersLoadTheirDays() {
        AppCompatActivity host = open();
        View screen = Launch.shown(host).getView();
        Spinner calendars = screen.findViewById(R.id.calendarSpinner);
        // Choosing the cycle's second calendar must send its id 7202; either of its two entries
        // near today may fall in the visible month, hence the or.
        calendars.setSelection(1);
        Wait.until(() -> "7202".equals(lastDataRequest().get("calendar_id")));
        Wait.until(() -> rows(screen).toString().contains("Estradiol level at 7:30 AM")
                || rows(screen).toString().contains("Follicle scan at 8:00 AM"));
        // The first calendar's prescription rows must be gone.
        assertFalse(rows(screen).toString().contains("Gonal-f"));

        Spinner cycles = screen.findViewById(R.id.cycleSpinner);
        assertEquals("IVF cycle 1 (Completed)", cycles.getAdapter().getItem(1).toString());
        // Switching to the completed cycle loads calendar 7203 and moves the month view to the
        // month 118 days back, where that cycle's first entry is expected.
        cycles.setSelection(1);
        Wait.until(() -> "7203".equals(lastDataRequest().get("calendar_id")));
        LocalDate start = LocalDate.now().minusDays(118);
        Wait.until(() -> rows(screen).toString().contains("Start Menopur 75 IU"));
        assertEquals(day(start, "MMMM yyyy"), host.getSupportActionBar().getSubtitle().toString());
        assertEquals(day(start.withDayOfMonth(1), "yyyy-MM-dd"), lastDataRequest().get("from_date"));
    }

    @Test
    public void aMonthWithoutEntriesSaysSo() {
        AppCompatActivity host = open();
        View screen = Launch.shown(host).getView();
        MaterialCalendarView calendar = screen.findViewById(R.id.calendarView);
        // The first child of the calendar's first child is clicked as the previous-month control;
        // the second click waits until last month's from_date is requested, so the two loads do
        // not overlap.
        View previous = ((ViewGroup) calendar.getChildAt(0)).getChildAt(0);
        previous.performClick();
        String month = day(LocalDate.now().minusMonths(1).withDayOfMonth(1), "yyyy-MM-dd");
        Wait.until(() -> month.equals(lastDataRequest().get("from_date")));
        previous.performClick();
        LocalDate shown = LocalDate.now().minusMonths(2);
        // Two months back there are no entries, so the list shows its empty message and has no
        // items, and the last request asked for that month.
        Wait.until(() -> Launch.texts(screen.findViewById(R.id.calendarList)).contains("No data found."));
        assertEquals(day(shown.withDayOfMonth(1), "yyyy-MM-dd"), lastDataRequest().get("from_date"));
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }
}
