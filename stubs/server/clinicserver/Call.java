package clinicserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: method, host, path, query, the JSON body parsed into a map
 * (see {@link M}), the headers, the store and, for session commands, the caller's session.
 */
public final class Call {
    private final String method;
    private final String host;
    private final String rawPath;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, List<String>> headers;
    private final Map<String, Object> body;
    private final byte[] rawBody;
    private final Store store;
    private Map<String, Object> session;

    Call(String method, String host, String rawPath, Map<String, String> query, Map<String, List<String>> headers,
         Map<String, Object> body, byte[] rawBody, Store store) {
        this.method = method;
        this.host = host;
        this.rawPath = rawPath;
        this.path = normalize(rawPath);
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.rawBody = rawBody;
        this.store = store;
    }

    /**
     * The path without empty segments and without "mservices" / "apps.php" segments, which the
     * app's interceptors put before or (BaseUrlInterceptor) after the path depending on the server
     * URL they were given: "/mservices/apps.php/" gives "", "/api/care-portal/info/mservices/apps.php"
     * gives "api/care-portal/info".
     */
    public static String normalize(String rawPath) {
        StringBuilder sb = new StringBuilder();
        if (rawPath != null) {
            for (String seg : rawPath.split("/")) {
                String s = seg.trim();
                if (s.isEmpty() || s.equalsIgnoreCase("mservices") || s.equalsIgnoreCase("apps.php")) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public String method() {
        return method;
    }

    /** Host name the client asked for (Host header, without port). */
    public String host() {
        return host;
    }

    public String rawPath() {
        return rawPath;
    }

    public String path() {
        return path;
    }

    public Map<String, String> query() {
        return query;
    }

    /** The JSON body as a map (empty when there is none or it is not a JSON object). */
    public Map<String, Object> body() {
        return body;
    }

    public byte[] rawBody() {
        return rawBody;
    }

    public Store store() {
        return store;
    }

    /** A body field (key matched ignoring case), else a query parameter; null when absent. */
    public String str(String key) {
        String v = M.str(body, key);
        if (v == null) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) {
                    return e.getValue();
                }
            }
        }
        return v;
    }

    /** Like str, trimmed, "" when absent. */
    public String text(String key) {
        String v = str(key);
        return v == null ? "" : v.trim();
    }

    /** A body list field (a single value gives a one-element list). */
    public List<Object> list(String key) {
        return M.list(body, key);
    }

    /** All values of a header (name matched ignoring case). */
    public List<String> headers(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return Collections.emptyList();
    }

    public String header(String name) {
        List<String> v = headers(name);
        return v.isEmpty() ? null : v.get(0);
    }

    /** The bearer token of the Authorization header(s), or null. */
    public String bearer() {
        List<String> values = new ArrayList<>();
        for (String h : headers("Authorization")) {
            for (String part : h.split(",")) {
                values.add(part.trim());
            }
        }
        for (String v : values) {
            if (v.regionMatches(true, 0, "Bearer ", 0, 7) && v.length() > 7) {
                String t = v.substring(7).trim();
                if (!t.isEmpty() && !t.equals("null")) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The session token the request carries: the body's "token", else the "token" header. */
    public String token() {
        String t = text("token");
        if (t.isEmpty() || t.equals("null")) {
            t = header("token");
        }
        return t == null ? null : t.trim();
    }

    /** The caller's open session (set for SESSION commands; looked up from the token otherwise). */
    public Map<String, Object> session() {
        if (session == null) {
            session = store.session(token());
        }
        return session;
    }

    void session(Map<String, Object> s) {
        this.session = s;
    }

    /** The logged-in account (null without a session). */
    public Map<String, Object> account() {
        Map<String, Object> s = session();
        return s == null ? null : store.accountByPatientId(M.str(s, "patient_id"));
    }

    /** Patient id of the session (null without a session). */
    public String patientId() {
        Map<String, Object> s = session();
        return s == null ? null : M.str(s, "patient_id");
    }

    /**
     * The clinic the request is for: the session's clinic, else the clinic whose URLs have the
     * requested host; null otherwise (a call that names no clinic is answered for none).
     */
    public Map<String, Object> clinic() {
        Map<String, Object> s = session();
        if (s != null) {
            Map<String, Object> c = store.clinic(M.str(s, "portal_id"));
            if (c != null) {
                return c;
            }
        }
        return store.clinicByHost(host);
    }
}
