package clinicserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Authorization and referral requests (com.ixmedex.modules.authreflist), seed-authref.json:
 * <ul>
 * <li>GET_AUTHREF_REQUESTS (AuthRefRequestDao: request_type, status, from, to): the patient's
 * requests as DmAuthRefList rows. An empty status list means every status; from/to ("dd MMM yyyy",
 * as the filter dialog writes them) bound created_date; a to date before the from date answers -2.
 * send_for "1" rows are the ones the patient's provider sent out, the others the ones received.
 * <li>GET_AUTHREF_FILTERS: DmAuthRefFilter {request_type: [{status_type, pk_id}], request_status:
 * [{status_desc}]}.
 * </ul>
 */
public final class AuthRefCommands implements Module {

    static final String[] ROW_KEYS = {
        "send_for", "schedule_id", "authoref_type", "authoref_status", "insurance_id", "referral_doctor_id",
        "checkin_date", "checkin_time", "doctor_id", "tran_id", "created_date", "patient_id", "authoref_date",
        "insurance_name", "assign_to", "main_doctor_id", "referral_doctor_name", "main_provider_name",
        "referral_specialty", "referral_specialty_description", "referral_type", "authoref_category",
        "referral_location", "expiry_date", "is_insurance_active", "id"};

    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    @Override
    public void register(Registry r) {
        r.command("GET_AUTHREF_REQUESTS", Access.SESSION, AuthRefCommands::requests);
        r.command("GET_AUTHREF_FILTERS", Access.SESSION, AuthRefCommands::filters);
    }

    @Override
    public String seedFile() {
        return "seed-authref.json";
    }

    static LocalDate date(String s) {
        if (M.isBlank(s) || s.trim().equalsIgnoreCase("null")) {
            return null;
        }
        try {
            return LocalDate.parse(s.trim(), APP_DATE);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length())));
            } catch (DateTimeParseException e2) {
                throw new IllegalArgumentException(s);
            }
        }
    }

    static Reply requests(Call c) {
        LocalDate from;
        LocalDate to;
        try {
            from = date(c.str("from"));
            to = date(c.str("to"));
        } catch (IllegalArgumentException e) {
            return Reply.fail(-1, "The date " + e.getMessage() + " was not understood.");
        }
        if (from != null && to != null && to.isBefore(from)) {
            return Reply.fail(-2, "The to date cannot be before the from date.");
        }
        List<String> statuses = new ArrayList<>();
        for (Object o : c.list("status")) {
            if (o != null && !String.valueOf(o).trim().isEmpty()) {
                statuses.add(String.valueOf(o).trim().toLowerCase());
            }
        }
        List<String> types = new ArrayList<>();
        for (Object o : c.list("request_type")) {
            if (o != null && !String.valueOf(o).trim().isEmpty() && !String.valueOf(o).equalsIgnoreCase("All")) {
                types.add(String.valueOf(o).trim().toLowerCase());
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : c.store().recordsOf("authref_requests", c.patientId())) {
            LocalDate created = LocalDate.parse(M.text(r, "created_date").substring(0, 10));
            if ((from != null && created.isBefore(from)) || (to != null && created.isAfter(to))) {
                continue;
            }
            if (!statuses.isEmpty() && !statuses.contains(M.text(r, "authoref_status").toLowerCase())) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(M.text(r, "authoref_type").toLowerCase())) {
                continue;
            }
            Map<String, Object> row = M.pick(r, ROW_KEYS);
            for (String k : ROW_KEYS) {
                if (row.get(k) == null) {
                    row.put(k, "");
                }
            }
            out.add(row);
        }
        return Reply.ok(out, out.isEmpty() ? "No requests found." : "");
    }

    static Reply filters(Call c) {
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> t : c.store().collection("authref_request_types")) {
            types.add(M.pick(t, "status_type", "pk_id"));
        }
        List<Object> statuses = new ArrayList<>();
        for (Map<String, Object> s : c.store().collection("authref_statuses")) {
            statuses.add(M.pick(s, "status_desc"));
        }
        return Reply.ok(M.of("request_type", types, "request_status", statuses), "");
    }
}
