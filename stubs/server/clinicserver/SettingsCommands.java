package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * The settings screens' own calls. The auto-logout time (UPDATE_SETTINGS, SettingsRequestDao
 * {setting_name: CHANGE_IDLE_TIME, idle_time: minutes}, answers ResponseObject&lt;String&gt;): the
 * minutes must be one of the clinic's choices (settings_options) and are kept on the account as
 * auto_logout_time_in_min. The email / SMS subscriptions (GET_SUBSCRIPTION_LIST, answers
 * GetSubscriptionsResponseDao {module_message, subscription_list: [SubscriptionsItem]};
 * UPDATE_SUBSCRIPTION_LIST {update_array: [{ref_type: the row's rec_id, tran_id, service_type:
 * email|sms, value: Y|N}]}, answers the changed rows): a row takes email when other_value_1 is B or
 * E and SMS when it is B or S. Change password / username are in {@link LoginCommands}, the push
 * preference in {@link NotificationCommands}.
 */
public final class SettingsCommands implements Module {

    static final String[] SUBSCRIPTION_KEYS = {
        "rec_type", "other_tran_id", "description", "rec_id", "seq_no", "other_value_1", "other_value_2",
        "tran_id", "email", "sms", "patient_id", "sync", "ref_type"};

    @Override
    public void register(Registry r) {
        r.command("UPDATE_SETTINGS", Access.SESSION, SettingsCommands::updateSettings);
        r.command("GET_SUBSCRIPTION_LIST", Access.SESSION, SettingsCommands::subscriptions);
        r.command("UPDATE_SUBSCRIPTION_LIST", Access.SESSION, SettingsCommands::updateSubscriptions);
    }

    @Override
    public String seedFile() {
        return "seed-settings.json";
    }

    // ------------------------------------------------------------------ UPDATE_SETTINGS

    static Reply updateSettings(Call c) {
        Map<String, Object> account = c.account();
        String setting = c.text("setting_name");
        if (!setting.equalsIgnoreCase("CHANGE_IDLE_TIME")) {
            return Reply.fail(-1, "Unknown setting " + setting + ".");
        }
        String idle = c.text("idle_time");
        Map<String, Object> options = c.store().find("settings_options", "portal_id", M.str(account, "portal_id"));
        List<String> allowed = new ArrayList<>();
        for (Object o : M.list(options, "idle_times")) {
            allowed.add(String.valueOf(o).trim());
        }
        if (!allowed.contains(idle)) {
            return Reply.fail(-1, "Choose an auto logout time of " + String.join(", ", allowed) + " minutes.");
        }
        account.put("auto_logout_time_in_min", idle);
        return Reply.ok("", "You will be logged out after " + idle + " minutes without activity.");
    }

    // ------------------------------------------------------------------ subscriptions

    static List<Map<String, Object>> rows(Call c) {
        List<Map<String, Object>> rows = c.store().recordsOf("subscriptions", c.patientId());
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> M.num(r, "seq_no", 0)));
        return rows;
    }

    static Reply subscriptions(Call c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows(c)) {
            list.add(M.pick(r, SUBSCRIPTION_KEYS));
        }
        Map<String, Object> clinic = c.clinic();
        Map<String, Object> message = c.store().find("subscription_messages", "portal_id", M.str(clinic, "portal_id"));
        return Reply.ok(M.of("module_message", M.text(message, "module_message"), "subscription_list", list),
                list.isEmpty() ? "You have no subscriptions to manage." : "");
    }

    static boolean takes(Map<String, Object> row, String serviceType) {
        String kind = M.text(row, "other_value_1").toUpperCase();
        return kind.equals("B") || (serviceType.equals("email") && kind.equals("E"))
                || (serviceType.equals("sms") && kind.equals("S"));
    }

    static Reply updateSubscriptions(Call c) {
        List<Map<String, Object>> rows = rows(c);
        List<Map<String, Object>> updates = M.maps(c.body(), "update_array");
        List<Object[]> changes = new ArrayList<>();
        // Every entry is checked before any is applied, so a bad entry changes nothing.
        for (Map<String, Object> u : updates) {
            String recId = M.text(u, "ref_type");
            String tranId = M.text(u, "tran_id");
            String service = M.text(u, "service_type").toLowerCase();
            String value = M.text(u, "value").toUpperCase();
            Map<String, Object> row = null;
            for (Map<String, Object> r : rows) {
                if (recId.equals(M.text(r, "rec_id")) && (tranId.isEmpty() || tranId.equals(M.text(r, "tran_id")))) {
                    row = r;
                }
            }
            if (row == null) {
                return Reply.fail(-1, "Subscription " + recId + " was not found.");
            }
            if (!service.equals("email") && !service.equals("sms")) {
                return Reply.fail(-1, "Unknown service type " + service + ".");
            }
            if (!takes(row, service)) {
                return Reply.fail(-1, M.text(row, "description") + " is not sent by " + (service.equals("sms") ? "SMS" : "email") + ".");
            }
            if (!value.equals("Y") && !value.equals("N")) {
                return Reply.fail(-1, "The value must be Y or N.");
            }
            changes.add(new Object[] {row, service, value});
        }
        List<Object> changed = new ArrayList<>();
        for (Object[] ch : changes) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) ch[0];
            row.put((String) ch[1], ch[2]);
            row.put("updated", Store.now());
            if (!changed.contains(row)) {
                changed.add(row);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Object r : changed) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) r;
            out.add(M.pick(row, SUBSCRIPTION_KEYS));
        }
        return Reply.ok(out, "Your subscription preferences have been saved.");
    }
}
