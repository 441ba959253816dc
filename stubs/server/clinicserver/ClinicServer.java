package clinicserver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

/**
 * The clinic's backend, a small working replacement: one HTTPS server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1:443 that answers every host name the app calls, with one
 * in-memory {@link Store} seeded from {@code clinicserver/seed.json}.
 *
 * <h2>Start</h2>
 * From /work/main, with the server compiled (for instance by the Maven test compile, or
 * {@code javac -d /tmp/srv -cp "$(cat /tmp/cp.txt)" $(find stubs/server -name '*.java')}):
 * <pre>
 * java -cp "&lt;classes&gt;:&lt;jackson-databind, jackson-core, jackson-annotations jars&gt;" clinicserver.ClinicServer
 * </pre>
 * It needs root (port 443). A client JVM (the tests, a Java client) is pointed at it by:
 * <pre>
 * -Djdk.net.hosts.file=stubs/server/hosts
 * -Djavax.net.ssl.trustStore=stubs/server/clinicserver/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * </pre>
 * (paths relative to /work/main; both must be on the JVM command line, e.g. surefire's argLine:
 * InetAddress reads the hosts file once). curl: {@code --resolve HOST:443:127.0.0.1 --cacert
 * stubs/server/clinicserver/clinicserver.pem}.
 *
 * <h2>Tests</h2>
 * {@link #start()} / {@link #stop()} / {@link #reset()} / {@link #store()}, callable from any class
 * loader. The running server is a JVM-wide singleton: its state lives in the static fields of the
 * copy of this class loaded by the system class loader (or, when that loader cannot see this
 * class, by the loader of whoever started it first; later callers find it through the
 * "clinicserver-anchor" thread's context class loader). A Robolectric sandbox, whose class loader
 * loads test classes anew, therefore reaches the same server and store, without any
 * doNotAcquirePackage setting. {@link #store()} returns a {@link Store} view (of the caller's
 * loader) over the shared store tree, which holds JDK types only.
 *
 * <h2>Files</h2>
 * seed.json, server.p12, truststore.p12 (and clinicserver.pem for curl) are read from the
 * directory given by -Dclinicserver.dir, else from the class path (resource clinicserver/NAME),
 * else from stubs/server/clinicserver/ under the working directory or one of its parents.
 * Other settings: -Dclinicserver.port (443), -Dclinicserver.bind (127.0.0.1),
 * -Dclinicserver.storepass (changeit), -Dclinicserver.quiet=true (no request log on stderr).
 *
 * <h2>TLS material</h2>
 * Made with keytool (in stubs/server/clinicserver; SAN = every name in stubs/server/hosts):
 * <pre>
 * SAN="dns:localhost,dns:secure-api.patientportal.example,dns:secure-api.clinic-service.example,\
 * dns:secure-api.portal.example,dns:secure-api.example,dns:api.portal.example,dns:api.service.example,\
 * dns:api.rx-gateway.example,dns:secure-api.ehr-vendor.example,dns:portal.customer-clinic.example,\
 * dns:policies.example,dns:portal.sunrise-clinic.example,dns:auth.sunrise-clinic.example,\
 * dns:records.sunrise-clinic.example,dns:*.sunrise-clinic.example,ip:127.0.0.1"
 * keytool -genkeypair -alias clinicserver -keyalg RSA -keysize 2048 -validity 7300 \
 *   -dname "CN=clinicserver.example, O=Clinic Server Stub" -ext "SAN=$SAN" -ext "EKU=serverAuth" \
 *   -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
 * keytool -exportcert -alias clinicserver -keystore server.p12 -storepass changeit -rfc -file clinicserver.pem
 * keytool -importcert -noprompt -alias clinicserver -file clinicserver.pem \
 *   -keystore truststore.p12 -storetype PKCS12 -storepass changeit
 * </pre>
 *
 * <h2>What it answers</h2>
 * REST routes by path (the path with "mservices" and "apps.php" segments removed, see
 * {@link Call#normalize}), else the command API: any POST whose JSON body has COMMAND, whatever
 * its path (the app's interceptors post it to "/", "/mservices/apps.php" ...). Commands and
 * routes are registered by the {@link Module}s in {@link #MODULES}, one class per area, each
 * listed there. A command that needs a session and carries no valid token
 * answers code -81; an unknown command answers code -99.
 */
public final class ClinicServer {

