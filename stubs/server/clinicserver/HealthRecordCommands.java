package clinicserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import clinicserver.Registry.Access;

/**
 * Health records (healthrec.api.HealthRecApi, ccda.fragments.CcdaFragment,
 * demographics.fragments.DemographicsFragment).
 *
 * <p>The health record API token: POST oauth/token (DmAuthTokenRequest {client_id, client_secret,
 * audience, grant_type}, the clinic's enc_client_id, client_secret, audience and grant_type;
 * answers {access_token, token_type}) for servers before version 28, and GET
 * auth/application-token/fetch/patient-api (applicationName, ixmedexId = the clinic's portal id,
 * clientCredentialId, tenantId = the clinic's target_client; answers PatienToken {token:
 * {access_token, token_type}, ivp}, the access token AES/CBC encrypted with the key the app's
 * Cipher.decrypt uses and the IV given Base64 in ivp). Patient consent: UPDATE_PATIENT_CONSENT
 * (DmPatientConsentRequest {patient_consent}).
 *
 * <p>The records: GET allergy, medications, problems, procedures, smokingStatus, labs, vitalSigns,
 * careTeam, immunization, demographics with patientUID (Base64 of the patient's patient_no) and
 * fromDate/toDate (yyyy-MM-dd; careTeam and immunization take none). Each needs the token in
 * Authorization ("Bearer ...") and the clinic's target_client in Target-Client (AuthInterceptor),
 * else 401. They answer CCDA XML built from this area's collections (seed-healthrec.json) for the
 * records dated in the range: a component with its section (the datamodels' element names), a
 * list of performers (careTeam), the recordTarget (demographics), and for medications the visit
 * medications page, an HTML table of six columns. The full CCDA page, GET med_ccda.php
 * (patient_id = Base64 of the patient id, token = the login session token, from_date/to_date
 * MM-dd-yyyy), is an HTML document of every section.
 */
public final class HealthRecordCommands implements Module {

    /** Key of the app's Cipher (the 16 bytes it decrypts the patient-api token with). */
    private static final byte[] TOKEN_KEY = "ixmLocalStoreK01".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter CCDA_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter PAGE_DATE = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    private static final DateTimeFormatter MED_DATE = DateTimeFormatter.ofPattern("MMM dd,yyyy", Locale.US);

    @Override
    public void register(Registry r) {
        r.route("POST", "oauth/token", HealthRecordCommands::oauthToken);
        r.route("GET", "auth/application-token/fetch/patient-api", HealthRecordCommands::patientApiToken);
        r.command("UPDATE_PATIENT_CONSENT", Access.SESSION, HealthRecordCommands::updateConsent);
        r.route("GET", "allergy", c -> records(c, true, HealthRecordCommands::allergies));
        r.route("GET", "medications", c -> records(c, true, HealthRecordCommands::medications));
        r.route("GET", "problems", c -> records(c, true, HealthRecordCommands::problems));
        r.route("GET", "procedures", c -> records(c, true, HealthRecordCommands::procedures));
        r.route("GET", "smokingStatus", c -> records(c, true, HealthRecordCommands::socialHistory));
        r.route("GET", "labs", c -> records(c, true, HealthRecordCommands::labs));
        r.route("GET", "vitalSigns", c -> records(c, true, HealthRecordCommands::vitals));
        r.route("GET", "careTeam", c -> records(c, false, HealthRecordCommands::careTeam));
        r.route("GET", "immunization", c -> records(c, false, HealthRecordCommands::immunizations));
        r.route("GET", "demographics", c -> records(c, true, HealthRecordCommands::demographics));
        r.route("GET", "med_ccda.php", HealthRecordCommands::fullCcda);
    }

    @Override
    public String seedFile() {
        return "seed-healthrec.json";
    }

    // ------------------------------------------------------------------ token

