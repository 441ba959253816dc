package clinicserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * What the server answers: commands of the command API (a POST whose JSON body names the
 * operation in COMMAND) and REST routes (method + path).
 */
public final class Registry {

    /** Whether a command needs an open login session (found by the token the request carries). */
    public enum Access {
        /** Answered without a session (registration, login, forgot password, theme). */
        PUBLIC,
        /** Needs a session; without a valid token it answers code -81 (the app ends the session). */
        SESSION
    }

    static final class Command {
        final String name;
        final Access access;
        final Handler handler;

        Command(String name, Access access, Handler handler) {
            this.name = name;
            this.access = access;
            this.handler = handler;
        }
    }

    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /** Registers a COMMAND name (upper case, as the app sends it). */
    public Registry command(String name, Access access, Handler handler) {
        if (commands.containsKey(name)) {
            throw new IllegalStateException("command registered twice: " + name);
        }
        commands.put(name, new Command(name, access, handler));
        return this;
    }

    /**
     * Registers a REST route. The path is matched against the request path with its empty
     * segments and the "mservices" / "apps.php" segments removed (see {@link Call#path()}), e.g.
     * route("GET", "api/care-portal/info", ...).
     */
    public Registry route(String method, String path, Handler handler) {
        String key = method.toUpperCase() + " " + Call.normalize(path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        routes.put(key, handler);
        return this;
    }

    Command command(String name) {
        return name == null ? null : commands.get(name.trim().toUpperCase());
    }

    Handler route(String method, String normalizedPath) {
        return routes.get(method.toUpperCase() + " " + normalizedPath);
    }

    public Set<String> commandNames() {
        return Collections.unmodifiableSet(commands.keySet());
    }

    public Set<String> routeKeys() {
        return Collections.unmodifiableSet(routes.keySet());
    }
}
