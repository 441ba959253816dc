/*
 * Builds the answer maps sent to the app from store records, holding no state of its own. counts
 * tallies a patient's unread documents, messages and notifications, and sorts appointments into
 * upcoming or past by status and date. appointment adds office, provider, display status and form
 * totals to an appointment record, and futureAppointment and recommendedAppt cut that result down
 * to fixed key lists through M.pick. loginPayload combines those counts, clinic parameters with
 * per-account flags, module badges from moduleCount, and today's appointments ordered by timeOf.
 */
package clinicserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers computed from the store in the shapes the app parses (field names of its DAOs), shared
 * by several command modules: the login payload (LoginResponseDao), unread counts, appointment
 * rows (AppointmentResponseDao.FutureDataModel, RecommendedAppt) and notifications
 * (GetNotificationListResponseDao).
 */
public final class Views {
    private Views() {
    }

    /** Keys of AppointmentResponseDao.FutureDataModel. */
    static final String[] FUTURE_APPT_KEYS = {
        "app_status", "doctor", "room", "office_name", "office_phone1", "office_phone2", "schedule_date",
        "schedule_time", "procname", "cancel_id", "cancel_type", "doctor_id", "cancel_link", "display_status",
        "office_address", "tran_id", "is_televisit", "can_start_visit", "televisit_text", "paid_amt", "copay_amt",
        "televisit_in_progress", "expected_arrival_time", "sch_pri_proc_desc", "sch_sec_proc_desc",
        "sch_ter_proc_desc", "sch_oth_proc_desc", "interaction_type_description", "appt_type_desc", "televisit_id",
        "before_minutes", "is_join", "is_started", "valid_televisit", "all_forms_signed", "required_forms_count",
        "forms", "checkin_id", "duration_mins", "office_id"};

    /** Keys of todaysvisit.datamodels.RecommendedAppt. */
    static final String[] RECOMMENDED_APPT_KEYS = {
        "is_televisit", "form_name", "doctor", "room", "tran_id", "schedule_date", "schedule_time", "display_status",
        "doctor_id", "office_name", "office_address", "procedure_ids", "proc_name", "duration_mins", "checkin_id",
        "cur_time", "ordr", "copay_amt", "checkin_date", "checkin_time", "paid_amt", "office_id", "all_forms_signed",
        "required_forms_count", "is_join", "is_started", "cancel_id", "cancel_type", "cancel_link", "televisit_text",
        "can_start_visit", "televisit_in_progress", "expected_arrival_time", "pc_pri_proc_desc", "pc_sec_proc_desc",
        "pc_ter_proc_desc", "pc_oth_proc_desc", "interaction_type_description", "appt_type_desc", "televisit_id",
        "before_minutes", "office_phone1", "office_phone2", "forms"};

    /** Keys of todaysvisit.datamodels.DmForms. */
    static final String[] FORM_KEYS = {
        "form_name", "form_file_name", "file_name", "form_id", "template_id", "is_signed", "signature", "checkin_id",
        "sign_required"};

    /** Keys of commonutils.firebaseutils.GetNotificationListResponseDao. */
    static final String[] NOTIFICATION_KEYS = {
        "notification_id", "notification_text", "push_notification_text", "notification_datetime", "module_id",
        "title", "notification_data", "patient_id", "is_read", "is_opened", "emp_id", "joined_datetime",
        "appointment_datetime", "device_timezone", "schedule_id"};