    /** The areas of the backend; each registers its commands and routes. */
    static final Module[] MODULES = {
        new RegistrationCommands(),
        new LoginCommands(),
        new DashboardCommands(),
        new NotificationCommands(),
        new HealthRecordCommands(),
        new PhotoCommands(),
        new TelevisitVisitCommands(),
        new PrescriptionCommands(),
        new DocumentCommands(),
        new SettingsCommands(),
        new MessageCommands(),
        new ShotCommands(),
        new ArtCalendarCommands(),
        new VisitCommands(),
        new AppointmentCommands(),
        new PaymentCommands(),
        new TelevisitCommands(),
        new AuthRefCommands(),
    };

    /** Every host name the app calls (the same list as stubs/server/hosts and the certificate). */
    public static final String[] HOSTS = {
        "secure-api.patientportal.example", "secure-api.clinic-service.example", "secure-api.portal.example",
        "secure-api.example", "api.portal.example", "api.service.example", "api.rx-gateway.example",
        "secure-api.ehr-vendor.example", "portal.customer-clinic.example", "policies.example",
        "portal.sunrise-clinic.example", "auth.sunrise-clinic.example", "records.sunrise-clinic.example"};

    private static final String NAME = "clinicserver.ClinicServer";
    private static final String RESOURCE = "clinicserver/ClinicServer.class";
    private static final String ANCHOR = "clinicserver-anchor";
    static final ObjectMapper JSON = new ObjectMapper();

    // State of the running server: meaningful only in the canonical copy of this class.
    private static Map<String, Object> root;
    private static Registry registry;
    private static HttpsServer server;
    private static ExecutorService pool;
    private static Thread anchor;
    private static volatile boolean running;

    private ClinicServer() {
    }

    // ================================================================== public API

    /** Starts the server (seeded from seed.json) unless it already runs in this JVM. */
    public static void start() {
        Class<?> c = canonical();
        if (c != ClinicServer.class) {
            invoke(c, "start");
            return;
        }
        startHere();
    }

    /** Stops the server; the store stays readable until the next start(). */
    public static void stop() {
        Class<?> c = canonical();
        if (c != ClinicServer.class) {
            invoke(c, "stop");
            return;
        }
        stopHere();
    }

    /** Puts the store back to the seed (sessions, mail and request log cleared too). */
    public static void reset() {
        Class<?> c = canonical();
        if (c != ClinicServer.class) {
            invoke(c, "reset");
            return;
        }
        synchronized (ClinicServer.class) {
            if (root == null) {
                root = new LinkedHashMap<>();
            }
            synchronized (root) {
                Map<String, Object> fresh = loadSeed();
                root.clear();
                root.putAll(fresh);
            }
        }
    }

    /** The store of the running server, as a view in the caller's class loader. */
    @SuppressWarnings("unchecked")
    public static Store store() {
        Class<?> c = canonical();
        Map<String, Object> r = c == ClinicServer.class ? root : (Map<String, Object>) invoke(c, "storeRoot");
        return new Store(r);
    }

    /** The shared store tree (JDK types only); used across class loaders by {@link #store()}. */
    public static Map<String, Object> storeRoot() {
        Class<?> c = canonical();
        if (c != ClinicServer.class) {
            @SuppressWarnings("unchecked")
            Map<String, Object> r = (Map<String, Object>) invoke(c, "storeRoot");
            return r;
        }
        return root;
    }

    public static boolean isRunning() {
        Class<?> c = canonical();
        if (c != ClinicServer.class) {
            return (Boolean) invoke(c, "isRunning");
        }
        return running;
    }

    /** The port it listens on (443 unless -Dclinicserver.port). */
    public static int port() {
        return Integer.getInteger("clinicserver.port", 443);
    }

    /** The command names the server answers. */
    public static List<String> commands() {
        Registry r = new Registry();
        for (Module m : MODULES) {
            m.register(r);
        }
        return new ArrayList<>(r.commandNames());
    }

