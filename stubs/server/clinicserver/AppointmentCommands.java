package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Appointments (com.ixmedex.modules.appointment) and the office list Today's visit shares:
 * <ul>
 * <li>GET_APPOINTMENT_LIST (start, record_per_page): AppointmentResponseDao {future_appt, past_appt,
 * requested_appt, request_for_appt, allow_cancellation, allow_appointment_confirmation,
 * future_appt_count, past_appt_count, default_office_id, default_provider_id}; the page applies to
 * the upcoming and past lists and the open requests alike (the app appends each page).
 * <li>CANCEL_FUTURE_APPOINTMENT (cancel_id, reason), CANCEL_REQUESTED_APPOINTMENT (id),
 * CONFIRM_APPOINTMENT (tran_id: an unconfirmed appointment, app_status "UU", becomes "CC").
 * <li>GET_OFFICE_LIST (GetOfficeResponseDao {office}; walkin_office "Y" keeps the offices that take
 * walk-ins), GET_PROVIDER_LIST (office_id; {provider}), GET_INTERACTION_TYPE (office_id,
 * provider_id; {default_interaction, interaction_type_list}: a televisit only with a provider who
 * has the televisit grant), INTERACTION_TYPE_LIST ({interaction_type}).
 * <li>REQUEST_FOR_APPOINTMENT (AddAppointmentRequestDao / ...2200): a new request, or with id the
 * change of an open one (reschedule); dates "yyyy-MM-dd".
 * </ul>
 */
public final class AppointmentCommands implements Module {

    static final String[] PAST_KEYS = {
        "is_televisit", "paid_amt", "copay_amt", "confirm_status", "display_status", "room", "office_name",
        "past_appt_status", "doctor", "schedule_date", "schedule_time", "procname", "sch_pri_proc_desc",
        "sch_sec_proc_desc", "sch_ter_proc_desc", "sch_oth_proc_desc", "interaction_type_description",
        "appt_type_desc", "televisit_id", "before_minutes", "office_phone1", "office_phone2", "duration_mins",
        "office_address", "expected_arrival_time"};

    static final String[] REQUEST_KEYS = {
        "is_televisit", "tran_date", "forwhom_id", "forwhom_name", "office_id", "office_name", "id", "schedule_note",
        "preferred_from_time_1", "preferred_from_time_2", "preferred_from_time_3", "preferred_to_time_1",
        "preferred_to_time_2", "preferred_to_time_3", "doctor_id", "doctor_name", "preferred_from_date_1",
        "preferred_from_date_2", "preferred_from_date_3", "preferred_to_date_1", "preferred_to_date_2",
        "preferred_to_date_3", "email", "phone", "requested_next_available", "interaction_type_description",
        "interaction_type_id"};

    @Override
    public String seedFile() {
        return "seed-appointment.json";
    }

    @Override
    public void register(Registry r) {
        r.command("GET_APPOINTMENT_LIST", Access.SESSION, AppointmentCommands::list);
        r.command("CANCEL_FUTURE_APPOINTMENT", Access.SESSION, AppointmentCommands::cancel);
        r.command("CANCEL_REQUESTED_APPOINTMENT", Access.SESSION, AppointmentCommands::cancelRequest);
        r.command("CONFIRM_APPOINTMENT", Access.SESSION, AppointmentCommands::confirm);
        r.command("GET_OFFICE_LIST", Access.SESSION, AppointmentCommands::offices);
        r.command("GET_PROVIDER_LIST", Access.SESSION, AppointmentCommands::providers);
        r.command("GET_INTERACTION_TYPE", Access.SESSION, AppointmentCommands::interactionsFor);
        r.command("INTERACTION_TYPE_LIST", Access.SESSION, AppointmentCommands::interactions);
        r.command("REQUEST_FOR_APPOINTMENT", Access.SESSION, AppointmentCommands::request);
    }

    private static Map<String, Object> ownAppointment(Call c, String tranId) {
        Map<String, Object> a = c.store().find("appointments", "tran_id", tranId);
        return a != null && M.eq(M.str(a, "patient_id"), c.patientId()) ? a : null;
    }