    public static String base64(String text) {
        return Base64.getEncoder().encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ counts

    /** Whether an appointment (by status and date) is still ahead or today. */
    static boolean isUpcoming(Map<String, Object> appt) {
        String st = M.text(appt, "status");
        return (st.equalsIgnoreCase("scheduled") || st.equalsIgnoreCase("checked_in"))
                && M.text(appt, "schedule_date").compareTo(Store.today()) >= 0;
    }

    static boolean isPast(Map<String, Object> appt) {
        String st = M.text(appt, "status");
        return !st.equalsIgnoreCase("cancelled") && !st.equalsIgnoreCase("requested")
                && (st.equalsIgnoreCase("completed") || M.text(appt, "schedule_date").compareTo(Store.today()) < 0);
    }

    static boolean unread(Map<String, Object> r) {
        return !M.text(r, "is_read").equalsIgnoreCase("Y");
    }

    /** The unread_count object of the login answer (LoginResponseDao.UnreadCount). */
    public static Map<String, Object> counts(Store store, String patientId) {
        int docs = 0, future = 0, past = 0, msgs = 0, notes = 0;
        for (Map<String, Object> d : store.recordsOf("documents", patientId)) {
            if (unread(d)) {
                docs++;
            }
        }
        for (Map<String, Object> a : store.recordsOf("appointments", patientId)) {
            if (isUpcoming(a)) {
                future++;
            } else if (isPast(a)) {
                past++;
            }
        }
        for (Map<String, Object> m : store.recordsOf("messages", patientId)) {
            if (M.eq(M.str(m, "folder"), "received") && unread(m)) {
                msgs++;
            }
        }
        for (Map<String, Object> n : store.recordsOf("notifications", patientId)) {
            if (unread(n)) {
                notes++;
            }
        }
        return M.of(
                "unread_doc_count", String.valueOf(docs),
                "future_appt_count", String.valueOf(future),
                "past_appt_count", String.valueOf(past),
                "unread_rcvd_msg_count", String.valueOf(msgs),
                "unread_notification_count", String.valueOf(notes));
    }

    /** Badge count of a dashboard module, from the store. */
    static String moduleCount(Store store, String patientId, String moduleId, Map<String, Object> counts) {
        switch (moduleId == null ? "" : moduleId) {
            case "73":
                return M.str(counts, "future_appt_count");
            case "90":
                return M.str(counts, "unread_doc_count");
            case "116":
                return M.str(counts, "unread_rcvd_msg_count");
            case "84": {
                int n = 0;
                for (Map<String, Object> b : store.recordsOf("bills", patientId)) {
                    if (!M.eq(M.str(b, "status"), "paid")) {
                        n++;
                    }
                }
                return String.valueOf(n);
            }
            case "338":
                return String.valueOf(todaysAppointments(store, patientId, null).size());
            default:
                return "0";
        }
    }

    // ------------------------------------------------------------------ appointments

    /**
     * An appointment record joined with its office and provider, with the computed status fields
     * (display_status, all_forms_signed, required_forms_count, can_start_visit, ...).
     */
    public static Map<String, Object> appointment(Store store, Map<String, Object> appt) {
        @SuppressWarnings("unchecked")
        Map<String, Object> out = (Map<String, Object>) M.copy(appt);
        Map<String, Object> office = store.find("offices", "office_id", M.str(appt, "office_id"));
        if (office != null) {
            for (String k : new String[] {"office_name", "office_address", "office_phone1", "office_phone2"}) {
                out.put(k, M.text(office, k));
            }
        }
        Map<String, Object> provider = store.find("providers", "employee_id", M.str(appt, "doctor_id"));
        if (provider != null) {
            out.put("doctor", M.text(provider, "doctor"));
        }
        String status = M.text(appt, "status");
        String display;
        if (status.equalsIgnoreCase("checked_in")) {
            display = "Checked In";
        } else if (status.equalsIgnoreCase("completed")) {
            display = "Completed";
        } else if (status.equalsIgnoreCase("cancelled")) {
            display = "Cancelled";
        } else if (M.eq(M.str(appt, "app_status"), "UU")) {
            display = "Unconfirmed";
        } else {
            display = "Confirmed";
        }
        out.put("display_status", display);
        List<Object> forms = new ArrayList<>();
        int required = 0;
        boolean allSigned = true;
        for (Map<String, Object> f : M.maps(appt, "forms")) {
            Map<String, Object> form = M.pick(f, FORM_KEYS);
            form.put("checkin_id", M.text(appt, "checkin_id"));
            forms.add(form);
            if (M.bool(f, "sign_required")) {
                required++;
                if (!M.bool(f, "is_signed")) {
                    allSigned = false;
                }
            }
        }
        out.put("forms", forms);
        out.put("required_forms_count", String.valueOf(required));
        out.put("all_forms_signed", M.yn(allSigned));
        boolean tele = M.bool(appt, "is_televisit");
        boolean started = M.bool(appt, "is_started");
        out.put("is_televisit", M.yn(tele));
        out.put("is_started", M.yn(started));
        out.put("is_join", M.yn(M.bool(appt, "is_join")));
        out.put("televisit_in_progress", M.yn(started));
        out.put("valid_televisit", M.yn(tele && !M.text(appt, "televisit_id").isEmpty()));
        out.put("can_start_visit", M.yn(tele && M.text(appt, "schedule_date").equals(Store.today())
                && (status.equalsIgnoreCase("scheduled") || status.equalsIgnoreCase("checked_in"))));
        out.put("televisit_text", started ? "Join" : "Start");
        out.put("cancel_id", M.text(appt, "tran_id"));
        out.put("cancel_type", M.text(appt, "cancel_type"));
        return out;
    }

    /** An appointment as AppointmentResponseDao.FutureDataModel. */
    public static Map<String, Object> futureAppointment(Store store, Map<String, Object> appt) {
        return M.pick(appointment(store, appt), FUTURE_APPT_KEYS);
    }

    /** An appointment as RecommendedAppt (Today's Visit and the login's recommended_appt). */
    public static Map<String, Object> recommendedAppt(Store store, Map<String, Object> appt, boolean withForms) {
        Map<String, Object> a = appointment(store, appt);
        a.put("proc_name", M.text(a, "procname"));
        // Today's visit puts "Dr. " before the name itself.
        a.put("doctor", M.text(a, "doctor").replaceFirst("^Dr\\.\\s*", ""));
        a.put("form_name", M.text(a, "app_status"));
        a.put("cur_time", java.time.LocalTime.now().withNano(0).toString());
        if (!withForms) {
            a.remove("forms");
        }
        return M.pick(a, RECOMMENDED_APPT_KEYS);
    }

    /** Today's appointments of the patient that are not cancelled or done, by time. */
    public static List<Map<String, Object>> todaysAppointments(Store store, String patientId, String officeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.recordsOf("appointments", patientId)) {
            String st = M.text(a, "status");
            if (M.text(a, "schedule_date").equals(Store.today())
                    && (st.equalsIgnoreCase("scheduled") || st.equalsIgnoreCase("checked_in"))
                    && (M.isBlank(officeId) || officeId.trim().equals(M.text(a, "office_id")))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing(Views::timeOf));
        return out;
    }

    /** An appointment's schedule_time ("9:40", "09:40:00") as a time, for ordering by time of day. */
    public static java.time.LocalTime timeOf(Map<String, Object> appt) {
        try {
            return java.time.LocalTime.parse(M.text(appt, "schedule_time"), java.time.format.DateTimeFormatter.ofPattern("H:mm[:ss]"));
        } catch (java.time.format.DateTimeParseException e) {
            return java.time.LocalTime.MIDNIGHT;
        }
    }

    // ------------------------------------------------------------------ notifications

    public static Map<String, Object> notification(Map<String, Object> n) {
        Map<String, Object> out = M.pick(n, NOTIFICATION_KEYS);
        out.put("is_read", M.yn(M.bool(n, "is_read")));
        out.put("is_opened", M.yn(M.bool(n, "is_opened")));
        return out;
    }

    // ------------------------------------------------------------------ login payload

    /** Whether the privacy statement must still be shown to this account. */
    static boolean showPrivacy(Map<String, Object> clinic, Map<String, Object> account) {
        String current = M.text(M.map(clinic, "privacy"), "version");
        return !current.isEmpty()
                && !current.equals(M.text(account, "privacy_accepted_version"))
                && !current.equals(M.text(account, "privacy_display_stopped_version"));
    }

    static boolean showCustomPolicy(Map<String, Object> clinic, Map<String, Object> account) {
        String current = M.text(M.map(clinic, "custom_privacy"), "version");
        return !current.isEmpty() && !current.equals(M.text(account, "custom_privacy_accepted_version"));
    }

    private static Map<String, Object> policy(Map<String, Object> p) {
        return M.of("content", base64(M.str(p, "html")), "version", M.text(p, "version"));
    }

    private static List<Object> modules(Store store, String patientId, Map<String, Object> counts, List<Map<String, Object>> defs) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : defs) {
            Map<String, Object> m = M.pick(d, "moduleid", "seq_no", "submodule_id", "title", "url");
            m.put("count", moduleCount(store, patientId, M.str(d, "moduleid"), counts));
            out.add(m);
        }
        return out;
    }

    /** The data of AUTHENTICATE_USER / POST_LOGIN: LoginResponseDao, computed from the store. */
    public static Map<String, Object> loginPayload(Store store, Map<String, Object> clinic, Map<String, Object> account,
                                                   Map<String, Object> session) {
        String patientId = M.str(account, "patient_id");
        Map<String, Object> counts = counts(store, patientId);

        @SuppressWarnings("unchecked")
        Map<String, Object> params = (Map<String, Object>) M.copy(M.map(clinic, "parameters"));
        if (params == null) {
            params = M.of();
        }
        params.put("ixmedex_id", M.text(clinic, "ixmedex_id"));
        params.put("show_privacy_policy", M.yn(showPrivacy(clinic, account)));
        params.put("show_custom_policy", M.yn(showCustomPolicy(clinic, account)));
        params.put("enablePushNotification", M.yn(M.bool(account, "push_enabled")));

        Map<String, Object> modDefs = M.map(clinic, "modules");
        Map<String, Object> modules = M.of(
                "top_modules", modules(store, patientId, counts, M.maps(modDefs, "top")),
                "bottom_modules", modules(store, patientId, counts, M.maps(modDefs, "bottom")),
                "default_selected_module", M.text(modDefs, "default_selected_module"));

        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> a : todaysAppointments(store, patientId, null)) {
            recommended.add(recommendedAppt(store, a, true));
        }
        Map<String, Object> eula = M.map(store.server(), "eula");
        String version = M.text(clinic, "version");

        return M.of(
                "patient_id", patientId,
                "log_parameter", M.str(session, "log_id"),
                "pw_validation_note", M.text(clinic, "pw_validation_note"),
                "patientapp_build_version", version,
                "parameters", params,
                "unread_count", counts,
                "log_id", M.str(session, "log_id"),
                "token", M.str(session, "token"),
                "flag_change_username", M.yn(M.bool(account, "can_change_username")),
                // The patient's own choice in Settings (CHANGE_IDLE_TIME), else the clinic's.
                "auto_logout_time_in_min", M.text(account, "auto_logout_time_in_min").isEmpty()
                        ? M.text(clinic, "auto_logout_time_in_min") : M.text(account, "auto_logout_time_in_min"),
                "patient_portal_login_id", M.str(account, "patient_portal_login_id"),
                "privacy", policy(M.map(clinic, "privacy")),
                "show_barcode", M.yn(M.bool(account, "show_barcode")),
                "custom_privacy", policy(M.map(clinic, "custom_privacy")),
                // Only a EULA the account has not accepted yet: the dashboard asks for it (DashboardModelImpl.loadEula).
                "eula", M.eq(M.text(account, "eula_version"), M.text(eula, "version")) ? null
                        : M.of("content", base64(M.str(eula, "html")), "version", M.text(eula, "version")),
                "modules", modules,
                "patient_profile", M.copy(store.profile(account)),
                "api_version", version,
                "recommended_appt", recommended,
                "url", M.text(clinic, "url"));
    }
}
