package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Prescriptions, refill requests and the pharmacy search (com.ixmedex.modules.prescriptions),
 * from the "prescriptions", "refill_requests", "pharmacies" and "refill_settings" collections
 * (seed-prescriptions.json).
 *
 * <p>A refill request belongs to one prescription (tran_id) and keeps its state in the two codes
 * the app reads: status_code ("PA" waiting for the clinic, "A" approved, "D" denied, "C"
 * cancelled; new ones are numbered after the highest refill_id) and request_type ("5" asked for from the app, still open to changes; "1" taken up by
 * the clinic; "2" cancelled; "3" approved; "4" denied). Only a "PA"/"5" request can be changed or
 * cancelled.
 *
 * <p>Commands (the app's request classes):
 * <ul>
 * <li>GET_PRESCRIPTION_LIST (GetPrescriptionListingRequestDao[1020] {start, record_per_page}):
 * {allow_refill_request, prescriptions: [PrescriptionObj1020 + PrescriptionObj fields]}, each row
 * with its latest refill request and that request's pharmacy; code 0 when the page is empty.
 * <li>SEND_REFILL_REQUEST (SendRefillRequestDao {refills: [{tran_id, no_of_refill, drug_name}]},
 * servers before 12): one request per item.
 * <li>REQUEST_OR_UPDATE_REFILL (RequestOrUpdateRefillRequestDao {prescribe_id, no_of_refill,
 * pharmacy_id, ncpdp_id, refill_id ("0.000000" for a new one), ...}).
 * <li>CANCEL_REFILL_REQUEST (CancelRefillRequestDao {refill_id}).
 * <li>SEARCH_PHARMACY (SearchPharmacyRequestDao {is_default, name, address, city, state, zip,
 * exclude_id, start, record_per_page}): {pharmacyList: [DmPharmacy]}; code 0 when none match.
 * </ul>
 * Errors: -1 no such prescription of the patient, -2 the clinic does not refill it (another
 * doctor's, or refills not taken), -3 a bad number of refills, -4 no such refill request, -5 the
 * request can no longer be changed, -6 a request is already waiting, -7 no such pharmacy.
 */
public final class PrescriptionCommands implements Module {

    static final String[] ROW_KEYS = {
        "tran_id", "prescribe_id", "drug", "full_drug_name", "sig", "doctor", "provider_id", "office_id", "qty",
        "days_supply", "start_date", "tran_date", "drug_group", "otc_status", "othermd_name", "ndc_code",
        "last_approved_date", "last_approved_by", "discount_price", "discount_link", "discount_message",
        "disclaimer_message"};

    static final String[] PHARMACY_KEYS = {
        "pharmacy_id", "ncpdp_id", "name", "address", "city", "state", "zip", "phone", "pharmacy_type", "pharm_from"};

    @Override
    public void register(Registry r) {
        r.command("GET_PRESCRIPTION_LIST", Access.SESSION, PrescriptionCommands::list);
        r.command("SEND_REFILL_REQUEST", Access.SESSION, PrescriptionCommands::sendRefills);
        r.command("REQUEST_OR_UPDATE_REFILL", Access.SESSION, PrescriptionCommands::requestOrUpdate);
        r.command("CANCEL_REFILL_REQUEST", Access.SESSION, PrescriptionCommands::cancel);
        r.command("SEARCH_PHARMACY", Access.SESSION, PrescriptionCommands::searchPharmacies);
    }

    @Override
    public String seedFile() {
        return "seed-prescriptions.json";
    }

    // ------------------------------------------------------------------ helpers

    /** "Y" when the patient's clinic takes refill requests through the app. */
    static String allowRefills(Call c) {
        Map<String, Object> s = c.store().find("refill_settings", "portal_id", M.str(c.session(), "portal_id"));
        return s == null ? "N" : M.yn(M.bool(s, "allow_refill_request"));
    }

    /** A 1-based page of a list: start is the first record's position, record_per_page its size. */
    static <T> List<T> page(Call c, List<T> all) {
        long start = Math.max(1, M.num(c.body(), "start", 1));
        long size = M.num(c.body(), "record_per_page", 0);
        if (size <= 0) {
            size = all.size();
        }
        List<T> out = new ArrayList<>();
        for (long i = start - 1; i < all.size() && out.size() < size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    static Map<String, Object> latestRequest(Store store, String tranId) {
        Map<String, Object> latest = null;
        for (Map<String, Object> rq : store.collection("refill_requests")) {
            if (tranId.equals(M.str(rq, "tran_id"))
                    && (latest == null || M.num(rq, "refill_id", 0) > M.num(latest, "refill_id", 0))) {
                latest = rq;
            }
        }
        return latest;
    }

    static Map<String, Object> pharmacy(Store store, String id) {
        Map<String, Object> p = M.isBlank(id) ? null : store.find("pharmacies", "pharmacy_id", id.trim());
        return p == null ? null : M.pick(p, PHARMACY_KEYS);
    }

    /** A listing row: the prescription and its latest refill request. */
    static Map<String, Object> row(Store store, Map<String, Object> p) {
        Map<String, Object> row = M.pick(p, ROW_KEYS);
        Map<String, Object> rq = latestRequest(store, M.text(p, "tran_id"));
        String[] requestKeys = {"refill_id", "request_date", "requested_refill", "approved_refill", "status_code",
            "status_name", "status_note", "request_type", "request_from", "pharmacy_id", "portal_request_id",
            "request_time"};
        for (String k : requestKeys) {
            row.put(k, rq == null ? "" : M.text(rq, k));
        }
        row.put("requesttimes", String.valueOf(store.recordsOf("refill_requests", M.str(p, "patient_id")).stream()
                .filter(r -> M.text(p, "tran_id").equals(M.text(r, "tran_id"))).count()));
        row.put("delete_refill_request", rq != null && editable(rq) ? "Y" : "N");
        row.put("pharmacy", rq == null ? null : pharmacy(store, M.str(rq, "pharmacy_id")));
        return row;
    }

    static boolean editable(Map<String, Object> rq) {
        return M.eq(M.str(rq, "status_code"), "PA") && "5".equals(M.text(rq, "request_type"));
    }

    /** The number of refills asked for, or -1 when it is no whole number above zero. */
    static long refillCount(String text) {
        try {
            long n = Long.parseLong(text.trim());
            return n > 0 && n <= 99 ? n : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, Object> prescriptionOf(Call c, String key, String value) {
        Map<String, Object> p = c.store().find("prescriptions", key, value);
        return p != null && M.eq(M.str(p, "patient_id"), c.patientId()) ? p : null;
    }

    /** Why the clinic cannot refill this prescription through the app, or null. */
    static Reply notRefillable(Call c, Map<String, Object> p) {
        if (!"Y".equals(allowRefills(c))) {
            return Reply.fail(-2, "Your clinic does not take refill requests through the app.");
        }
        if (M.eq(M.str(p, "drug_group"), "M")) {
            return Reply.fail(-2, "This medication was prescribed by another doctor, so the clinic cannot refill it.");
        }
        return null;
    }

    static Map<String, Object> newRequest(Call c, Map<String, Object> p, long count, String pharmacyId) {
        return c.store().add("refill_requests", M.of(
                "refill_id", String.valueOf(c.store().collection("refill_requests").stream()
                        .mapToLong(r -> M.num(r, "refill_id", 0)).max().orElse(4000) + 1),
                "tran_id", M.text(p, "tran_id"),
                "patient_id", c.patientId(),
                "requested_refill", String.valueOf(count),
                "approved_refill", "",
                "pharmacy_id", pharmacyId,
                "status_code", "PA",
                "status_name", "Pending approval",
                "status_note", "",
                "request_type", "5",
                "request_from", "app",
                "request_date", Store.today(),
                "request_time", Store.now()));
    }

    // ------------------------------------------------------------------ commands

    static Reply list(Call c) {
        Store store = c.store();
        List<Map<String, Object>> mine = store.recordsOf("prescriptions", c.patientId());
        mine.sort(Comparator.comparing((Map<String, Object> p) -> M.text(p, "start_date")).reversed()
                .thenComparing(p -> M.text(p, "drug")));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : page(c, mine)) {
            rows.add(row(store, p));
        }
        if (rows.isEmpty()) {
            return Reply.fail(0, "No prescriptions found.", M.of("allow_refill_request", allowRefills(c)));
        }
        return Reply.ok(M.of("allow_refill_request", allowRefills(c), "prescriptions", rows), "");
    }

    static Reply sendRefills(Call c) {
        List<Map<String, Object>> items = M.maps(c.body(), "refills");
        if (items.isEmpty()) {
            return Reply.fail(-1, "Choose a prescription to refill.");
        }
        List<Map<String, Object>> made = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> p = prescriptionOf(c, "tran_id", M.text(item, "tran_id"));
            if (p == null) {
                return Reply.fail(-1, "The prescription was not found.");
            }
            Reply refused = notRefillable(c, p);
            if (refused != null) {
                return refused;
            }
            long count = refillCount(M.text(item, "no_of_refill"));
            if (count < 0) {
                return Reply.fail(-3, "Enter a number of refills from 1 to 99.");
            }
            Map<String, Object> open = latestRequest(c.store(), M.text(p, "tran_id"));
            if (open != null && M.eq(M.str(open, "status_code"), "PA")) {
                return Reply.fail(-6, "A refill request for " + M.text(p, "drug") + " is already waiting for the clinic.");
            }
            made.add(M.of("p", p, "count", count));
        }
        for (Map<String, Object> m : made) {
            @SuppressWarnings("unchecked")
            Map<String, Object> p = (Map<String, Object>) m.get("p");
            newRequest(c, p, (Long) m.get("count"), "");
        }
        return Reply.ok(String.valueOf(made.size()), "Your refill request has been sent to the clinic.");
    }

    static Reply requestOrUpdate(Call c) {
        Map<String, Object> p = prescriptionOf(c, "prescribe_id", c.text("prescribe_id"));
        if (p == null) {
            return Reply.fail(-1, "The prescription was not found.");
        }
        Reply refused = notRefillable(c, p);
        if (refused != null) {
            return refused;
        }
        long count = refillCount(c.text("no_of_refill"));
        if (count < 0) {
            return Reply.fail(-3, "Enter a number of refills from 1 to 99.");
        }
        String pharmacyId = c.text("pharmacy_id");
        if (!pharmacyId.isEmpty() && pharmacy(c.store(), pharmacyId) == null) {
            return Reply.fail(-7, "The pharmacy was not found.");
        }
        String refillId = c.text("refill_id");
        boolean isNew = refillId.isEmpty() || M.num(c.body(), "refill_id", -1) == 0 || refillId.startsWith("0.");
        if (isNew) {
            Map<String, Object> open = latestRequest(c.store(), M.text(p, "tran_id"));
            if (open != null && M.eq(M.str(open, "status_code"), "PA")) {
                return Reply.fail(-6, "A refill request for " + M.text(p, "drug") + " is already waiting for the clinic.");
            }
            Map<String, Object> rq = newRequest(c, p, count, pharmacyId);
            return Reply.ok(M.str(rq, "refill_id"), "Your refill request has been sent to the clinic.");
        }
        Map<String, Object> rq = c.store().find("refill_requests", "refill_id", refillId);
        if (rq == null || !M.eq(M.str(rq, "patient_id"), c.patientId())) {
            return Reply.fail(-4, "The refill request was not found.");
        }
        if (!editable(rq)) {
            return Reply.fail(-5, "The clinic is already working on this refill request, so it can no longer be changed.");
        }
        rq.put("requested_refill", String.valueOf(count));
        rq.put("pharmacy_id", pharmacyId);
        rq.put("request_date", Store.today());
        rq.put("request_time", Store.now());
        return Reply.ok(M.str(rq, "refill_id"), "Your refill request has been updated.");
    }

    static Reply cancel(Call c) {
        Map<String, Object> rq = c.store().find("refill_requests", "refill_id", c.text("refill_id"));
        if (rq == null || !M.eq(M.str(rq, "patient_id"), c.patientId())) {
            return Reply.fail(-4, "The refill request was not found.");
        }
        if (!editable(rq)) {
            return Reply.fail(-5, "The clinic is already working on this refill request, so it can no longer be cancelled.");
        }
        rq.put("status_code", "C");
        rq.put("status_name", "Cancelled");
        rq.put("request_type", "2");
        rq.put("status_note", "Cancelled by the patient on " + Store.today() + ".");
        return Reply.ok(M.str(rq, "refill_id"), "Your refill request has been cancelled.");
    }

    static boolean contains(Map<String, Object> p, String key, String wanted) {
        return wanted.isEmpty() || M.text(p, key).toLowerCase().contains(wanted.toLowerCase());
    }

    static Reply searchPharmacies(Call c) {
        boolean byDefault = "1".equals(c.text("is_default"));
        String zip = c.text("zip");
        String exclude = c.text("exclude_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : c.store().collection("pharmacies")) {
            if (!exclude.isEmpty() && exclude.equals(M.text(p, "pharmacy_id"))) {
                continue;
            }
            // The default list is the pharmacies the clinic lists first; a search matches the criteria.
            boolean match = byDefault ? M.bool(p, "listed_by_default")
                    : contains(p, "name", c.text("name")) && contains(p, "address", c.text("address"))
                    && contains(p, "city", c.text("city")) && contains(p, "state", c.text("state"))
                    && (zip.isEmpty() || M.text(p, "zip").startsWith(zip));
            if (match) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> p) -> M.text(p, "name")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : page(c, found)) {
            out.add(M.pick(p, PHARMACY_KEYS));
        }
        if (out.isEmpty()) {
            return Reply.fail(0, "No pharmacies found.");
        }
        return Reply.ok(M.of("pharmacyList", out), "");
    }
}