    /** Starts the server and keeps it running until the JVM is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(ClinicServer::stop, "clinicserver-shutdown"));
        Store s = store();
        Map<String, Object> account = s.accounts().isEmpty() ? M.of() : s.accounts().get(0);
        Map<String, Object> clinic = s.clinics().isEmpty() ? M.of() : s.clinics().get(0);
        System.err.println("clinicserver: https://" + System.getProperty("clinicserver.bind", "127.0.0.1") + ":" + port()
                + " for " + String.join(", ", HOSTS));
        System.err.println("clinicserver: clinic code " + M.str(clinic, "clinic_code") + " / portal id "
                + M.str(clinic, "portal_id") + ", login " + M.str(account, "username") + " / " + M.str(account, "password"));
        System.err.println("clinicserver: commands " + commands());
        new CountDownLatch(1).await();
    }

    // ================================================================== singleton across class loaders

    /** The copy of this class that holds (or will hold) the running server. */
    private static Class<?> canonical() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (ANCHOR.equals(t.getName()) && t.isAlive() && t.getContextClassLoader() != null) {
                try {
                    return Class.forName(NAME, true, t.getContextClassLoader());
                } catch (ClassNotFoundException e) {
                    // not that loader after all: fall through
                }
            }
        }
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (ClinicServer.class.getClassLoader() != system && system.getResource(RESOURCE) != null) {
            try {
                return Class.forName(NAME, true, system);
            } catch (ClassNotFoundException | LinkageError e) {
                // use this copy
            }
        }
        return ClinicServer.class;
    }

    private static Object invoke(Class<?> c, String method) {
        try {
            return c.getMethod(method).invoke(null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================== start / stop

    private static synchronized void startHere() {
        if (running) {
            return;
        }
        try {
            reset();
            Registry r = new Registry();
            r.route("GET", "", ClinicServer::status);
            for (Module m : MODULES) {
                m.register(r);
            }
            registry = r;

            char[] pass = System.getProperty("clinicserver.storepass", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = open("server.p12")) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            String bind = System.getProperty("clinicserver.bind", "127.0.0.1");
            HttpsServer s = HttpsServer.create(new InetSocketAddress(bind, port()), 64);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl) {
                @Override
                public void configure(HttpsParameters params) {
                    SSLParameters p = getSSLContext().getDefaultSSLParameters();
                    p.setProtocols(new String[] {"TLSv1.3", "TLSv1.2"});
                    params.setSSLParameters(p);
                }
            });
            s.createContext("/", ClinicServer::handle);
            AtomicInteger n = new AtomicInteger();
            ClassLoader own = ClinicServer.class.getClassLoader();
            pool = Executors.newFixedThreadPool(8, task -> {
                Thread t = new Thread(task, "clinicserver-worker-" + n.incrementAndGet());
                t.setDaemon(true);
                t.setContextClassLoader(own);
                return t;
            });
            s.setExecutor(pool);
            s.start();
            server = s;
            running = true;
            anchor = new Thread(() -> {
                while (running) {
                    LockSupport.park();
                }
            }, ANCHOR);
            anchor.setDaemon(true);
            anchor.setContextClassLoader(own);
            anchor.start();
        } catch (Exception e) {
            stopHere();
            throw new IllegalStateException("clinic server failed to start: " + e, e);
        }
    }

    private static synchronized void stopHere() {
        running = false;
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            try {
                pool.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            pool = null;
        }
        if (anchor != null) {
            LockSupport.unpark(anchor);
            anchor = null;
        }
    }

    // ================================================================== seed and files

    /** Opens one of the server's files (see the class comment for where it looks). */
    static InputStream open(String name) throws IOException {
        String dir = System.getProperty("clinicserver.dir");
        if (dir != null && Files.isRegularFile(Paths.get(dir, name))) {
            return Files.newInputStream(Paths.get(dir, name));
        }
        InputStream in = ClinicServer.class.getResourceAsStream(name);
        if (in != null) {
            return in;
        }
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path p = d.resolve("stubs").resolve("server").resolve("clinicserver").resolve(name);
            if (Files.isRegularFile(p)) {
                return Files.newInputStream(p);
            }
        }
        throw new FileNotFoundException("clinicserver: " + name + " not found (set -Dclinicserver.dir)");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadSeed() {
        try (InputStream in = open("seed.json")) {
            Map<String, Object> seed = JSON.readValue(in, LinkedHashMap.class);
            seed.remove("_comment");
            for (Module m : MODULES) {
                if (m.seedFile() != null) {
                    try (InputStream more = open(m.seedFile())) {
                        Map<String, Object> area = JSON.readValue(more, LinkedHashMap.class);
                        area.remove("_comment");
                        seed.putAll(area);
                    }
                }
            }
            return (Map<String, Object>) resolveDates(seed);
        } catch (IOException e) {
            throw new IllegalStateException("clinicserver: cannot read seed.json: " + e, e);
        }
    }

    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?");
    private static final Pattern NOW = Pattern.compile("@now(?:([+-]\\d+)([mhd]))?");

    /** Replaces "@today[+-N]" and "@now[+-N(m|h|d)]" strings by dates (see seed.json). */
    @SuppressWarnings("unchecked")
    private static Object resolveDates(Object v) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                e.setValue(resolveDates(e.getValue()));
            }
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) {
                l.set(i, resolveDates(l.get(i)));
            }
        } else if (v instanceof String) {
            Matcher t = TODAY.matcher((String) v);
            if (t.matches()) {
                long days = t.group(1) == null ? 0 : Long.parseLong(t.group(1));
                return LocalDate.now().plusDays(days).format(Store.DATE);
            }
            Matcher n = NOW.matcher((String) v);
            if (n.matches()) {
                LocalDateTime now = LocalDateTime.now().withNano(0);
                if (n.group(1) != null) {
                    long k = Long.parseLong(n.group(1));
                    now = n.group(2).equals("m") ? now.plusMinutes(k) : n.group(2).equals("h") ? now.plusHours(k) : now.plusDays(k);
                }
                return now.format(Store.DATE_TIME);
            }
        }
        return v;
    }

    // ================================================================== requests

    private static Reply status(Call c) {
        return Reply.json(200, M.of("server", "clinicserver", "hosts", List.of(HOSTS),
                "commands", registry.commandNames(), "routes", registry.routeKeys()));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":") && !host.startsWith("[")) {
            host = host.substring(0, host.indexOf(':'));
        }
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        Map<String, String> query = parseQuery(uri.getRawQuery());
        Map<String, Object> body = parseBody(raw, ex.getRequestHeaders().getFirst("Content-Type"));
        Store store = new Store(root);
        Call call = new Call(method, host, uri.getPath(), query, ex.getRequestHeaders(), body, raw, store);

        Reply reply;
        String command = null;
        synchronized (root) {
            try {
                Handler route = registry.route(method, call.path());
                if (route != null) {
                    reply = route.handle(call);
                } else if (method.equals("POST") && M.str(body, "COMMAND") != null) {
                    command = M.str(body, "COMMAND").trim().toUpperCase();
                    reply = dispatch(command, call);
                } else {
                    reply = Reply.json(404, M.of("code", "-404", "description",
                            "No route for " + method + " " + uri.getPath()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.httpFail(500, -1, "Server error: " + e);
            }
            store.logRequest(M.of("time", Store.now(), "method", method, "host", host, "path", uri.getPath(),
                    "query", query, "command", command, "body", body, "status", reply.status, "code", reply.code));
        }
        byte[] out;
        String type;
        if (reply.kind == Reply.Kind.BODY) {
            out = reply.bytes;
            type = reply.contentType;
        } else {
            Object json = reply.data;
            if (reply.kind == Reply.Kind.ENVELOPE) {
                Map<String, Object> clinic;
                synchronized (root) {
                    clinic = call.clinic();
                }
                json = M.of("code", reply.code, "description", reply.description == null ? "" : reply.description,
                        "patientapp_build_version", M.text(clinic, "version"), "data", reply.data);
            }
            out = JSON.writeValueAsBytes(json);
            type = "application/json; charset=utf-8";
        }
        if (!Boolean.getBoolean("clinicserver.quiet")) {
            System.err.println("clinicserver: " + method + " " + host + uri.getPath()
                    + (command == null ? "" : " " + command) + " -> " + reply.status
                    + (reply.code == null ? "" : " code " + reply.code));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static Reply dispatch(String command, Call call) throws Exception {
        Registry.Command cmd = registry.command(command);
        if (cmd == null) {
            return Reply.fail(-99, "Unknown command " + command + ".");
        }
        if (cmd.access == Registry.Access.SESSION) {
            Map<String, Object> session = call.store().session(call.token());
            if (session == null) {
                return Reply.fail(-81, "Your session has expired. Please log in again.");
            }
            session.put("last_seen", Store.now());
            call.session(session);
        }
        return cmd.handler.handle(call);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parseBody(byte[] raw, String contentType) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                return JSON.readValue(text, LinkedHashMap.class);
            } catch (IOException e) {
                return new LinkedHashMap<>();
            }
        }
        if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            return new LinkedHashMap<>(parseQuery(text));
        }
        return new LinkedHashMap<>();
    }
}
