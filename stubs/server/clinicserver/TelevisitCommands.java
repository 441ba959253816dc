package clinicserver;

import java.math.BigDecimal;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Joining a televisit by its meeting id, without a login (com.ixmedex.imscare.televisit,
 * com.ixmedex.imscare.logindob). The video visit itself is {@link TelevisitVisitCommands}.
 * <ul>
 * <li>GET api/televisit/validate?televisit_id=...: the meeting id of an appointment (dashes, spaces
 * and case ignored) gives TelevisitResponseDao, the clinic's connection data {id, schedule_id, url,
 * client_name, version, ixmedex_id, portal_code, ...}; -1 unknown id, -2 the visit is over or
 * cancelled.
 * <li>TELEVISIT_MEETING_DETAILS (schedule_id, device data): AppointmentResponseDao of the televisit
 * login {login_type, token, doctor_name, doctor_id, patient_id, patient_name, enable_credit_card,
 * payment_gateway, copay_amt (still due), all_forms_signed, required_forms, log_id, forms,
 * checkin_id, office_id, zip}. login_type "Y" asks for the date-of-birth check; a device the
 * visit's patient is signed in on (a session of the patient's with this device_id) gets "N" and a
 * session token at once.
 * <li>TELEVISIT_MEETING_LOGIN (firstname, lastname, dob yyyy-MM-dd, schedule_id; no device id):
 * the same answer with a session token when the three match the visit's patient; -1 otherwise
 * (each refusal is kept in televisit_login_failures).
 * </ul>
 */
public final class TelevisitCommands implements Module {

    @Override
    public void register(Registry r) {
        r.route("GET", "api/televisit/validate", TelevisitCommands::validate);
        r.command("TELEVISIT_MEETING_DETAILS", Access.PUBLIC, TelevisitCommands::details);
        r.command("TELEVISIT_MEETING_LOGIN", Access.PUBLIC, TelevisitCommands::login);
    }

