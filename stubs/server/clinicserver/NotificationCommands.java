package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Notifications (notification.api.NotificationApi): the list with paging (GET_NOTIFICATION_LIST,
 * {page, record_per_page}, answers List&lt;GetNotificationListResponseDao&gt;, newest first, code 0
 * for an empty page), mark as read (UPDATE_NOTIFICATIONS_AS_READ {last_notification_id,
 * last_notification_datetime}: that notification and all older ones), mark as opened
 * (UPDATE_NOTIFICATIONS_AS_OPENED {notification_ids}) and the push preference
 * (UPDATE_PUSH_NOTIFICATION_PREFERENCE {enable_push_notification: Y/N}). The unread counts are in
 * the login answer's unread_count (see {@link Views#counts}).
 */
public final class NotificationCommands implements Module {

    @Override
    public void register(Registry r) {
        r.command("GET_NOTIFICATION_LIST", Access.SESSION, NotificationCommands::list);
        r.command("UPDATE_NOTIFICATIONS_AS_READ", Access.SESSION, NotificationCommands::markRead);
        r.command("UPDATE_NOTIFICATIONS_AS_OPENED", Access.SESSION, NotificationCommands::markOpened);
        r.command("UPDATE_PUSH_NOTIFICATION_PREFERENCE", Access.SESSION, NotificationCommands::pushPreference);
    }

    static List<Map<String, Object>> newestFirst(Store store, String patientId) {
        List<Map<String, Object>> all = store.recordsOf("notifications", patientId);
        all.sort(Comparator.comparing((Map<String, Object> n) -> M.text(n, "notification_datetime"))
                .thenComparing(n -> M.num(n, "notification_id", 0)).reversed());
        return all;
    }

    static Reply list(Call c) {
        long page = Math.max(1, M.num(c.body(), "page", 1));
        long perPage = M.num(c.body(), "record_per_page", 20);
        if (perPage <= 0) {
            perPage = 20;
        }
        List<Map<String, Object>> all = newestFirst(c.store(), c.patientId());
        List<Object> out = new ArrayList<>();
        for (long i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
            out.add(Views.notification(all.get((int) i)));
        }
        if (out.isEmpty()) {
            return Reply.fail(0, page == 1 ? "No notifications found." : "No more notifications.");
        }
        return Reply.ok(out, "");
    }

    static Reply markRead(Call c) {
        List<Map<String, Object>> all = newestFirst(c.store(), c.patientId());
        String lastId = c.text("last_notification_id");
        String lastTime = c.text("last_notification_datetime");
        if (!lastId.isEmpty()) {
            Map<String, Object> last = null;
            for (Map<String, Object> n : all) {
                if (lastId.equals(M.text(n, "notification_id"))) {
                    last = n;
                }
            }
            if (last == null) {
                return Reply.fail(-1, "Notification " + lastId + " not found.");
            }
            lastTime = M.text(last, "notification_datetime");
        }
        int marked = 0;
        for (Map<String, Object> n : all) {
            if ((lastTime.isEmpty() || M.text(n, "notification_datetime").compareTo(lastTime) <= 0) && Views.unread(n)) {
                n.put("is_read", "Y");
                marked++;
            }
        }
        return Reply.ok(null, marked + " notification(s) marked as read.");
    }

    static Reply markOpened(Call c) {
        int opened = 0;
        for (Object id : c.list("notification_ids")) {
            for (Map<String, Object> n : c.store().recordsOf("notifications", c.patientId())) {
                if (String.valueOf(id).trim().equals(M.text(n, "notification_id"))) {
                    n.put("is_opened", "Y");
                    n.put("is_read", "Y");
                    opened++;
                }
            }
        }
        if (opened == 0) {
            return Reply.fail(-1, "No matching notifications.");
        }
        return Reply.ok(null, opened + " notification(s) opened.");
    }

    static Reply pushPreference(Call c) {
        String v = c.text("enable_push_notification").toUpperCase();
        if (!v.equals("Y") && !v.equals("N")) {
            return Reply.fail(-1, "enable_push_notification must be Y or N.");
        }
        c.account().put("push_enabled", v);
        return Reply.ok(null, v.equals("Y") ? "Push notifications enabled." : "Push notifications disabled.");
    }
}
