package clinicserver;

import java.security.SecureRandom;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * The video visit itself (com.ixmedex.telemedicine: TeleMedecineActivityMP, TeleMedicineActivity,
 * VisitService / TeleMedicineService): the visit's state lives in the "televisits" collection
 * (seed-televisit.json), one record per televisit appointment (schedule_id = the appointment's
 * tran_id): provider_id, api_key and session_id of the video service, status ("started" by the
 * provider, "ended" by either side), provider_status ("in_call", "waiting": left and may come back
 * within checkout_pending_time ms, "ended": finished the visit), patient_status, joins.
 *
 * <p>All commands post the SessionInfo attributes map (schedule_id, patient_id, token, device_id,
 * log_id, patient_portal_login_id, ...) plus COMMAND; the _MEETING variants (visits joined by
 * meeting id, FROM_MEETING) are answered alike and need a login session just the same.
 * <ul>
 * <li>JOIN_TELEVISIT[_MEETING]: JoinVisitResponseDao {api_key, session_id, session_token,
 * utc_time, checkout_pending_time}; a fresh session_token per join.
 * <li>END_TELEVISIT[_MEETING] (+session_id for IMSGO): the patient ends or leaves the visit.
 * <li>CHECK_END_TELEVISIT[_MEETING] (+emp_id, the provider whose stream dropped):
 * CheckEndResponseDao {connection_flag "D" ended / "W" waiting / "N", checkout_pending_time}.
 * <li>SEND_TELEVISIT_NOTIFICATION (schedule_id, is_televisit_meeting): tells the provider the
 * patient is in the waiting room ("televisit_notifications").
 * </ul>
 * Errors: -1 no such appointment of the patient, -2 not a televisit, -3 the provider has not
 * started the visit, -4 the visit has ended (the app shows this one without a title), -5 another
 * provider or video session than the visit's.
 */
public final class TelevisitVisitCommands implements Module {

    static final String TELEVISITS = "televisits";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Registry r) {
        for (String suffix : new String[] {"", "_MEETING"}) {
            r.command("JOIN_TELEVISIT" + suffix, Access.SESSION, TelevisitVisitCommands::join);
            r.command("END_TELEVISIT" + suffix, Access.SESSION, TelevisitVisitCommands::end);
            r.command("CHECK_END_TELEVISIT" + suffix, Access.SESSION, TelevisitVisitCommands::checkEnd);
        }
        r.command("SEND_TELEVISIT_NOTIFICATION", Access.SESSION, TelevisitVisitCommands::notifyProvider);
    }

    @Override
    public String seedFile() {
        return "seed-televisit.json";
    }

    /** The appointment and its televisit record, or the error the app is answered with. */
    private static final class Visit {
        Map<String, Object> appointment;
        Map<String, Object> televisit;
        Reply error;
    }

    private static Visit visit(Call c, boolean mustBeOpen) {
        Visit v = new Visit();
        Store store = c.store();
        String scheduleId = c.text("schedule_id");
        Map<String, Object> appt = store.find("appointments", "tran_id", scheduleId);
        if (appt == null || !M.eq(M.str(appt, "patient_id"), c.patientId())) {
            v.error = Reply.fail(-1, "The appointment for this televisit was not found.");
            return v;
        }
        if (!M.bool(appt, "is_televisit")) {
            v.error = Reply.fail(-2, "This appointment is not a televisit.");
            return v;
        }
        Map<String, Object> tv = store.find(TELEVISITS, "schedule_id", scheduleId);
        if (tv == null) {
            v.error = Reply.fail(-3, "Your provider has not started this televisit yet. Please try again in a few minutes.");
            return v;
        }
        if (mustBeOpen && (M.eq(M.str(tv, "status"), "ended") || M.eq(M.str(appt, "status"), "cancelled")
                || M.eq(M.str(appt, "status"), "completed"))) {
            v.error = Reply.fail(-4, "This televisit has ended.");
            return v;
        }
        v.appointment = appt;
        v.televisit = tv;
        return v;
    }

    private static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder("T1==");
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static Reply join(Call c) {
        Visit v = visit(c, true);
        if (v.error != null) {
            return v.error;
        }
        Map<String, Object> tv = v.televisit;
        String sessionToken = token();
        tv.put("patient_status", "joined");
        tv.put("patient_token", sessionToken);
        tv.put("patient_device_id", c.text("device_id"));
        tv.put("patient_joined", Store.now());
        tv.put("joins", M.num(tv, "joins", 0) + 1);
        v.appointment.put("televisit_in_progress", "Y");
        // A provider who stepped out gives the patient the rest of the wait; otherwise no countdown.
        String pending = M.eq(M.str(tv, "provider_status"), "waiting") ? M.text(tv, "checkout_pending_time") : "0";
        return Reply.ok(M.of(
                "api_key", M.text(tv, "api_key"),
                "session_id", M.text(tv, "session_id"),
                "session_token", sessionToken,
                "utc_time", Store.now(),
                "checkout_pending_time", pending.isEmpty() ? "0" : pending), "");
    }

    static Reply end(Call c) {
        Visit v = visit(c, true);
        if (v.error != null) {
            return v.error;
        }
        Map<String, Object> tv = v.televisit;
        String sessionId = c.text("session_id");
        if (!sessionId.isEmpty() && !sessionId.equals(M.text(tv, "session_id"))) {
            return Reply.fail(-5, "This video session does not belong to the televisit.");
        }
        tv.put("status", "ended");
        tv.put("ended_by", "patient");
        tv.put("ended", Store.now());
        tv.put("patient_status", "left");
        v.appointment.put("televisit_in_progress", "N");
        return Reply.ok(null, "The televisit has ended.");
    }

    static Reply checkEnd(Call c) {
        Visit v = visit(c, false);
        if (v.error != null) {
            return v.error;
        }
        Map<String, Object> tv = v.televisit;
        if (!M.text(tv, "provider_id").equals(c.text("emp_id"))) {
            return Reply.fail(-5, "This provider is not part of the televisit.");
        }
        String state = M.text(tv, "provider_status");
        String flag = M.eq(M.str(tv, "status"), "ended") || state.equalsIgnoreCase("ended") ? "D"
                : state.equalsIgnoreCase("waiting") ? "W" : "N";
        return Reply.ok(M.of("connection_flag", flag,
                "checkout_pending_time", flag.equals("W") ? M.text(tv, "checkout_pending_time") : "0"), "");
    }

    static Reply notifyProvider(Call c) {
        Visit v = visit(c, true);
        if (v.error != null) {
            return v.error;
        }
        Map<String, Object> n = c.store().add("televisit_notifications", M.of(
                "schedule_id", M.text(v.televisit, "schedule_id"),
                "patient_id", c.patientId(),
                "provider_id", M.text(v.televisit, "provider_id"),
                "is_televisit_meeting", c.text("is_televisit_meeting"),
                "text", "Your patient is waiting in the televisit.",
                "date", Store.now()));
        return Reply.ok(null, "Your provider has been told that you are waiting.");
    }
}
