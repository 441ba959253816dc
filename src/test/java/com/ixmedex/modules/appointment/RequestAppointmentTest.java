package com.ixmedex.modules.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixmedex.imscare.splash.Launch;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.appointment.fragments.AppointmentFormFragment;
import com.ixmedex.modules.appointment.fragments.AppointmentFragment;
import com.ixmedex.testing.AppTestRunner;
import com.ixmedex.testing.Wait;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import clinicserver.ClinicServer;
import clinicserver.M;
import clinicserver.Store;

/**
 * Request an appointment (AppointmentFormFragment, opened by the appointments home's request
 * button): office and provider come preset, the visit type is picked from the clinic's list, the
 * preferred days and hours from the pickers; the request then shows in the Requested tab.
 */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h2000dp")
public class RequestAppointmentTest {

    private Store store;

    @Before
    public void setUp() {
        ClinicServer.reset();
        store = ClinicServer.store();
        Launch.device();
    }

    /** The rows of the Requested tab's list (-1 while it is not there). */
    private static int requested(View v) {
        androidx.recyclerview.widget.RecyclerView list = AppointmentsTest.requestedList(v);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View openForm(FragmentActivity host, View home) {
        View button = home.findViewById(ViewIds.requestAppointmentButton);
        // The home offers the button while requests are allowed, with a request already open (the seed).
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Launch.idle();
        Wait.until(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppointmentFormFragment));
        Fragment form = host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppointmentFormFragment).findFirst().get();
        View v = form.requireView();
        Wait.until(() -> Launch.texts(v).containsAll(List.of("Sunrise Main Office", "Dr. Alan Grant")));
        return v;
    }

    /** Taps a day in the calendar the view opens, then OK. */
    private static void pickDay(FragmentActivity host, View field, LocalDate day) {
        Dialog before = Launch.dialog();
        field.performClick();
        Launch.idle();
        Dialog shown = Launch.awaitDialog(before);
        DatePickerDialog calendar = (DatePickerDialog) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DatePickerDialog && ((DatePickerDialog) f).getDialog() == shown).findFirst().get();
        // A request is for today or later.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertTrue(calendar.isOutOfRange(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth()));
        assertFalse(calendar.isOutOfRange(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
        calendar.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        Launch.tap(shown.getWindow().getDecorView(), "OK");
    }

    /** Sets the hour in the clock the view opens, then OK. */
    private static void pickTime(View field, int hour) {
        Dialog before = Launch.dialog();
        field.performClick();
        Launch.idle();
        TimePickerDialog clock = (TimePickerDialog) Launch.awaitDialog(before);
        clock.updateTime(hour, 0);
        Launch.press(clock, 1);
    }

    private void pickType(View form, String type) {
        // The form asks for the types twice as it opens (office, then provider); the picker shows
        // the list once both answers are in.
        Wait.until(() -> store.requestLog().stream().filter(r -> "GET_INTERACTION_TYPE".equals(M.str(r, "command"))).count() >= 2);
        Wait.until(() -> Launch.texts(form).contains("Select visit type"));
        // a picker opened before the second answer lists nothing: it is opened again until it lists the type
        Dialog[] picker = {null};
        Wait.until(() -> {
            if (picker[0] != null) {
                picker[0].dismiss();
            }
            Launch.idle();
            Dialog before = Launch.dialog();
            form.findViewById(ViewIds.interactionLayout).performClick();
            picker[0] = Launch.awaitDialog(before);
            Launch.settle(() -> true);
            return Launch.texts(picker[0]).contains(type);
        });
        Launch.tapRow(picker[0].getWindow().getDecorView(), type);
    }

    @Test
    public void requestGoesToTheClinicAndShowsInTheRequestedTab() {
        FragmentActivity host = (FragmentActivity) Launch.dashboard();
        View form = openForm(host, AppointmentsTest.openHome(host));
        pickType(form, "In person");
        Launch.tap(form, "On a date I choose");
        LocalDate from = LocalDate.now().plusDays(7);
        pickDay(host, form.findViewById(ViewIds.dateView), from);
        pickDay(host, form.findViewById(ViewIds.startTimeView), from.plusDays(3));
        pickTime(form.findViewById(ViewIds.endTimeView), 9);
        pickTime(form.findViewById(ViewIds.alternateTimeView), 12);
        // The phone number comes filled in from the profile.
        assertEquals("5415550143", ((EditText) form.findViewById(ViewIds.reasonInput)).getText().toString());
        ((EditText) form.findViewById(ViewIds.subjectInput)).setText("Knee pain is back");
        // The form takes addresses whose top-level domain has two to four letters.
        ((EditText) form.findViewById(ViewIds.emailInput)).setText("jane.doe@mail.net");
        form.findViewById(ViewIds.submitButton).performClick();
        Wait.until(() -> store.collection("appointment_requests").size() == 2);
        Map<String, Object> r = store.collection("appointment_requests").get(1);
        assertEquals("11", M.str(r, "office_id"));
        assertEquals("201", M.str(r, "doctor_id"));
        assertEquals("2", M.str(r, "interaction_type_id"));
        assertEquals(from.toString(), M.str(r, "preferred_from_date_1"));
        assertEquals("Knee pain is back", M.str(r, "schedule_note"));
        assertEquals("5415550143", M.str(r, "phone"));

        Dialog sent = Launch.awaitDialog(null);
        assertTrue(Launch.texts(sent).contains("Your appointment request has been sent to the clinic."));
        // The appointments home, back on the dashboard and opened again, lists the new request in its Requested tab.
        Launch.shown(host, AppointmentFragment.class);
        host.onBackPressed();
        View home = AppointmentsTest.openHome(host);
        ((ViewPager) home.findViewById(ViewIds.appointmentViewPager)).setCurrentItem(2);
        Wait.until(() -> requested(home) == 2);
    }

    @Test
    public void phoneNumberIsRequired() {
        FragmentActivity host = (FragmentActivity) Launch.dashboard();
        View form = openForm(host, AppointmentsTest.openHome(host));
        pickType(form, "In person");
        Launch.tap(form, "On a date I choose");
        pickDay(host, form.findViewById(ViewIds.dateView), LocalDate.now().plusDays(7));
        pickTime(form.findViewById(ViewIds.endTimeView), 9);
        ((EditText) form.findViewById(ViewIds.subjectInput)).setText("Knee pain is back");
        EditText phone = form.findViewById(ViewIds.reasonInput);
        phone.setText("");
        form.findViewById(ViewIds.submitButton).performClick();
        Launch.idle();
        assertTrue(phone.getError() != null);
        assertEquals(1, store.collection("appointment_requests").size());
    }
}