    static Reply oauthToken(Call c) {
        Map<String, Object> clinic = null;
        for (Map<String, Object> k : c.store().clinics()) {
            if (M.eq(M.str(k, "enc_client_id"), c.str("client_id")) && M.eq(M.str(k, "client_secret"), c.str("client_secret"))
                    && M.eq(M.str(k, "audience"), c.str("audience")) && M.eq(M.str(k, "grant_type"), c.str("grant_type"))) {
                clinic = k;
            }
        }
        if (clinic == null) {
            return Reply.json(401, M.of("error", "invalid_client", "error_description", "Unknown client credentials."));
        }
        Map<String, Object> token = issue(c.store(), clinic);
        return Reply.json(200, M.of("access_token", M.str(token, "token"), "token_type", "Bearer",
                "expires_in", String.valueOf(M.num(c.store().server(), "token_ttl_seconds", 3600))));
    }

    static Reply patientApiToken(Call c) throws Exception {
        Map<String, Object> client = null;
        for (Map<String, Object> k : c.store().collection("health_api_clients")) {
            if (M.eq(M.str(k, "application_name"), c.str("applicationName"))
                    && M.eq(M.str(k, "client_credential_id"), c.str("clientCredentialId"))) {
                client = k;
            }
        }
        Map<String, Object> clinic = c.store().clinic(c.text("ixmedexId"));
        if (client == null || clinic == null || !M.eq(M.str(clinic, "target_client"), c.str("tenantId"))) {
            return Reply.json(401, M.of("error", "unauthorized", "error_description", "Unknown application, clinic or tenant."));
        }
        Map<String, Object> token = issue(c.store(), clinic);
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(TOKEN_KEY, "AES"), new IvParameterSpec(iv));
        String encrypted = Base64.getEncoder().encodeToString(aes.doFinal(M.str(token, "token").getBytes(StandardCharsets.UTF_8)));
        return Reply.json(200, M.of("token", M.of("access_token", encrypted, "token_type", "Bearer"),
                "ivp", Base64.getEncoder().encodeToString(iv)));
    }

    /** A new API token of this clinic, kept in health_tokens until it expires. */
    private static Map<String, Object> issue(Store store, Map<String, Object> clinic) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        long ttl = M.num(store.server(), "token_ttl_seconds", 3600);
        return store.add("health_tokens", M.of("token", Base64.getUrlEncoder().withoutPadding().encodeToString(b),
                "portal_id", M.str(clinic, "portal_id"), "target_client", M.str(clinic, "target_client"),
                "issued", Store.now(), "expires_ms", System.currentTimeMillis() + ttl * 1000));
    }

    // ------------------------------------------------------------------ consent

    static Reply updateConsent(Call c) {
        String consent = c.text("patient_consent").toUpperCase();
        if (!consent.equals("Y") && !consent.equals("N")) {
            return Reply.fail(-1, "patient_consent must be Y or N.");
        }
        Map<String, Object> profile = c.store().profile(c.account());
        profile.put("patient_consent", consent);
        profile.put("patient_consent_date", Store.now());
        return Reply.ok(null, consent.equals("Y") ? "Consent to share health records recorded." : "Consent withdrawn.");
    }

    // ------------------------------------------------------------------ record routes

    interface Section {
        Reply answer(Store store, String patientId, LocalDate from, LocalDate to);
    }

    /** Checks the token, the target client, the patient and (when ranged) the dates; then answers. */
    static Reply records(Call c, boolean ranged, Section section) {
        Store store = c.store();
        Map<String, Object> token = store.find("health_tokens", "token", c.bearer());
        if (token == null || M.num(token, "expires_ms", 0) < System.currentTimeMillis()) {
            return Reply.json(401, M.of("error", "invalid_token", "error_description", "Missing or expired token."));
        }
        if (!M.eq(M.str(token, "target_client"), c.header("Target-Client"))) {
            return Reply.json(401, M.of("error", "invalid_client", "error_description", "Target-Client does not match the token."));
        }
        String patientNo;
        try {
            patientNo = new String(Base64.getMimeDecoder().decode(c.text("patientUID")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return Reply.json(400, M.of("error", "invalid_request", "error_description", "patientUID is not Base64."));
        }
        String patientId = null;
        for (Map<String, Object> a : store.accounts()) {
            if (M.eq(M.str(a, "portal_id"), M.str(token, "portal_id"))
                    && !patientNo.isEmpty() && patientNo.equals(M.str(store.profile(a), "patient_no"))) {
                patientId = M.str(a, "patient_id");
            }
        }
        if (patientId == null) {
            return Reply.json(404, M.of("error", "not_found", "error_description", "No patient with this patientUID."));
        }
        LocalDate from = null;
        LocalDate to = null;
        if (ranged) {
            try {
                from = LocalDate.parse(c.text("fromDate"), Store.DATE);
                to = LocalDate.parse(c.text("toDate"), Store.DATE);
            } catch (DateTimeParseException e) {
                return Reply.json(400, M.of("error", "invalid_request", "error_description", "fromDate and toDate must be yyyy-MM-dd."));
            }
            if (from.isAfter(to)) {
                return Reply.json(400, M.of("error", "invalid_request", "error_description", "fromDate is after toDate."));
            }
        }
        return section.answer(store, patientId, from, to);
    }

    /** The patient's records of a collection dated (dateKey) within the range, oldest first. */
    static List<Map<String, Object>> inRange(Store store, String name, String patientId, String dateKey,
                                             LocalDate from, LocalDate to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.recordsOf(name, patientId)) {
            LocalDate d = date(M.text(r, dateKey));
            if (from == null || (d != null && !d.isBefore(from) && !d.isAfter(to))) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing(r -> M.text(r, dateKey)));
        return out;
    }

    static LocalDate date(String text) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, Store.DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** yyyy-MM-dd as the CCDA's yyyyMMdd ("" when absent). */
    static String ccdaDate(String text) {
        LocalDate d = date(text);
        return d == null ? "" : d.format(CCDA_DATE);
    }

    static String x(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String code(String element, String code, String displayName) {
        return "<" + element + (code == null ? "" : " code=\"" + x(code) + "\"")
                + (displayName == null ? "" : " displayName=\"" + x(displayName) + "\"") + "/>";
    }

    static String time(String value) {
        return "<effectiveTime value=\"" + ccdaDate(value) + "\"/>";
    }

    static String interval(String low, String high) {
        return "<effectiveTime><low value=\"" + ccdaDate(low) + "\"/>"
                + (M.isBlank(high) ? "" : "<high value=\"" + ccdaDate(high) + "\"/>") + "</effectiveTime>";
    }

    static String organization(Map<String, Object> r) {
        return "<representedOrganization><name>" + x(M.text(r, "organization")) + "</name><addr><streetAddressLine>"
                + x(M.text(r, "street")) + "</streetAddressLine><city>" + x(M.text(r, "city")) + "</city><state>"
                + x(M.text(r, "state")) + "</state><postalCode>" + x(M.text(r, "postal_code")) + "</postalCode><country>"
                + x(M.text(r, "country")) + "</country></addr></representedOrganization>";
    }

    static Reply xml(String body) {
        return Reply.body(200, "application/xml; charset=utf-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply section(String templateId, String code, String title, StringBuilder entries) {
        return xml("<component><section><templateId root=\"" + templateId + "\"/>" + code("code", code, title)
                + "<title>" + x(title) + "</title>" + entries + "</section></component>");
    }

    // ------------------------------------------------------------------ sections

    static Reply allergies(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> a : inRange(store, "health_allergies", patientId, "onset", from, to)) {
            e.append("<entry typeCode=\"DRIV\"><act classCode=\"ACT\" moodCode=\"EVN\">")
                    .append(code("statusCode", M.text(a, "status"), null))
                    .append("<entryRelationship><observation classCode=\"OBS\" moodCode=\"EVN\">")
                    .append(interval(M.text(a, "onset"), null))
                    .append("<participant typeCode=\"CSM\"><participantRole classCode=\"MANU\"><playingEntity>")
                    .append(code("code", null, M.text(a, "allergen")))
                    .append("</playingEntity></participantRole></participant>")
                    .append("<entryRelationship><observation>").append(code("value", null, M.text(a, "severity")))
                    .append("<entryRelationship><observation>").append(code("value", null, M.text(a, "reaction")))
                    .append("</observation></entryRelationship></observation></entryRelationship>")
                    .append("</observation></entryRelationship></act></entry>");
        }
        return section("2.16.840.1.113883.10.20.22.2.6.1", "48765-2", "Allergies, adverse reactions, alerts", e);
    }

    static Reply medications(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder h = new StringBuilder("<html><body><table><tr><th>Medication</th><th>Directions</th>"
                + "<th>Start Date</th><th>Status</th><th>Indications</th><th>Fill Instructions</th></tr>");
        for (Map<String, Object> m : inRange(store, "health_medications", patientId, "start_date", from, to)) {
            LocalDate start = date(M.text(m, "start_date"));
            h.append("<tr><td>").append(x(M.text(m, "medication"))).append("</td><td>").append(x(M.text(m, "directions")))
                    .append("</td><td>").append(start == null ? "" : start.format(MED_DATE)).append("</td><td>")
                    .append(x(M.text(m, "status"))).append("</td><td>").append(x(M.text(m, "indications")))
                    .append("</td><td>").append(x(M.text(m, "fill_instructions"))).append("</td></tr>");
        }
        return Reply.html(200, h.append("</table></body></html>").toString());
    }

    static Reply problems(Store store, String patientId, LocalDate from, LocalDate to) {
        List<Map<String, Object>> list = inRange(store, "health_problems", patientId, "onset", from, to);
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> p : list) {
            e.append("<entry typeCode=\"DRIV\"><act classCode=\"ACT\" moodCode=\"EVN\">")
                    .append(code("statusCode", M.text(p, "status"), null))
                    .append("<entryRelationship typeCode=\"SUBJ\"><observation classCode=\"OBS\" moodCode=\"EVN\">")
                    .append(interval(M.text(p, "onset"), M.text(p, "resolved")))
                    .append(code("value", M.text(p, "code"), M.text(p, "problem")))
                    .append("</observation></entryRelationship></act></entry>");
        }
        String text = list.isEmpty() ? "No Known Problem" : list.size() + " problem(s)";
        return xml("<component><section><templateId root=\"2.16.840.1.113883.10.20.22.2.5.1\"/>"
                + code("code", "11450-4", "Problems") + "<text><content>" + text + "</content></text>" + e
                + "</section></component>");
    }

    static Reply procedures(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> p : inRange(store, "health_procedures", patientId, "date", from, to)) {
            e.append("<entry typeCode=\"DRIV\"><procedure classCode=\"PROC\" moodCode=\"EVN\">")
                    .append(code("code", M.text(p, "code"), M.text(p, "procedure")))
                    .append(code("statusCode", M.text(p, "status"), null)).append(time(M.text(p, "date")))
                    .append("<performer><assignedEntity>").append(organization(p))
                    .append("</assignedEntity></performer></procedure></entry>");
        }
        return section("2.16.840.1.113883.10.20.22.2.7.1", "47519-4", "Procedures", e);
    }

    static Reply socialHistory(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> s : inRange(store, "health_social_history", patientId, "date", from, to)) {
            e.append("<entry typeCode=\"DRIV\"><observation classCode=\"OBS\" moodCode=\"EVN\">")
                    .append(code("code", M.text(s, "code"), M.text(s, "observation")))
                    .append(code("statusCode", "completed", null)).append(time(M.text(s, "date")))
                    .append(code("value", M.text(s, "value_code"), M.text(s, "value")))
                    .append("</observation></entry>");
        }
        return section("2.16.840.1.113883.10.20.22.2.17", "29762-2", "Social History", e);
    }

    static Reply labs(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> l : inRange(store, "health_labs", patientId, "date", from, to)) {
            e.append("<entry typeCode=\"DRIV\"><organizer classCode=\"BATTERY\" moodCode=\"EVN\">")
                    .append(code("code", null, M.text(l, "panel"))).append(code("statusCode", "completed", null))
                    .append("<author><time value=\"").append(ccdaDate(M.text(l, "date"))).append("\"/><assignedAuthor>")
                    .append("<assignedPerson><name><given>").append(x(M.text(l, "author_given"))).append("</given><family>")
                    .append(x(M.text(l, "author_family"))).append("</family></name></assignedPerson>")
                    .append(organization(l)).append("</assignedAuthor></author>");
            for (Map<String, Object> r : M.maps(l, "results")) {
                e.append("<component><observation classCode=\"OBS\" moodCode=\"EVN\">")
                        .append(code("code", M.text(r, "code"), M.text(r, "test")))
                        .append(code("statusCode", "completed", null)).append(time(M.text(l, "date")))
                        .append("<value value=\"").append(x(M.text(r, "value"))).append("\" unit=\"")
                        .append(x(M.text(r, "unit"))).append("\"/></observation></component>");
            }
            e.append("</organizer></entry>");
        }
        return section("2.16.840.1.113883.10.20.22.2.3.1", "30954-2", "Results", e);
    }

    /** The vital signs of one visit, by the display name the app matches on. */
    static final String[][] VITALS = {
        {"bmi", "bmi_unit", "39156-5", "BMI (Body Mass Index)", "kg/m2"},
        {"weight", "weight_unit", "29463-7", "Body Weight", "kg"},
        {"height", "height_unit", "8302-2", "Body Height", "cm"},
        {"heart_rate", "heart_rate_unit", "8867-4", "Heart Rate", "/min"},
        {"systolic", "bp_unit", "8480-6", "Systolic Blood Pressure", "mm[Hg]"},
        {"diastolic", "bp_unit", "8462-4", "Diastolic Blood Pressure", "mm[Hg]"},
    };

    static Reply vitals(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> v : inRange(store, "health_vitals", patientId, "date", from, to)) {
            e.append("<entry typeCode=\"DRIV\"><organizer classCode=\"CLUSTER\" moodCode=\"EVN\">")
                    .append(code("code", "46680005", "Vital signs")).append(code("statusCode", "completed", null))
                    .append(time(M.text(v, "date")));
            for (String[] k : VITALS) {
                if (M.isBlank(M.str(v, k[0]))) {
                    continue;
                }
                String unit = M.isBlank(M.str(v, k[1])) ? k[4] : M.text(v, k[1]);
                e.append("<component><observation classCode=\"OBS\" moodCode=\"EVN\">").append(code("code", k[2], k[3]))
                        .append(code("statusCode", "completed", null)).append(time(M.text(v, "date")))
                        .append("<value value=\"").append(x(M.text(v, k[0]))).append("\" unit=\"").append(x(unit))
                        .append("\"/></observation></component>");
            }
            e.append("</organizer></entry>");
        }
        return section("2.16.840.1.113883.10.20.22.2.4.1", "8716-3", "Vital Signs", e);
    }

    static Reply careTeam(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder p = new StringBuilder("<performers>");
        for (Map<String, Object> m : store.recordsOf("health_care_team", patientId)) {
            p.append("<performer typeCode=\"PRF\"><assignedEntity><telecom use=\"WP\" value=\"").append(x(M.text(m, "telecom")))
                    .append("\"/><assignedPerson><name><given>").append(x(M.text(m, "given"))).append("</given><family>")
                    .append(x(M.text(m, "family"))).append("</family></name></assignedPerson>").append(organization(m))
                    .append("</assignedEntity></performer>");
        }
        return xml(p.append("</performers>").toString());
    }

    static Reply immunizations(Store store, String patientId, LocalDate from, LocalDate to) {
        StringBuilder e = new StringBuilder();
        for (Map<String, Object> i : inRange(store, "health_immunizations", patientId, "date", null, null)) {
            e.append("<entry typeCode=\"DRIV\"><substanceAdministration classCode=\"SBADM\" moodCode=\"EVN\">")
                    .append(code("statusCode", M.text(i, "status"), null)).append(interval(M.text(i, "date"), null))
                    .append("<consumable><manufacturedProduct><manufacturedMaterial>")
                    .append(code("code", M.text(i, "cvx"), M.text(i, "vaccine")))
                    .append("</manufacturedMaterial></manufacturedProduct></consumable></substanceAdministration></entry>");
        }
        return section("2.16.840.1.113883.10.20.22.2.2.1", "11369-6", "Immunizations", e);
    }

    /** HL7 marital status codes of the profile's marital status words. */
    static String maritalCode(String status) {
        switch (status.trim().toLowerCase(Locale.ROOT)) {
            case "married": return "M";
            case "single": case "never married": return "S";
            case "divorced": return "D";
            case "widowed": return "W";
            case "legally separated": case "separated": return "L";
            case "domestic partner": return "T";
            default: return "";
        }
    }

    static Reply demographics(Store store, String patientId, LocalDate from, LocalDate to) {
        Map<String, Object> p = store.profile(store.accountByPatientId(patientId));
        Map<String, Object> d = store.find("health_demographics", "patient_id", patientId);
        StringBuilder t = new StringBuilder("<recordTarget><patientRole><id root=\"2.16.840.1.113883.19.5\" extension=\"")
                .append(x(M.text(p, "patient_no"))).append("\"/>");
        String[][] phones = {{"home_phone", "HP"}, {"cell_phone", "MC"}, {"work_phone", "WP"}};
        for (String[] ph : phones) {
            if (!M.isBlank(M.str(p, ph[0]))) {
                t.append("<telecom use=\"").append(ph[1]).append("\" value=\"tel:").append(x(M.text(p, ph[0]))).append("\"/>");
            }
        }
        String sex = M.text(p, "sex");
        t.append("<patient><name use=\"L\"><given>").append(x(M.text(p, "firstname"))).append("</given><family>")
                .append(x(M.text(p, "lastname"))).append("</family></name>")
                .append(code("administrativeGenderCode", sex, sex.equals("F") ? "Female" : sex.equals("M") ? "Male" : "Unknown"))
                .append("<birthTime value=\"").append(ccdaDate(M.text(p, "bdate"))).append("\"/>");
        String marital = maritalCode(M.text(p, "maritalstatus"));
        if (!marital.isEmpty()) {
            t.append(code("maritalStatusCode", marital, M.text(p, "maritalstatus")));
        }
        if (d != null && !M.isBlank(M.str(d, "religion"))) {
            t.append(code("religiousAffiliationCode", M.text(d, "religion_code"), M.text(d, "religion")));
        }
        if (!M.isBlank(M.str(p, "race"))) {
            t.append(code("raceCode", null, M.text(p, "race")));
        }
        if (d != null && !M.isBlank(M.str(d, "language_code"))) {
            t.append("<languageCommunication>").append(code("languageCode", M.text(d, "language_code"), null))
                    .append("</languageCommunication>");
        }
        return xml(t.append("</patient></patientRole></recordTarget>").toString());
    }

    // ------------------------------------------------------------------ full CCDA page

    static Reply fullCcda(Call c) {
        Store store = c.store();
        Map<String, Object> session = store.session(c.str("token"));
        String patientId;
        try {
            patientId = new String(Base64.getMimeDecoder().decode(c.text("patient_id")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            patientId = "";
        }
        if (session == null || !patientId.equals(M.str(session, "patient_id"))) {
            return Reply.html(401, "<html><body><h2>Session expired</h2><p>Please log in again.</p></body></html>");
        }
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(c.text("from_date"), PAGE_DATE);
            to = LocalDate.parse(c.text("to_date"), PAGE_DATE);
        } catch (DateTimeParseException e) {
            return Reply.html(400, "<html><body><h2>Invalid dates</h2><p>from_date and to_date must be MM-dd-yyyy.</p></body></html>");
        }
        Map<String, Object> p = store.profile(store.accountByPatientId(patientId));
        StringBuilder h = new StringBuilder("<html><head><title>Continuity of Care Document</title></head><body>")
                .append("<h1>").append(x(M.text(p, "firstname"))).append(' ').append(x(M.text(p, "lastname"))).append("</h1>")
                .append("<p>Date of birth ").append(x(M.text(p, "bdate").length() >= 10 ? M.text(p, "bdate").substring(0, 10) : ""))
                .append(", records from ").append(from.format(Store.DATE)).append(" to ").append(to.format(Store.DATE)).append("</p>");
        table(h, "Allergies", new String[] {"Allergen", "Reaction", "Severity", "Status", "Onset"},
                inRange(store, "health_allergies", patientId, "onset", from, to), "allergen", "reaction", "severity", "status", "onset");
        table(h, "Medications", new String[] {"Medication", "Directions", "Start date", "Status", "Indications"},
                inRange(store, "health_medications", patientId, "start_date", from, to),
                "medication", "directions", "start_date", "status", "indications");
        table(h, "Problems", new String[] {"Problem", "Status", "Onset", "Resolved"},
                inRange(store, "health_problems", patientId, "onset", from, to), "problem", "status", "onset", "resolved");
        table(h, "Procedures", new String[] {"Procedure", "Date", "Status", "Performed by"},
                inRange(store, "health_procedures", patientId, "date", from, to), "procedure", "date", "status", "organization");
        table(h, "Social History", new String[] {"Observation", "Value", "Date"},
                inRange(store, "health_social_history", patientId, "date", from, to), "observation", "value", "date");
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> l : inRange(store, "health_labs", patientId, "date", from, to)) {
            for (Map<String, Object> r : M.maps(l, "results")) {
                results.add(M.of("test", M.str(r, "test"), "result", M.text(r, "value") + " " + M.text(r, "unit"),
                        "date", M.str(l, "date")));
            }
        }
        table(h, "Results", new String[] {"Test", "Result", "Date"}, results, "test", "result", "date");
        table(h, "Vital Signs", new String[] {"Date", "BMI", "Weight", "Height", "Heart rate", "Blood pressure"},
                inRange(store, "health_vitals", patientId, "date", from, to), "date", "bmi", "weight", "height", "heart_rate", "bp");
        table(h, "Immunizations", new String[] {"Vaccine", "Date", "Status"},
                inRange(store, "health_immunizations", patientId, "date", from, to), "vaccine", "date", "status");
        return Reply.html(200, h.append("</body></html>").toString());
    }

    private static void table(StringBuilder h, String title, String[] heads, List<Map<String, Object>> rows, String... keys) {
        h.append("<h2>").append(x(title)).append("</h2>");
        if (rows.isEmpty()) {
            h.append("<p>No records in this period.</p>");
            return;
        }
        h.append("<table><tr>");
        for (String head : heads) {
            h.append("<th>").append(x(head)).append("</th>");
        }
        h.append("</tr>");
        for (Map<String, Object> r : rows) {
            h.append("<tr>");
            for (String k : keys) {
                String v = k.equals("bp") ? M.text(r, "systolic") + "/" + M.text(r, "diastolic") : M.text(r, k);
                h.append("<td>").append(x(v)).append("</td>");
            }
            h.append("</tr>");
        }
        h.append("</table>");
    }
}
