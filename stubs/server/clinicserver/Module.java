package clinicserver;

/**
 * One area of the backend (registration, login, dashboard, notifications, ...): it registers its
 * commands and REST routes. Each area has its own class implementing this, listed in
 * {@link ClinicServer#MODULES}.
 */
public interface Module {
    void register(Registry registry);

    /**
     * The area's own seed file beside seed.json (e.g. "seed-messages.json"), whose top-level
     * collections are added to the store, or null.
     */
    default String seedFile() {
        return null;
    }
}
