package clinicserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import clinicserver.Registry.Access;

/**
 * Registration: the access token (POST oauth/token/project, DmMOSTokenRequest / DmMosTokenResponse),
 * the clinic lookup by clinic code or portal id (GET api/care-portal/info, answers
 * ResponseObject&lt;ClientDataModel&gt;), the EULA text (POST rest.php, EulaResponse; and the page
 * EulaFragment opens, GET eula.php) and its acceptance (UPDATE_EULA_FOR_USER, EULARequestDao), the
 * privacy policy acceptance (UPDATE_PRIVACY_POLICY, PrivacyPolicyRequest) and "do not show again"
 * (STOP_POLICY_DISPLAY, StopPrivacyPolicyRequestDao).
 */
public final class RegistrationCommands implements Module {

    /** Keys of room.entity.ClientDataModel the lookup answers with. */
    static final String[] CLIENT_KEYS = {
        "id", "portal_id", "client_name", "url", "office_code", "version", "ixmedex_id", "target_client",
        "enc_client_id", "client_secret", "auth_url", "base_url", "audience", "storeUrl", "grant_type", "app_type",
        "H77_parameter"};

    @Override
    public void register(Registry r) {
        r.route("POST", "oauth/token/project", RegistrationCommands::token);
        r.route("GET", "api/care-portal/info", RegistrationCommands::careInfo);
        r.route("POST", "rest.php", RegistrationCommands::rest);
        r.route("GET", "eula.php", RegistrationCommands::eulaPage);
        r.command("UPDATE_EULA_FOR_USER", Access.PUBLIC, RegistrationCommands::acceptEula);
        r.command("UPDATE_PRIVACY_POLICY", Access.SESSION, RegistrationCommands::acceptPrivacy);
        r.command("STOP_POLICY_DISPLAY", Access.SESSION, RegistrationCommands::stopPolicyDisplay);
    }

    // ------------------------------------------------------------------ access token (JWT, HS256)

