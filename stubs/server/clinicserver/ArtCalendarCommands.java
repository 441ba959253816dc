package clinicserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * The ART (fertility treatment) calendar (artcalendar.api.ArtCalendarApi), from
 * seed-artcalendar.json: the patient's cycles ("art_cycles"), each cycle's calendars
 * ("art_calendars") and the calendar's days ("art_calendar_days": instruction, appointment,
 * prescription on an instruction_date).
 *
 * <ul>
 * <li>GET_ART_CYCLE (ArtCycleRequestDao, no fields set): the cycles as DmArtCycle, newest
 * first.</li>
 * <li>GET_ART_CALENDAR (ArtCalenderRequestDao {cycle_id}): that cycle's calendars as
 * DmArtCalender {calendar_id, from_date, display_data}.</li>
 * <li>GET_ART_CALENDAR_DATA (CalenderDataRequestDao {calendar_id, from_date, to_date}): the
 * calendar's days in that range, by date, as DmCalender; cycle_day counts from the cycle's start
 * (day 1).</li>
 * </ul>
 * Lists may be empty (code 1): the app turns an empty list into its own "no data" text.
 */
public final class ArtCalendarCommands implements Module {

    @Override
    public void register(Registry r) {
        r.command("GET_ART_CYCLE", Access.SESSION, ArtCalendarCommands::cycles);
        r.command("GET_ART_CALENDAR", Access.SESSION, ArtCalendarCommands::calendars);
        r.command("GET_ART_CALENDAR_DATA", Access.SESSION, ArtCalendarCommands::calendarData);
    }

    @Override
    public String seedFile() {
        return "seed-artcalendar.json";
    }

    static Map<String, Object> cycle(Store store, String patientId, String cycleId) {
        for (Map<String, Object> cy : store.recordsOf("art_cycles", patientId)) {
            if (cycleId.equals(M.text(cy, "cycle_id"))) {
                return cy;
            }
        }
        return null;
    }

    static Reply cycles(Call c) {
        List<Map<String, Object>> all = c.store().recordsOf("art_cycles", c.patientId());
        all.sort(Comparator.comparing((Map<String, Object> cy) -> M.text(cy, "cycle_start_date")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cy : all) {
            String active = M.bool(cy, "active") ? "Active" : "Completed";
            out.add(M.of(
                    "cycle_id", M.text(cy, "cycle_id"),
                    "cycle_status", active,
                    "cycle_type_description", M.text(cy, "cycle_type"),
                    "display_data", M.text(cy, "cycle_type") + " (" + active + ")",
                    "status", M.bool(cy, "active") ? "1" : "0"));
        }
        return Reply.ok(out, out.isEmpty() ? "No cycles found." : "");
    }

    static Reply calendars(Call c) {
        String cycleId = c.text("cycle_id");
        if (cycle(c.store(), c.patientId(), cycleId) == null) {
            return Reply.fail(-1, "Cycle " + cycleId + " not found.");
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> cal : c.store().collection("art_calendars")) {
            if (cycleId.equals(M.text(cal, "cycle_id"))) {
                out.add(M.of(
                        "calendar_id", M.text(cal, "calendar_id"),
                        "from_date", M.text(cal, "from_date"),
                        "display_data", M.text(cal, "calendar_name")));
            }
        }
        return Reply.ok(out, out.isEmpty() ? "No calendars for this cycle." : "");
    }

    static Reply calendarData(Call c) {
        Store store = c.store();
        String calendarId = c.text("calendar_id");
        Map<String, Object> cal = store.find("art_calendars", "calendar_id", calendarId);
        Map<String, Object> cy = cal == null ? null : cycle(store, c.patientId(), M.text(cal, "cycle_id"));
        if (cy == null) {
            return Reply.fail(-1, "Calendar " + calendarId + " not found.");
        }
        String from = c.text("from_date");
        String to = c.text("to_date");
        try {
            LocalDate.parse(from, Store.DATE);
            LocalDate.parse(to, Store.DATE);
        } catch (DateTimeParseException e) {
            return Reply.fail(-1, "from_date and to_date must be yyyy-MM-dd.");
        }
        LocalDate cycleStart = LocalDate.parse(M.text(cy, "cycle_start_date"), Store.DATE);
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map<String, Object> d : store.collection("art_calendar_days")) {
            String date = M.text(d, "instruction_date");
            if (calendarId.equals(M.text(d, "calendar_id")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                days.add(d);
            }
        }
        days.sort(Comparator.comparing((Map<String, Object> d) -> M.text(d, "instruction_date")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : days) {
            LocalDate date = LocalDate.parse(M.text(d, "instruction_date"), Store.DATE);
            out.add(M.of(
                    "appointment", M.text(d, "appointment"),
                    "cycle_day", String.valueOf(ChronoUnit.DAYS.between(cycleStart, date) + 1),
                    "cycle_end_date", M.text(cy, "cycle_end_date"),
                    "cycle_start_date", M.text(cy, "cycle_start_date"),
                    "dayname", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                    "instruction", M.text(d, "instruction"),
                    "instruction_date", M.text(d, "instruction_date"),
                    "le_show_presc", M.text(d, "prescription").isEmpty() ? "0" : "1",
                    "patient_id", c.patientId(),
                    "prescription", M.text(d, "prescription"),
                    "start_date_colname", "cycle_start_date",
                    "tran_id_list", M.text(d, "day_id")));
        }
        return Reply.ok(out, out.isEmpty() ? "No calendar entries in this period." : "");
    }
}
