package clinicserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The clinic server's one in-memory store, seen through typed helpers.
 *
 * <p>The data itself is a JSON-like tree of JDK types only (see {@link M}) rooted in one map that
 * {@link ClinicServer} loads from {@code seed.json}. A Store object is a thin view over that root:
 * {@link ClinicServer#store()} called from any class loader (a Robolectric sandbox included)
 * returns a view over the same root the running server works on. Every method locks the root map;
 * a caller doing several steps that must stay consistent can hold {@code synchronized
 * (store.lock())} itself (the server holds it for the whole handling of each request).
 *
 * <p>Top-level keys: {@code server}, {@code clinics}, {@code accounts}, {@code counters} (from the
 * seed), {@code sessions}, {@code outbox}, {@code request_log} (kept by the server), and any other
 * list in the seed is a record collection ({@code appointments}, {@code messages},
 * {@code notifications}, ...). Records of a patient carry {@code patient_id}.
 */
public final class Store {
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int REQUEST_LOG_MAX = 500;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Object> root;

    public Store(Map<String, Object> root) {
        if (root == null) {
            throw new IllegalStateException("clinic server store is not loaded (call ClinicServer.start() first)");
        }
        this.root = root;
    }

    /** The raw tree (live). */
    public Map<String, Object> root() {
        return root;
    }

    /** The monitor every store operation holds. */
    public Object lock() {
        return root;
    }

    public static String today() {
        return LocalDate.now().format(DATE);
    }

    public static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    // ---------------------------------------------------------------- server, clinics, accounts

    public Map<String, Object> server() {
        synchronized (root) {
            Map<String, Object> s = M.map(root, "server");
            if (s == null) {
                s = M.of();
                root.put("server", s);
            }
            return s;
        }
    }

    public List<Map<String, Object>> clinics() {
        return collection("clinics");
    }

    /** The clinic whose portal_id or clinic_code equals the given text (ignoring case and blanks). */
    public Map<String, Object> clinic(String portalIdOrCode) {
        synchronized (root) {
            if (M.isBlank(portalIdOrCode)) {
                return null;
            }
            for (Map<String, Object> c : clinics()) {
                if (M.eq(M.str(c, "portal_id"), portalIdOrCode) || M.eq(M.str(c, "clinic_code"), portalIdOrCode)) {
                    return c;
                }
            }
            return null;
        }
    }

    /** The clinic whose url, auth_url or base_url has this host name. */
    public Map<String, Object> clinicByHost(String host) {
        synchronized (root) {
            if (M.isBlank(host)) {
                return null;
            }
            for (Map<String, Object> c : clinics()) {
                for (String k : new String[] {"url", "auth_url", "base_url"}) {
                    String u = M.text(c, k);
                    if (!u.isEmpty() && M.eq(hostOf(u), host)) {
                        return c;
                    }
                }
            }
            return null;
        }
    }

    public List<Map<String, Object>> accounts() {
        return collection("accounts");
    }

    /** The account with this username (ignoring case), or null. */
    public Map<String, Object> account(String username) {
        synchronized (root) {
            if (M.isBlank(username)) {
                return null;
            }
            for (Map<String, Object> a : accounts()) {
                if (M.eq(M.str(a, "username"), username)) {
                    return a;
                }
            }
            return null;
        }
    }

    public Map<String, Object> accountByPatientId(String patientId) {
        return find("accounts", "patient_id", patientId);
    }

    /** The patient profile of an account (the patient_profile the login answers with). */
    public Map<String, Object> profile(Map<String, Object> account) {
        synchronized (root) {
            Map<String, Object> p = M.map(account, "profile");
            if (p == null) {
                p = M.of();
                account.put("profile", p);
            }
            return p;
        }
    }

    /** Sets the password the next login needs (stored as typed by the user). */
    public void changePassword(Map<String, Object> account, String newPassword) {
        synchronized (root) {
            account.put("password", newPassword);
            account.put("password_changed", now());
            account.put("force_password_change", false);
        }
    }

    /** Sets the username the next login needs. */
    public void changeUsername(Map<String, Object> account, String newUsername) {
        synchronized (root) {
            account.put("username", newUsername);
            account.put("username_changed", now());
            for (Map<String, Object> s : sessionsOf(M.str(account, "patient_id"))) {
                s.put("username", newUsername);
            }
        }
    }

    // ---------------------------------------------------------------- sessions

    public List<Map<String, Object>> sessions() {
        return collection("sessions");
    }

    /** Opens a login session: a new token and log id for this account and device. */
    public Map<String, Object> openSession(Map<String, Object> account, String deviceId, boolean keepSignedIn) {
        synchronized (root) {
            byte[] b = new byte[16];
            RANDOM.nextBytes(b);
            StringBuilder token = new StringBuilder();
            for (byte x : b) {
                token.append(String.format("%02x", x));
            }
            Map<String, Object> s = M.of(
                    "token", token.toString(),
                    "log_id", nextId("log_id"),
                    "patient_id", M.str(account, "patient_id"),
                    "patient_portal_login_id", M.str(account, "patient_portal_login_id"),
                    "portal_id", M.str(account, "portal_id"),
                    "username", M.str(account, "username"),
                    "device_id", deviceId == null ? "" : deviceId,
                    "keep_signed_in", keepSignedIn,
                    "created", now(),
                    "last_seen", now());
            sessions().add(s);
            return s;
        }
    }

    /** The open session with this token, or null. */
    public Map<String, Object> session(String token) {
        if (M.isBlank(token)) {
            return null;
        }
        return find("sessions", "token", token.trim());
    }

    /** Ends the session with this token; false when there was none. */
    public boolean closeSession(String token) {
        return remove("sessions", "token", token);
    }

    public List<Map<String, Object>> sessionsOf(String patientId) {
        return recordsOf("sessions", patientId);
    }

    // ---------------------------------------------------------------- record collections

    /** The live list stored under name (created empty when absent). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> collection(String name) {
        synchronized (root) {
            Object v = root.get(name);
            if (!(v instanceof List)) {
                v = new ArrayList<Object>();
                root.put(name, v);
            }
            return (List<Map<String, Object>>) v;
        }
    }

    /** The records of one patient (a new list holding the live records). */
    public List<Map<String, Object>> recordsOf(String name, String patientId) {
        synchronized (root) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : collection(name)) {
                if (patientId != null && patientId.equals(M.str(r, "patient_id"))) {
                    out.add(r);
                }
            }
            return out;
        }
    }

    /** The first record whose key equals value (exact text), or null. */
    public Map<String, Object> find(String name, String key, String value) {
        synchronized (root) {
            if (value == null) {
                return null;
            }
            for (Map<String, Object> r : collection(name)) {
                if (value.equals(M.str(r, key))) {
                    return r;
                }
            }
            return null;
        }
    }

    /** Appends a record and returns it. */
    public Map<String, Object> add(String name, Map<String, Object> record) {
        synchronized (root) {
            collection(name).add(record);
            return record;
        }
    }

    /** Removes the records whose key equals value; false when none matched. */
    public boolean remove(String name, String key, String value) {
        synchronized (root) {
            if (value == null) {
                return false;
            }
            boolean removed = false;
            for (Iterator<Map<String, Object>> it = collection(name).iterator(); it.hasNext(); ) {
                if (value.equals(M.str(it.next(), key))) {
                    it.remove();
                    removed = true;
                }
            }
            return removed;
        }
    }

    /** Next value of a counter (counters in the seed give the start), as text. */
    public String nextId(String counter) {
        synchronized (root) {
            Map<String, Object> counters = M.map(root, "counters");
            if (counters == null) {
                counters = M.of();
                root.put("counters", counters);
            }
            long next = M.num(counters, counter, 1000) + 1;
            counters.put(counter, next);
            return String.valueOf(next);
        }
    }

    // ---------------------------------------------------------------- mail and request log

    /** Mail the server "sent" (forgot password / username): to, subject, body, date. */
    public List<Map<String, Object>> outbox() {
        return collection("outbox");
    }

    public Map<String, Object> sendMail(String to, String subject, String body) {
        return add("outbox", M.of("to", to, "subject", subject, "body", body, "date", now()));
    }

    /**
     * The last requests the server answered: method, host, path, command, body (as parsed),
     * status, code. Oldest first, at most 500.
     */
    public List<Map<String, Object>> requestLog() {
        return collection("request_log");
    }

    void logRequest(Map<String, Object> entry) {
        synchronized (root) {
            List<Map<String, Object>> log = requestLog();
            log.add(entry);
            while (log.size() > REQUEST_LOG_MAX) {
                log.remove(0);
            }
        }
    }

    /** Host name of a URL text ("https://a.example/x" gives "a.example"). */
    public static String hostOf(String url) {
        try {
            String h = java.net.URI.create(url.trim()).getHost();
            return h == null ? "" : h;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
