package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * The dashboard's own calls: its televisit card (GET_TELEVISIT_APPOINTMENT_LIST,
 * TelevisitAppointmentReqDao, answers TelevisitAppointmentResponseDao {appt_list: [FutureDataModel]})
 * and the check-in offices (GET_BEACON_APPOINTMENT, GetBeaconAppointmentRequestDao {office_code,
 * forms_required, office_id}). Logout (LOGOUT_DEVICE) is in {@link LoginCommands}, the notification
 * list and counts in {@link NotificationCommands}.
 */
public final class DashboardCommands implements Module {

    @Override
    public void register(Registry r) {
        r.command("GET_TELEVISIT_APPOINTMENT_LIST", Access.SESSION, DashboardCommands::televisitAppointments);
        r.command("GET_BEACON_APPOINTMENT", Access.SESSION, DashboardCommands::beaconAppointments);
    }

    /** Upcoming (today and later) televisit appointments of the patient, soonest first. */
    static Reply televisitAppointments(Call c) {
        Store store = c.store();
        List<Map<String, Object>> appts = new ArrayList<>();
        for (Map<String, Object> a : store.recordsOf("appointments", c.patientId())) {
            if (M.bool(a, "is_televisit") && Views.isUpcoming(a)) {
                appts.add(a);
            }
        }
        appts.sort(Comparator.comparing((Map<String, Object> a) -> M.text(a, "schedule_date"))
                .thenComparing(Views::timeOf));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : appts) {
            out.add(Views.futureAppointment(store, a));
        }
        return Reply.ok(M.of("appt_list", out), out.isEmpty() ? "No upcoming televisit appointments." : "");
    }

    /**
     * Today's appointments (appt_list) and today's walk-in check-ins (walkin_list, the "walkins"
     * collection) of the patient, optionally for one office; forms_required=1 adds the forms.
     * Servers before version 22 answered a bare list (CheckInPresenter.getRecommendedAppointments),
     * 22 and later the object (BeaconAppointmentModel, DashboardPresenterImpl): the clinic's
     * version decides which.
     */
    static Reply beaconAppointments(Call c) {
        Store store = c.store();
        String officeId = c.text("office_id");
        boolean withForms = M.num(c.body(), "forms_required", 0) == 1;
        List<Object> appts = new ArrayList<>();
        for (Map<String, Object> a : Views.todaysAppointments(store, c.patientId(), officeId)) {
            appts.add(Views.recommendedAppt(store, a, withForms));
        }
        List<Object> walkins = new ArrayList<>();
        for (Map<String, Object> w : store.recordsOf("walkins", c.patientId())) {
            if (Store.today().equals(M.text(w, "checkin_date"))
                    && (officeId.isEmpty() || officeId.equals(M.text(w, "office_id")))
                    && !M.eq(M.str(w, "status"), "cancelled")) {
                Map<String, Object> row = M.pick(w, Views.RECOMMENDED_APPT_KEYS);
                // A walk-in has no copay of its own (today's visit shows its balance).
                row.putIfAbsent("copay_amt", "0.00");
                row.putIfAbsent("paid_amt", "0.00");
                Map<String, Object> office = store.find("offices", "office_id", M.str(w, "office_id"));
                if (office != null) {
                    for (String k : new String[] {"office_name", "office_address", "office_phone1", "office_phone2"}) {
                        row.put(k, M.text(office, k));
                    }
                }
                walkins.add(row);
            }
        }
        String description = appts.isEmpty() && walkins.isEmpty() ? "No appointments for today." : "";
        String version = M.text(c.clinic(), "version").replace(".", "");
        boolean objectShape;
        try {
            objectShape = version.isEmpty() || Integer.parseInt(version) >= 2200;
        } catch (NumberFormatException e) {
            objectShape = true;
        }
        if (!objectShape) {
            return Reply.ok(appts, description);
        }
        return Reply.ok(M.of("appt_list", appts, "walkin_list", walkins), description);
    }
}
