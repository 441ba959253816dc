package clinicserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Allergy shots (shotschedule.api: UpcomingShotsApi, ShotHistoryApi), from seed-shots.json.
 *
 * <ul>
 * <li>GET_UPCOMING_SHOTS (UpcomingShotReqDao, no fields): one DmUpcomingShots per active schedule
 * of the patient ("shot_schedules": vaccine_id, office_id, min_wait, max_wait in days, shots).
 * The next shot's window runs from the last shot given for that vaccine ("allergy_shots") plus
 * min_wait to plus max_wait (from today when none was given yet). shot_status is 2 before the
 * window (due_days = days until it opens), 1 inside it, 0 after it; soonest window first.</li>
 * <li>GET_SHOT_HISTORY (ShotHistReqDao {vaccine_id}): the shots given, newest first, as
 * DmShotHistory, for that vaccine or, without vaccine_id, for all of them.</li>
 * </ul>
 * An empty list is code 1 with no data rows (the app shows its own "no shots" text).
 */
public final class ShotCommands implements Module {

    /** DmShotHistory reads unknown fields as errors: exactly these go out. */
    static final String[] HISTORY_KEYS = {
        "tran_id", "vaccine_id", "vaccine_name", "pn_id", "shot_date", "shot_time", "body_location", "volume",
        "inj_reaction", "concentration_id", "concentration_description", "color", "wheal", "reaction_type",
        "reaction_checked", "concentration_vial_no", "note", "given_by", "office_code", "office_name"};

    @Override
    public void register(Registry r) {
        r.command("GET_UPCOMING_SHOTS", Access.SESSION, ShotCommands::upcoming);
        r.command("GET_SHOT_HISTORY", Access.SESSION, ShotCommands::history);
    }

    @Override
    public String seedFile() {
        return "seed-shots.json";
    }

    static List<Map<String, Object>> shotsGiven(Store store, String patientId, String vaccineId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : store.recordsOf("allergy_shots", patientId)) {
            if (vaccineId.isEmpty() || vaccineId.equals(M.text(s, "vaccine_id"))) {
                out.add(s);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> s) -> M.text(s, "shot_date") + " " + M.text(s, "shot_time"))
                .reversed());
        return out;
    }

    static Reply upcoming(Call c) {
        Store store = c.store();
        Map<String, Object> profile = store.profile(c.account());
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sch : store.recordsOf("shot_schedules", c.patientId())) {
            if (!M.bool(sch, "active")) {
                continue;
            }
            List<Map<String, Object>> given = shotsGiven(store, c.patientId(), M.text(sch, "vaccine_id"));
            String lastShot = given.isEmpty() ? "" : M.text(given.get(0), "shot_date");
            LocalDate from = lastShot.isEmpty() ? today : LocalDate.parse(lastShot, Store.DATE);
            long minWait = M.num(sch, "min_wait", 0);
            long maxWait = M.num(sch, "max_wait", minWait);
            LocalDate start = lastShot.isEmpty() ? today : from.plusDays(minWait);
            LocalDate end = lastShot.isEmpty() ? today.plusDays(maxWait - minWait) : from.plusDays(maxWait);
            String status = today.isBefore(start) ? "2" : today.isAfter(end) ? "0" : "1";
            Map<String, Object> office = store.find("offices", "office_id", M.text(sch, "office_id"));
            Map<String, Object> row = M.of(
                    "shot_start_date", start.format(Store.DATE),
                    "shot_end_date", end.format(Store.DATE),
                    "due_days", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today, start))),
                    "days", lastShot.isEmpty() ? "0" : String.valueOf(ChronoUnit.DAYS.between(from, today)),
                    "shots", String.valueOf(given.size()),
                    "max_wait", String.valueOf(maxWait),
                    "min_wait", String.valueOf(minWait),
                    "shot_status", status,
                    "lastname", M.text(profile, "lastname"),
                    "firstname", M.text(profile, "firstname"),
                    "patient_no", M.text(profile, "patient_no"),
                    "patient_id", c.patientId(),
                    "last_shot_date", lastShot,
                    "office_code", M.text(office, "office_id"),
                    "office_name", M.text(office, "office_name"),
                    "office_id", M.text(office, "office_id"),
                    "office_address", M.text(office, "office_address"),
                    "active", "Y",
                    "office_phone", M.text(office, "office_phone1"));
            out.add(row);
        }
        out.sort(Comparator.comparing((Map<String, Object> r) -> M.text(r, "shot_start_date")));
        return Reply.ok(out, out.isEmpty() ? "No upcoming shots." : "");
    }

    static Reply history(Call c) {
        Store store = c.store();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : shotsGiven(store, c.patientId(), c.text("vaccine_id"))) {
            Map<String, Object> row = M.pick(s, HISTORY_KEYS);
            Map<String, Object> office = store.find("offices", "office_id", M.text(s, "office_id"));
            row.put("office_code", M.text(office, "office_id"));
            row.put("office_name", M.text(office, "office_name"));
            out.add(row);
        }
        return Reply.ok(out, out.isEmpty() ? "No shots given." : "");
    }
}