    static String norm(String s) {
        return s == null ? "" : s.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    static boolean open(Map<String, Object> appt) {
        String st = M.text(appt, "status");
        return (st.equalsIgnoreCase("scheduled") || st.equalsIgnoreCase("checked_in"))
                && M.text(appt, "schedule_date").compareTo(Store.today()) >= 0;
    }

    static Reply validate(Call c) {
        String id = norm(c.text("televisit_id"));
        if (id.isEmpty()) {
            return Reply.fail(-1, "Please enter the meeting ID.");
        }
        Store store = c.store();
        for (Map<String, Object> a : store.collection("appointments")) {
            if (M.bool(a, "is_televisit") && id.equals(norm(M.str(a, "televisit_id")))) {
                if (!open(a)) {
                    return Reply.fail(-2, "This televisit is over or was cancelled.");
                }
                Map<String, Object> account = store.accountByPatientId(M.str(a, "patient_id"));
                Map<String, Object> clinic = store.clinic(M.str(account, "portal_id"));
                return Reply.ok(M.of(
                        "id", M.text(clinic, "id"),
                        "schedule_id", M.text(a, "tran_id"),
                        "url", M.text(clinic, "url"),
                        "client_name", M.text(clinic, "client_name"),
                        "version", M.text(clinic, "version"),
                        "ixmedex_id", M.text(clinic, "ixmedex_id"),
                        "portal_code", M.text(clinic, "portal_id"),
                        "client_id", M.text(clinic, "id"),
                        "target_client", M.text(clinic, "target_client"),
                        "enc_client_id", M.text(clinic, "enc_client_id"),
                        "client_secret", M.text(clinic, "client_secret"),
                        "auth_url", M.text(clinic, "auth_url"),
                        "base_url", M.text(clinic, "base_url"),
                        "audience", M.text(clinic, "audience"),
                        "grant_type", M.text(clinic, "grant_type")), "");
            }
        }
        return Reply.fail(-1, "No televisit was found for this meeting ID.");
    }

    private static Map<String, Object> visit(Call c) {
        Map<String, Object> a = c.store().find("appointments", "tran_id", c.text("schedule_id"));
        return a != null && M.bool(a, "is_televisit") ? a : null;
    }

    /** The televisit login answer; with a session when the device is verified for this visit. */
    static Map<String, Object> answer(Store store, Map<String, Object> appt, Map<String, Object> session) {
        Map<String, Object> account = store.accountByPatientId(M.str(appt, "patient_id"));
        Map<String, Object> profile = store.profile(account);
        Map<String, Object> clinic = store.clinic(M.str(account, "portal_id"));
        Map<String, Object> params = M.map(clinic, "parameters");
        Map<String, Object> full = Views.appointment(store, appt);
        BigDecimal copay = PaymentCommands.money(M.str(appt, "copay_amt"));
        BigDecimal paid = PaymentCommands.money(M.str(appt, "paid_amt"));
        BigDecimal due = (copay == null ? BigDecimal.ZERO : copay).subtract(paid == null ? BigDecimal.ZERO : paid).max(BigDecimal.ZERO);
        return M.of(
                "login_type", session == null ? "Y" : "N",
                "token", session == null ? "" : M.str(session, "token"),
                "zip", M.text(profile, "zip_id"),
                "doctor_name", M.text(full, "doctor"),
                "doctor_id", M.text(appt, "doctor_id"),
                "patient_id", M.text(appt, "patient_id"),
                "patient_name", (M.text(profile, "firstname") + " " + M.text(profile, "lastname")).trim(),
                "enable_credit_card", M.yn(!M.eq(M.str(params, "enableCreditCardFeature"), "N")),
                "payment_gateway", M.text(params, "H77"),
                "copay_amt", PaymentCommands.fmt(due),
                "all_forms_signed", M.text(full, "all_forms_signed"),
                "required_forms", M.yn(!M.text(full, "required_forms_count").equals("0")),
                "log_id", session == null ? "" : M.str(session, "log_id"),
                "forms", full.get("forms"),
                "checkin_id", M.text(appt, "checkin_id"),
                "office_id", M.text(appt, "office_id"));
    }

    static Reply details(Call c) {
        Map<String, Object> appt = visit(c);
        if (appt == null) {
            return Reply.fail(-1, "This televisit was not found.");
        }
        if (!open(appt)) {
            return Reply.fail(-2, "This televisit is over or was cancelled.");
        }
        Store store = c.store();
        Map<String, Object> session = null;
        String device = c.text("device_id");
        if (!device.isEmpty() && store.sessionsOf(M.str(appt, "patient_id")).stream()
                .anyMatch(s -> device.equals(M.str(s, "device_id")))) {
            session = store.openSession(store.accountByPatientId(M.str(appt, "patient_id")), device, false);
        }
        return Reply.ok(answer(store, appt, session), "");
    }

    static Reply login(Call c) {
        Map<String, Object> appt = visit(c);
        if (appt == null || !open(appt)) {
            return Reply.fail(-2, "This televisit is over or was cancelled.");
        }
        Store store = c.store();
        Map<String, Object> account = store.accountByPatientId(M.str(appt, "patient_id"));
        Map<String, Object> p = store.profile(account);
        String bdate = M.text(p, "bdate");
        boolean match = c.text("firstname").equalsIgnoreCase(M.text(p, "firstname"))
                && c.text("lastname").equalsIgnoreCase(M.text(p, "lastname"))
                && !c.text("dob").isEmpty() && bdate.startsWith(c.text("dob"));
        if (!match) {
            store.add("televisit_login_failures", M.of("schedule_id", M.text(appt, "tran_id"), "date", Store.now()));
            return Reply.fail(-1, "The name or date of birth does not match the patient of this televisit.");
        }
        Map<String, Object> session = store.openSession(account, "televisit", false);
        return Reply.ok(answer(store, appt, session), "");
    }
}