    static Reply list(Call c) {
        Store store = c.store();
        String pid = c.patientId();
        List<Map<String, Object>> future = new ArrayList<>();
        List<Map<String, Object>> past = new ArrayList<>();
        for (Map<String, Object> a : store.recordsOf("appointments", pid)) {
            if (Views.isUpcoming(a)) {
                future.add(a);
            } else if (Views.isPast(a)) {
                past.add(a);
            }
        }
        Comparator<Map<String, Object>> when = Comparator.comparing((Map<String, Object> a) -> M.text(a, "schedule_date"))
                .thenComparing(Views::timeOf);
        future.sort(when);
        past.sort(when.reversed());
        long start = Math.max(1, M.num(c.body(), "start", 1));
        long per = Math.max(1, M.num(c.body(), "record_per_page", 20));
        List<Object> futureOut = new ArrayList<>();
        Map<String, Object> params0 = M.map(c.clinic(), "parameters");
        boolean cancellable = !M.eq(M.str(params0, "allow_cancellation"), "N");
        for (int i = (int) start - 1; i < future.size() && futureOut.size() < per; i++) {
            futureOut.add(filled(future.get(i), Views.futureAppointment(store, future.get(i)), Views.FUTURE_APPT_KEYS, cancellable));
        }
        List<Object> pastOut = new ArrayList<>();
        for (int i = (int) start - 1; i < past.size() && pastOut.size() < per; i++) {
            Map<String, Object> a = Views.appointment(store, past.get(i));
            a.put("past_appt_status", M.eq(M.str(past.get(i), "status"), "completed") ? "Completed" : "Missed");
            a.put("confirm_status", M.text(past.get(i), "app_status"));
            pastOut.add(filled(past.get(i), M.pick(a, PAST_KEYS), PAST_KEYS, false));
        }
        List<Object> requests = new ArrayList<>();
        int open = 0;
        for (Map<String, Object> r : store.recordsOf("appointment_requests", pid)) {
            if (M.eq(M.str(r, "status"), "requested") && ++open >= start && requests.size() < per) {
                requests.add(request(store, r));
            }
        }
        Map<String, Object> clinic = c.clinic();
        Map<String, Object> params = M.map(clinic, "parameters");
        String defaultOffice = "";
        String defaultProvider = "";
        if (!future.isEmpty()) {
            defaultOffice = M.text(future.get(0), "office_id");
            defaultProvider = M.text(future.get(0), "doctor_id");
        } else if (!past.isEmpty()) {
            defaultOffice = M.text(past.get(0), "office_id");
            defaultProvider = M.text(past.get(0), "doctor_id");
        }
        return Reply.ok(M.of(
                "future_appt", futureOut,
                "past_appt", pastOut,
                "requested_appt", requests,
                "request_for_appt", M.yn(!M.eq(M.str(params, "request_for_appt"), "N")),
                "allow_cancellation", M.yn(!M.eq(M.str(params, "allow_cancellation"), "N")),
                "allow_appointment_confirmation", M.yn(!M.eq(M.str(params, "allow_appointment_confirmation"), "N")),
                "future_appt_count", String.valueOf(future.size()),
                "past_appt_count", String.valueOf(past.size()),
                "default_office_id", defaultOffice,
                "default_provider_id", defaultProvider), "");
    }

    /**
     * A row with every field the app reads (absent ones as ""): the arrival time (schedule time
     * less before_minutes), the procedure as the primary one, the cancel link of an upcoming visit
     * that the clinic lets patients cancel and that is not a running televisit.
     */
    static Map<String, Object> filled(Map<String, Object> appt, Map<String, Object> row, String[] keys, boolean cancellable) {
        String time = M.text(appt, "schedule_time");
        String arrival = time;
        try {
            arrival = java.time.LocalTime.parse(time).minusMinutes(M.num(appt, "before_minutes", 0)).toString();
        } catch (java.time.format.DateTimeParseException e) {
            // kept as given
        }
        if (M.isBlank(M.str(row, "expected_arrival_time"))) {
            row.put("expected_arrival_time", arrival);
        }
        if (M.isBlank(M.str(row, "sch_pri_proc_desc"))) {
            row.put("sch_pri_proc_desc", M.text(appt, "procname"));
        }
        if (row.containsKey("cancel_link") || java.util.Arrays.asList(keys).contains("cancel_link")) {
            row.put("cancel_link", M.yn(cancellable && Views.isUpcoming(appt) && !M.bool(appt, "is_started")));
        }
        for (String k : keys) {
            if (row.get(k) == null) {
                row.put(k, "");
            }
        }
        return row;
    }