    private static String b64url(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static byte[] hmac(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /** A signed JWT for an API client; exp = now + server.token_ttl_seconds. */
    static String issueToken(Store store, String authId) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        long ttl = M.num(store.server(), "token_ttl_seconds", 3600);
        String header = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64url(("{\"iss\":\"clinicserver\",\"sub\":\"" + authId.replace("\"", "")
                + "\",\"iat\":" + now + ",\"exp\":" + (now + ttl) + ",\"jti\":\"" + UUID.randomUUID() + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        String signingInput = header + "." + payload;
        return signingInput + "." + b64url(hmac(M.text(store.server(), "token_secret"), signingInput));
    }

    /** Whether a bearer token is one this server signed and not expired. */
    static boolean validToken(Store store, String token) {
        try {
            if (token == null) {
                return false;
            }
            String[] parts = token.split("\\.");
            if (parts.length != 3) {
                return false;
            }
            byte[] expected = hmac(M.text(store.server(), "token_secret"), parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))) {
                return false;
            }
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"exp\":(\\d+)").matcher(payload);
            return m.find() && Long.parseLong(m.group(1)) > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    /** POST oauth/token/project {"auth_id", "auth_secret"}: a raw DmMosTokenResponse, or 401. */
    static Reply token(Call c) throws Exception {
        String id = c.text("auth_id");
        String secret = c.text("auth_secret");
        for (Map<String, Object> client : M.maps(c.store().server(), "api_clients")) {
            if (id.equals(M.text(client, "auth_id")) && secret.equals(M.text(client, "auth_secret"))) {
                long ttl = M.num(c.store().server(), "token_ttl_seconds", 3600);
                return Reply.json(200, M.of(
                        "access_token", issueToken(c.store(), id),
                        "expires_in", String.valueOf(ttl),
                        "token_type", "Bearer"));
            }
        }
        return Reply.json(401, M.of("error", "invalid_client", "error_description", "Unknown auth_id or auth_secret."));
    }

    // ------------------------------------------------------------------ clinic lookup

    /**
     * GET api/care-portal/info?portal_id=... with "Authorization: Bearer &lt;access token&gt;"
     * (AuthJsonInterceptor). The portal_id parameter may be the clinic's portal id or its clinic
     * code. Not found answers code "0" (ClinicSearchModel shows "no clinic found" for it); a
     * missing or bad token answers HTTP 401.
     */
    static Reply careInfo(Call c) {
        if (!validToken(c.store(), c.bearer())) {
            return Reply.httpFail(401, -1, "Invalid or missing access token.");
        }
        String code = c.text("portal_id");
        Map<String, Object> clinic = c.store().clinic(code);
        if (clinic == null) {
            return Reply.fail(0, "No clinic found for \"" + code + "\".");
        }
        Map<String, Object> data = M.pick(clinic, CLIENT_KEYS);
        for (String k : CLIENT_KEYS) {
            if (!data.containsKey(k)) {
                data.put(k, "");
            }
        }
        c.store().add("clinic_lookups", M.of("code", code, "portal_id", M.str(clinic, "portal_id"), "date", Store.now()));
        return Reply.ok(data, "");
    }

    // ------------------------------------------------------------------ EULA

    private static Map<String, Object> eula(Store store) {
        Map<String, Object> e = M.map(store.server(), "eula");
        return e == null ? M.of() : e;
    }

    /**
     * POST rest.php {"COMMAND":"GET_LATEST_EULA_DETAILS_BY_PRODUCT","PRODUCT":"92"}: a raw
     * EulaResponse {code, description, response:[{key: version, value: Base64 HTML}]}.
     */
    static Reply rest(Call c) {
        String command = c.text("COMMAND");
        if (!command.equalsIgnoreCase("GET_LATEST_EULA_DETAILS_BY_PRODUCT")) {
            return Reply.json(200, M.of("code", "-1", "description", "Unknown command \"" + command + "\".", "response", List.of()));
        }
        Map<String, Object> e = eula(c.store());
        if (!c.text("PRODUCT").equals(M.text(e, "product"))) {
            return Reply.json(200, M.of("code", "0", "description", "No EULA found for product \"" + c.text("PRODUCT") + "\".",
                    "response", List.of()));
        }
        return Reply.json(200, M.of("code", "1", "description", "",
                "response", List.of(M.of("key", M.text(e, "version"), "value", Views.base64(M.str(e, "html"))))));
    }

    /** GET eula.php (the page EulaFragment loads in its WebView). */
    static Reply eulaPage(Call c) {
        Map<String, Object> e = eula(c.store());
        return Reply.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>EULA "
                + M.text(e, "version") + "</title></head><body>" + M.text(e, "html") + "</body></html>");
    }

    /**
     * UPDATE_EULA_FOR_USER {"eula_version"}: records the acceptance on the account when the
     * request carries a session, else on the device (registration happens before login). Answers
     * ResponseObject&lt;List&gt;.
     */
    static Reply acceptEula(Call c) {
        String version = c.text("eula_version");
        if (version.isEmpty()) {
            return Reply.fail(-1, "eula_version is required.");
        }
        Map<String, Object> account = c.account();
        if (account != null) {
            account.put("eula_version", version);
            account.put("eula_signed_date", Store.now());
        }
        c.store().add("eula_acceptances", M.of("device_id", c.text("device_id"), "patient_id",
                account == null ? "" : M.str(account, "patient_id"), "version", version, "date", Store.now()));
        String current = M.text(eula(c.store()), "version");
        return Reply.ok(List.of(), version.equals(current) ? "EULA accepted."
                : "EULA version " + version + " accepted; the current version is " + current + ".");
    }

    // ------------------------------------------------------------------ privacy policy

    /**
     * UPDATE_PRIVACY_POLICY: PrivacyPolicyRequest {patient_id, Policy_type (Jackson may write it
     * as policy_type), policy_version, device_id, token, patient_portal_login_id, log_id}. Type 2 is
     * the privacy statement, 3 the clinic's custom policy; each version is recorded as accepted.
     */
    static Reply acceptPrivacy(Call c) {
        Map<String, Object> account = c.account();
        List<Object> types = c.list("Policy_type");
        List<Object> versions = c.list("policy_version");
        if (types.isEmpty()) {
            return Reply.fail(-1, "Policy_type is required.");
        }
        for (int i = 0; i < types.size(); i++) {
            String type = String.valueOf(types.get(i)).trim();
            String version = i < versions.size() && versions.get(i) != null ? String.valueOf(versions.get(i)).trim() : "";
            if (type.equals("2")) {
                account.put("privacy_accepted_version", version);
            } else if (type.equals("3")) {
                account.put("custom_privacy_accepted_version", version);
            } else {
                return Reply.fail(-1, "Unknown policy type " + type + ".");
            }
        }
        account.put("privacy_accepted_date", Store.now());
        return Reply.ok("", "Privacy policy accepted.");
    }

    /** STOP_POLICY_DISPLAY {"privacy_version"}: the privacy statement of that version is not shown again. */
    static Reply stopPolicyDisplay(Call c) {
        Map<String, Object> account = c.account();
        String version = c.text("privacy_version");
        if (version.isEmpty()) {
            Map<String, Object> clinic = c.clinic();
            version = M.text(M.map(clinic, "privacy"), "version");
        }
        account.put("privacy_display_stopped_version", version);
        return Reply.ok("", "The privacy policy will not be shown again.");
    }
}
