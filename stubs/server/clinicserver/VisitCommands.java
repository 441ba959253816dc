/*
 * Registers visit commands with session access, plus one GET route that returns a small HTML page
 * for a form, and answers them all from the store seeded from seed-visit.json. Check-in, the form
 * list and signing look up the appointment by schedule_id through ownAppointment, which also
 * checks the record's patient_id against the caller. Check-in tests, in this order, the date, the
 * status, the televisit flag, the office and any open copay. It then writes status, checkin_id and
 * the time into the appointment map, so the forms it returns carry that checkin_id. Signing checks
 * every entry of data and stops at the first bad one before it marks any form signed, so a batch
 * is applied whole or not at all. Verification copies onto the profile only the request fields
 * that are present, storing some under other keys, and adds an unknown zip code only when
 * add_to_zip_master is Y.
 */
package clinicserver;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Today's visit (com.ixmedex.modules.todaysvisit): check-in, the walk-in queue, the visit's forms
 * and their signing, and the demographics the patient verifies before checking in. Today's
 * appointments themselves (GET_BEACON_APPOINTMENT) and the office list (GET_OFFICE_LIST) are
 * answered by {@link DashboardCommands} and {@link AppointmentCommands}.
 * <ul>
 * <li>CHECKIN_PATIENT / CHECKIN_PATIENT_BEACON (schedule_id, office_id, warning_accepted):
 * CheckInPatientResponseDao {checkin_flag, checkin_id, schedule_id, all_forms_signed, forms: the
 * required forms still unsigned}. A copay still open answers code -3 with the warning the app asks
 * the patient to accept (it then sends warning_accepted "Y").
 * <li>WALKIN_PATIENT (office_id, visit_type): WalkInPatientResponseDao {checkin_id, walkin_time};
 * the "walkins" record then shows in GET_BEACON_APPOINTMENT's walkin_list.
 * <li>GET_FORMS_TO_BE_SIGNED_LIST / _MEETING (checkin_id, schedule_id): FormListResponse
 * {all_forms_signed, forms, required_forms_count: the required forms still to sign, which the list's
 * join checks}; UPLOAD_SIGNED_DOC / _MEETING (data: [{form_id,
 * template_id, checkin_id, schedule_id, patient_sign, sign_date}]). The page of one form (the form
 * pager's web view): GET forms/form_view.php?form_id&amp;template_id&amp;schedule_id.
 * <li>Demographics: GET_GENDER, GET_EDUCATION, GET_MARITAL_STATUS, GET_EMPLOYMENT (option lists),
 * GET_RACE_ETHNICITY {race, ethnicity}, GET_PROFILE_DETAILS {gender_identity, sexual_orientation},
 * VALIDATE_ZIP (zip; ZipData {city, state}), GET_PATIENT_DEOMOGRAPHICS (PatientProfile),
 * VERIFY_DEMOGRAPHICS (VerifyDemographicRequestDao: writes the profile, marks it verified).
 * </ul>
 * Options and zip codes: seed-visit.json.
 */
public final class VisitCommands implements Module {

    @Override
    public void register(Registry r) {
        r.command("CHECKIN_PATIENT", Access.SESSION, VisitCommands::checkIn);
        r.command("CHECKIN_PATIENT_BEACON", Access.SESSION, VisitCommands::checkIn);
        r.command("WALKIN_PATIENT", Access.SESSION, VisitCommands::walkIn);
        r.command("GET_FORMS_TO_BE_SIGNED_LIST", Access.SESSION, VisitCommands::forms);
        r.command("GET_FORMS_TO_BE_SIGNED_MEETING", Access.SESSION, VisitCommands::forms);
        r.command("UPLOAD_SIGNED_DOC", Access.SESSION, VisitCommands::sign);
        r.command("UPLOAD_SIGNED_DOC_MEETING", Access.SESSION, VisitCommands::sign);
        r.route("GET", "forms/form_view.php", VisitCommands::formPage);
        for (String kind : new String[] {"GENDER", "EDUCATION", "MARITAL_STATUS", "EMPLOYMENT"}) {
            r.command("GET_" + kind, Access.SESSION, c -> Reply.ok(options(c.store(), kind.toLowerCase()), ""));
        }
        r.command("GET_RACE_ETHNICITY", Access.SESSION, c -> Reply.ok(M.of(
                "race", options(c.store(), "race"), "ethnicity", options(c.store(), "ethnicity")), ""));
        r.command("GET_PROFILE_DETAILS", Access.SESSION, c -> Reply.ok(M.of(
                "gender_identity", options(c.store(), "gender_identity"),
                "sexual_orientation", options(c.store(), "sexual_orientation")), ""));
        r.command("VALIDATE_ZIP", Access.SESSION, VisitCommands::zip);
        r.command("GET_PATIENT_DEOMOGRAPHICS", Access.SESSION, c -> Reply.ok(M.copy(c.store().profile(c.account())), ""));
        r.command("VERIFY_DEMOGRAPHICS", Access.SESSION, VisitCommands::verify);
    }

    @Override
    public String seedFile() {
        return "seed-visit.json";
    }

    static List<Object> options(Store store, String kind) {
        Map<String, Object> o = store.find("demographic_options", "kind", kind);
        return o == null ? new ArrayList<>() : new ArrayList<>(M.list(o, "values"));
    }

    private static Map<String, Object> ownAppointment(Call c, String tranId) {
        Map<String, Object> a = c.store().find("appointments", "tran_id", tranId);
        return a != null && M.eq(M.str(a, "patient_id"), c.patientId()) ? a : null;
    }

    /** The required forms of an appointment not signed yet, as DmForms. */
    static List<Object> unsignedForms(Map<String, Object> appt) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : M.maps(appt, "forms")) {
            if (M.bool(f, "sign_required") && !M.bool(f, "is_signed")) {
                Map<String, Object> form = M.pick(f, Views.FORM_KEYS);
                form.put("is_signed", "N");
                form.put("checkin_id", M.text(appt, "checkin_id"));
                out.add(form);
            }
        }
        return out;
    }

    static Reply checkIn(Call c) {
        Store store = c.store();
        Map<String, Object> appt = ownAppointment(c, c.text("schedule_id"));
        if (appt == null || !M.text(appt, "schedule_date").equals(Store.today())) {
            return Reply.fail(-1, "No appointment for today was found to check in.");
        }
        String status = M.text(appt, "status");
        if (status.equalsIgnoreCase("checked_in")) {
            return Reply.fail(-2, "You are already checked in for this appointment.");
        }
        if (!status.equalsIgnoreCase("scheduled")) {
            return Reply.fail(-1, "This appointment can no longer be checked in.");
        }
        if (M.bool(appt, "is_televisit")) {
            return Reply.fail(-4, "A televisit is started from the appointment, not checked in.");
        }
        String office = c.text("office_id");
        if (!office.isEmpty() && !office.equals(M.text(appt, "office_id"))) {
            return Reply.fail(-5, "You are not at the office of this appointment.");
        }
        BigDecimal copay = PaymentCommands.money(M.str(appt, "copay_amt"));
        BigDecimal paid = PaymentCommands.money(M.str(appt, "paid_amt"));
        BigDecimal due = (copay == null ? BigDecimal.ZERO : copay).subtract(paid == null ? BigDecimal.ZERO : paid);
        if (due.signum() > 0 && !c.text("warning_accepted").equalsIgnoreCase("Y")) {
            return Reply.fail(-3, "A copay of $" + PaymentCommands.fmt(due)
                    + " is due for this visit. You can pay it at the front desk. Check in now?");
        }
        String checkinId = store.nextId("checkin_id");
        appt.put("status", "checked_in");
        appt.put("checkin_id", checkinId);
        appt.put("checkin_date", Store.today());
        appt.put("checkin_time", LocalTime.now().withNano(0).toString());
        appt.put("checkin_command", M.str(c.body(), "COMMAND"));
        List<Object> forms = unsignedForms(appt);
        return Reply.ok(M.of("checkin_flag", "Y", "checkin_id", checkinId, "schedule_id", M.text(appt, "tran_id"),
                "all_forms_signed", M.yn(forms.isEmpty()), "forms", forms),
                forms.isEmpty() ? "You are checked in. Please take a seat." : "You are checked in. Please sign your forms.");
    }

    static Reply walkIn(Call c) {
        Store store = c.store();
        Map<String, Object> office = store.find("offices", "office_id", c.text("office_id"));
        if (office == null || !M.bool(office, "allow_walkin")) {
            return Reply.fail(-1, "This office does not take walk-in patients.");
        }
        for (Map<String, Object> w : store.recordsOf("walkins", c.patientId())) {
            if (Store.today().equals(M.text(w, "checkin_date")) && M.text(w, "office_id").equals(M.text(office, "office_id"))
                    && !M.eq(M.str(w, "status"), "cancelled")) {
                return Reply.fail(-2, "You are already in the walk-in queue of this office.");
            }
        }
        String id = store.nextId("checkin_id");
        String time = LocalTime.now().withNano(0).toString();
        store.add("walkins", M.of("checkin_id", id, "tran_id", "W" + id, "patient_id", c.patientId(),
                "office_id", M.text(office, "office_id"), "visit_type", c.text("visit_type"),
                "checkin_date", Store.today(), "checkin_time", time, "walkin_time", time,
                "status", "waiting", "display_status", "Walk-in", "is_televisit", "N", "proc_name", "Walk-in visit"));
        return Reply.ok(M.of("checkin_id", id, "walkin_time", time), "You joined the walk-in queue.");
    }

    static Reply forms(Call c) {
        Map<String, Object> appt = ownAppointment(c, c.text("schedule_id"));
        if (appt == null) {
            return Reply.fail(-1, "The appointment of these forms was not found.");
        }
        List<Object> all = new ArrayList<>();
        int required = 0;
        boolean allSigned = true;
        for (Map<String, Object> f : M.maps(appt, "forms")) {
            Map<String, Object> form = M.pick(f, Views.FORM_KEYS);
            form.put("is_signed", M.yn(M.bool(f, "is_signed")));
            form.put("sign_required", M.yn(M.bool(f, "sign_required")));
            form.put("checkin_id", M.text(appt, "checkin_id"));
            all.add(form);
            if (M.bool(f, "sign_required")) {
                required += M.bool(f, "is_signed") ? 0 : 1;
                allSigned &= M.bool(f, "is_signed");
            }
        }
        return Reply.ok(M.of("all_forms_signed", M.yn(allSigned), "forms", all, "required_forms_count", String.valueOf(required)),
                all.isEmpty() ? "No forms for this visit." : "");
    }

    static Reply sign(Call c) {
        List<Object> data = c.list("data");
        if (data.isEmpty()) {
            return Reply.fail(-1, "No signed forms were sent.");
        }
        List<Map<String, Object>[]> todo = new ArrayList<>();
        for (Object o : data) {
            @SuppressWarnings("unchecked")
            Map<String, Object> d = (Map<String, Object>) o;
            Map<String, Object> appt = ownAppointment(c, M.text(d, "schedule_id"));
            if (appt == null) {
                return Reply.fail(-1, "The appointment of these forms was not found.");
            }
            Map<String, Object> form = null;
            for (Map<String, Object> f : M.maps(appt, "forms")) {
                if (M.text(f, "form_id").equals(M.text(d, "form_id"))) {
                    form = f;
                }
            }
            if (form == null) {
                return Reply.fail(-1, "Form " + M.text(d, "form_id") + " is not a form of this visit.");
            }
            if (M.text(d, "patient_sign").isEmpty()) {
                return Reply.fail(-2, "Please sign " + M.text(form, "form_name") + ".");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object>[] pair = new Map[] {form, d};
            todo.add(pair);
        }
        for (Map<String, Object>[] p : todo) {
            p[0].put("is_signed", "Y");
            p[0].put("signed_date", M.text(p[1], "sign_date").isEmpty() ? Store.now() : M.text(p[1], "sign_date"));
            c.store().add("signed_forms", M.of("patient_id", c.patientId(), "schedule_id", M.text(p[1], "schedule_id"),
                    "form_id", M.text(p[0], "form_id"), "checkin_id", M.text(p[1], "checkin_id"),
                    "signature_length", M.text(p[1], "patient_sign").length(), "date", Store.now()));
        }
        return Reply.ok(null, todo.size() == 1 ? "Your form was signed." : "Your forms were signed.");
    }

    static Reply formPage(Call c) {
        for (Map<String, Object> a : c.store().collection("appointments")) {
            if (M.text(a, "tran_id").equals(c.text("schedule_id"))) {
                for (Map<String, Object> f : M.maps(a, "forms")) {
                    if (M.text(f, "form_id").equals(c.text("form_id"))) {
                        return Reply.html(200, "<html><body><h3>" + M.text(f, "form_name") + "</h3><p>Please read the form"
                                + " and sign below.</p></body></html>");
                    }
                }
            }
        }
        return Reply.html(404, "<html><body><p>This form was not found.</p></body></html>");
    }

    static Reply zip(Call c) {
        String zip = c.text("zip");
        Map<String, Object> z = c.store().find("zip_codes", "zip", zip.length() > 5 ? zip.substring(0, 5) : zip);
        if (z == null) {
            return Reply.fail(-1, "This zip code was not found.");
        }
        return Reply.ok(M.of("city", M.text(z, "city"), "state", M.text(z, "state")), "");
    }

    static Reply verify(Call c) {
        Map<String, Object> account = c.account();
        Map<String, Object> profile = c.store().profile(account);
        String email = c.text("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(-2, "Please enter a valid email address.");
        }
        if (c.text("firstname").isEmpty() || c.text("lastname").isEmpty()) {
            return Reply.fail(-2, "Please enter your first and last name.");
        }
        String zip = c.text("zip");
        if (!zip.isEmpty() && c.store().find("zip_codes", "zip", zip.length() > 5 ? zip.substring(0, 5) : zip) == null) {
            if (!c.text("add_to_zip_master").equalsIgnoreCase("Y")) {
                return Reply.fail(-3, "This zip code was not found.");
            }
            c.store().add("zip_codes", M.of("zip", zip, "city", c.text("city"), "state", c.text("state")));
        }
        String[][] fields = {{"firstname", "firstname"}, {"lastname", "lastname"}, {"middlename", "middlename"},
            {"aka", "aka"}, {"email", "email"}, {"sex", "sex"}, {"bdate", "bdate"}, {"race", "race"},
            {"ethnicity", "ethnicity"}, {"employment", "employment"}, {"education", "education"},
            {"marital_status", "maritalstatus"}, {"zip", "zip_id"}, {"street", "street"}, {"street", "address"},
            {"city", "city"}, {"state", "state"}, {"cell_phone", "cell_phone"}, {"home_phone", "home_phone"},
            {"work_phone", "work_phone"}, {"fax", "fax"}, {"ssno", "ssno"}};
        for (String[] f : fields) {
            if (c.str(f[0]) != null) {
                profile.put(f[1], c.text(f[0]));
            }
        }
        if (!c.list("more_race").isEmpty()) {
            profile.put("more_race", new ArrayList<>(c.list("more_race")));
        }
        if (!c.list("more_ethnicity").isEmpty()) {
            profile.put("more_ethnicity", new ArrayList<>(c.list("more_ethnicity")));
        }
        profile.put("verified_by_patient", "Y");
        c.store().add("demographic_verifications", M.of("patient_id", c.patientId(), "checkin_id", c.text("checkin_id"),
                "pharmacy_id", c.text("pharmacy_id"), "date", Store.now()));
        return Reply.ok(null, "Thank you for verifying your details.");
    }
}
