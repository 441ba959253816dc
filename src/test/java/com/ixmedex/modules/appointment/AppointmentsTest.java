package com.ixmedex.modules.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.modules.todaysvisit.VisitHost;
import com.ixmedex.modules.todaysvisit.VisitLogin;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Appointments (dashboard module 73): the home with its Upcoming / Past / Requested tabs, and one
 * upcoming appointment cancelled with a reason.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class AppointmentsTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        VisitLogin.signIn();
    }

    static VisitHost openHome() {
        VisitHost host = VisitHost.open(AppointmentFragment.newInstance(false));
        View screen = host.current().requireView();
        ViewPager pager = screen.findViewById(ViewIds.appointmentViewPager);
        Wait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Wait.until(() -> VisitLogin.texts(screen).contains("Follow-up visit"));
        return host;
    }

    /** The row of the visible list that shows this text. */
    static View row(View screen, String text) {
        View v = VisitLogin.find(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void homeShowsUpcomingPastAndRequested() {
        VisitHost host = openHome();
        View screen = host.current().requireView();
        List<String> texts = VisitLogin.texts(screen);
        long upcoming = store.recordsOf("appointments", "70001").stream()
                .filter(a -> M.text(a, "schedule_date").compareTo(clinicserver.Store.today()) >= 0
                        && M.eq(M.str(a, "status"), "scheduled")).count();
        assertTrue(texts.toString(), texts.contains("Upcoming (" + upcoming + ")"));
        assertTrue(texts.contains("Past (1)"));
        assertTrue(texts.contains("Requested"));
        assertTrue(texts.containsAll(List.of("Follow-up visit", "Sunrise Main Office", "Confirmed")));
    }

    @Test
    public void cancelTakesAReasonOfThreeLettersOrMore() {
        VisitHost host = openHome();
        View screen = host.current().requireView();
        row(screen, "Follow-up visit").findViewById(ViewIds.cancel_button).performClick();
        VisitLogin.idle();
        Dialog sure = VisitLogin.nextDialog(null);
        VisitLogin.press(sure, 1);
        AlertDialog reason = (AlertDialog) VisitLogin.nextDialog(sure);
        EditText input = reason.findViewById(ViewIds.edit_cancel_reason);
        input.setText("no");
        assertFalse(reason.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        input.setText("Feeling better");
        assertTrue(reason.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Map<String, Object> appt = store.find("appointments", "tran_id", "3001");
        Wait.until(() -> M.eq(M.str(appt, "status"), "cancelled"));
        assertEquals("Feeling better", M.str(appt, "cancel_reason"));
        assertEquals(1, store.requestLog().stream().filter(r -> "CANCEL_FUTURE_APPOINTMENT".equals(M.str(r, "command"))).count());
    }
}