    static Map<String, Object> request(Store store, Map<String, Object> r) {
        @SuppressWarnings("unchecked")
        Map<String, Object> out = (Map<String, Object>) M.copy(r);
        Map<String, Object> office = store.find("offices", "office_id", M.str(r, "office_id"));
        out.put("office_name", office == null ? "" : M.text(office, "office_name"));
        Map<String, Object> provider = store.find("providers", "employee_id", M.str(r, "doctor_id"));
        out.put("doctor_name", provider == null ? "" : M.text(provider, "doctor"));
        Map<String, Object> type = store.find("appointment_interaction_types", "interaction_type_id", M.str(r, "interaction_type_id"));
        out.put("interaction_type_description", type == null ? "" : M.text(type, "description"));
        for (String k : REQUEST_KEYS) {
            if (out.get(k) == null) {
                out.put(k, "");
            } else if (k.startsWith("preferred_") && k.contains("_time_")) {
                // The requests list reads preferred times as "hh:mm a"; a clock time kept as "HH:mm:ss" is sent so.
                try {
                    out.put(k, java.time.LocalTime.parse(M.text(out, k)).format(
                            java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US)));
                } catch (java.time.format.DateTimeParseException e) {
                    // already as the app sent it
                }
            }
        }
        return M.pick(out, REQUEST_KEYS);
    }

    static Reply cancel(Call c) {
        Map<String, Object> a = ownAppointment(c, c.text("cancel_id"));
        if (a == null) {
            return Reply.fail(-1, "The appointment was not found.");
        }
        if (!Views.isUpcoming(a)) {
            return Reply.fail(-2, "Only an upcoming appointment can be cancelled.");
        }
        if (c.text("reason").isEmpty()) {
            return Reply.fail(-3, "Please tell the clinic why you cancel.");
        }
        a.put("status", "cancelled");
        a.put("cancel_reason", c.text("reason"));
        a.put("cancelled", Store.now());
        return Reply.ok("", "Your appointment was cancelled.");
    }

    static Reply cancelRequest(Call c) {
        Map<String, Object> r = c.store().find("appointment_requests", "id", c.text("id"));
        if (r == null || !M.eq(M.str(r, "patient_id"), c.patientId())) {
            return Reply.fail(-1, "The appointment request was not found.");
        }
        if (!M.eq(M.str(r, "status"), "requested")) {
            return Reply.fail(-2, "This request is no longer open.");
        }
        r.put("status", "cancelled");
        return Reply.ok("", "Your appointment request was cancelled.");
    }

    static Reply confirm(Call c) {
        Map<String, Object> a = ownAppointment(c, c.text("tran_id"));
        if (a == null || !Views.isUpcoming(a)) {
            return Reply.fail(-1, "The appointment was not found.");
        }
        if (!M.eq(M.str(a, "app_status"), "UU")) {
            return Reply.fail(-2, "This appointment is already confirmed.");
        }
        a.put("app_status", "CC");
        a.put("confirmed", Store.now());
        return Reply.ok(new ArrayList<>(), "Thank you for confirming your appointment.");
    }

    static Reply offices(Call c) {
        boolean walkIn = c.text("walkin_office").equalsIgnoreCase("Y");
        String portal = M.text(c.clinic(), "portal_id");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : c.store().collection("offices")) {
            if ((portal.isEmpty() || portal.equals(M.text(o, "portal_id"))) && (!walkIn || M.bool(o, "allow_walkin"))) {
                out.add(M.of("office_id", M.text(o, "office_id"), "office_code", M.text(o, "office_id"),
                        "office_name", M.text(o, "office_name"), "name", M.text(o, "office_name"),
                        "latitude", M.text(o, "latitude"), "longitude", M.text(o, "longitude"), "radius", M.text(o, "radius")));
            }
        }
        return Reply.ok(M.of("office", out), out.isEmpty() ? "No offices found." : "");
    }

    static Reply providers(Call c) {
        String office = c.text("office_id");
        if (c.store().find("offices", "office_id", office) == null) {
            return Reply.fail(-1, "Please choose an office.");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : c.store().collection("providers")) {
            if (M.list(p, "office_ids").contains(office)) {
                out.add(M.pick(p, "employee_id", "doctor", "is_televisit_grant"));
            }
        }
        return Reply.ok(M.of("provider", out), out.isEmpty() ? "No providers at this office." : "");
    }

    /**
     * The interaction types as the app numbers them (appointment_interaction_types,
     * seed-appointment.json): "1" is the televisit, which needs a provider with the televisit grant.
     */
    static List<Object> types(Store store, boolean televisit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : store.collection("appointment_interaction_types")) {
            if (televisit || !M.bool(t, "televisit")) {
                out.add(M.of("interaction_type_id", M.text(t, "interaction_type_id"), "description", M.text(t, "description")));
            }
        }
        return out;
    }

    static Reply interactionsFor(Call c) {
        Map<String, Object> p = c.store().find("providers", "employee_id", c.text("provider_id"));
        if (p == null || !M.list(p, "office_ids").contains(c.text("office_id"))) {
            return Reply.fail(-1, "Please choose a provider of this office.");
        }
        List<Object> list = types(c.store(), M.bool(p, "is_televisit_grant"));
        return Reply.ok(M.of("default_interaction", list.isEmpty() ? "" : M.str((Map<String, Object>) list.get(0), "interaction_type_id"),
                "interaction_type_list", list), "");
    }

    static Reply interactions(Call c) {
        return Reply.ok(M.of("interaction_type", types(c.store(), true)), "");
    }

    static Reply request(Call c) {
        Store store = c.store();
        String office = c.text("office_id");
        String provider = c.text("provider_id");
        Map<String, Object> p = store.find("providers", "employee_id", provider);
        if (store.find("offices", "office_id", office) == null || p == null || !M.list(p, "office_ids").contains(office)) {
            return Reply.fail(-1, "Please choose an office and a provider.");
        }
        boolean nextAvailable = c.text("requested_next_available").equalsIgnoreCase("Y");
        String from = c.text("preferred_from_date_1");
        String to = c.text("preferred_to_date_1");
        if (!nextAvailable) {
            if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || from.compareTo(Store.today()) < 0) {
                return Reply.fail(-2, "Please choose a date from today on.");
            }
            if (to.matches("\\d{4}-\\d{2}-\\d{2}") && to.compareTo(from) < 0) {
                return Reply.fail(-2, "The last preferred date cannot be before the first.");
            }
        }
        Map<String, Object> params = M.map(c.clinic(), "parameters");
        if (M.eq(M.str(params, "appointment_reason_mandatory"), "Y") && c.text("reason").isEmpty()) {
            return Reply.fail(-3, "Please enter the reason for the appointment.");
        }
        boolean televisit = c.text("is_televisit").equalsIgnoreCase("Y");
        String type = c.text("interaction_type_id");
        Map<String, Object> typeRecord = store.find("appointment_interaction_types", "interaction_type_id", type);
        if (!type.isEmpty() && typeRecord == null) {
            return Reply.fail(-1, "Please choose a visit type.");
        }
        if (typeRecord != null && M.bool(typeRecord, "televisit")) {
            televisit = true;
        }
        if (televisit && !M.bool(p, "is_televisit_grant")) {
            return Reply.fail(-4, "This provider does not offer televisits.");
        }
        String id = c.text("id");
        Map<String, Object> r;
        if (!id.isEmpty()) {
            r = store.find("appointment_requests", "id", id);
            if (r == null || !M.eq(M.str(r, "patient_id"), c.patientId()) || !M.eq(M.str(r, "status"), "requested")) {
                return Reply.fail(-1, "This request is no longer open.");
            }
        } else {
            r = store.add("appointment_requests", M.of("id", store.nextId("request_id"), "patient_id", c.patientId(),
                    "status", "requested", "tran_date", Store.today()));
        }
        r.put("office_id", office);
        r.put("doctor_id", provider);
        r.put("interaction_type_id", type);
        r.put("schedule_note", c.text("reason"));
        r.put("preferred_from_date_1", nextAvailable ? "" : from);
        r.put("preferred_to_date_1", nextAvailable ? "" : to);
        r.put("preferred_from_time_1", c.text("preferred_from_time_1"));
        r.put("preferred_to_time_1", c.text("preferred_to_time_1"));
        r.put("email", c.text("email"));
        r.put("phone", c.text("phone"));
        r.put("requested_next_available", M.yn(nextAvailable));
        r.put("is_televisit", M.yn(televisit));
        return Reply.ok("", id.isEmpty() ? "Your appointment request has been sent to the clinic."
                : "Your appointment request has been changed.");
    }
}
