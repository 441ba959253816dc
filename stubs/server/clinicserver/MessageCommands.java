package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * Messages between the patient and the clinic (messages.api: MessageListApi, SetMessageReadApi,
 * SendMessageApi), on the "messages" collection of seed.json (records: id, patient_id, folder
 * received|sent, list_subject, msg, cdate "yyyy-MM-dd HH:mm:ss", from_name, for_ims_user,
 * is_read, is_private).
 *
 * <ul>
 * <li>GET_MESSAGE_LIST (MessageRequestDao {start, record_per_page}): one page of each folder, newest
 * first, as MessageResponseDao {show_button, unread_received_count, received_messages,
 * sent_messages}; start is the 1-based number of the page's first record. An empty page is still
 * code 1 (the app shows its own "no messages").</li>
 * <li>SET_MESSAGE_READ (SetMessageReadRequestDao {id}): marks a received message read.</li>
 * <li>SAVE_MESSAGE (SendMessageRequestDao {message, for_ims_user, is_private}): files a sent
 * message; the text the patient typed in the subject field arrives as for_ims_user.</li>
 * </ul>
 */
public final class MessageCommands implements Module {

    @Override
    public void register(Registry r) {
        r.command("GET_MESSAGE_LIST", Access.SESSION, MessageCommands::list);
        r.command("SET_MESSAGE_READ", Access.SESSION, MessageCommands::setRead);
        r.command("SAVE_MESSAGE", Access.SESSION, MessageCommands::save);
    }

    static List<Map<String, Object>> folder(Store store, String patientId, String folder) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.recordsOf("messages", patientId)) {
            if (M.eq(M.str(m, "folder"), folder)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> M.text(m, "cdate"))
                .thenComparing(m -> M.num(m, "id", 0)).reversed());
        return out;
    }

    /** A message as MessageResponseDao.Messages: cdate "yyyy-MM-dd", message_time "HH:mm:ss". */
    static Map<String, Object> view(Map<String, Object> m) {
        String when = M.text(m, "cdate");
        boolean received = M.eq(M.str(m, "folder"), "received");
        String party = received ? M.text(m, "from_name") : M.text(m, "for_ims_user");
        if (party.isEmpty()) {
            party = M.text(m, "list_subject");
        }
        return M.of(
                "id", M.text(m, "id"),
                "cdate", when.length() >= 10 ? when.substring(0, 10) : when,
                "message_time", when.length() >= 19 ? when.substring(11, 19) : "00:00:00",
                "list_subject", M.text(m, "list_subject"),
                "msg", M.text(m, "msg"),
                "msgimg", Views.unread(m) ? "unread" : "read",
                "tablename", "messages",
                "messagetype", received ? "1" : "2",
                "for_ims_user", party);
    }

    static List<Object> page(List<Map<String, Object>> all, long start, long perPage) {
        List<Object> out = new ArrayList<>();
        for (long i = start - 1; i >= 0 && i < all.size() && i < start - 1 + perPage; i++) {
            out.add(view(all.get((int) i)));
        }
        return out;
    }

    static Reply list(Call c) {
        long start = Math.max(1, M.num(c.body(), "start", 1));
        long perPage = M.num(c.body(), "record_per_page", 20);
        if (perPage <= 0) {
            perPage = 20;
        }
        List<Map<String, Object>> received = folder(c.store(), c.patientId(), "received");
        List<Map<String, Object>> sent = folder(c.store(), c.patientId(), "sent");
        int unread = 0;
        for (Map<String, Object> m : received) {
            if (Views.unread(m)) {
                unread++;
            }
        }
        return Reply.ok(M.of(
                "show_button", "Y",
                "unread_received_count", String.valueOf(unread),
                "received_messages", page(received, start, perPage),
                "sent_messages", page(sent, start, perPage)), "");
    }

    static Reply setRead(Call c) {
        String id = c.text("id");
        for (Map<String, Object> m : folder(c.store(), c.patientId(), "received")) {
            if (id.equals(M.text(m, "id"))) {
                m.put("is_read", "Y");
                return Reply.ok("read", "Message marked as read.");
            }
        }
        return Reply.fail(-1, "Message " + id + " not found.");
    }

    static Reply save(Call c) {
        String message = c.text("message");
        if (message.isEmpty()) {
            return Reply.fail(-1, "Please enter a message.");
        }
        String subject = c.text("for_ims_user");
        String id = c.store().nextId("message_id");
        Map<String, Object> profile = c.store().profile(c.account());
        String name = (M.text(profile, "firstname") + " " + M.text(profile, "lastname")).trim();
        c.store().add("messages", M.of(
                "id", id,
                "patient_id", c.patientId(),
                "folder", "sent",
                "list_subject", subject,
                "msg", message,
                "cdate", Store.now(),
                "from_name", name,
                "for_ims_user", subject,
                "is_read", "Y",
                "is_private", M.eq(c.text("is_private"), "Y") ? "Y" : "N"));
        return Reply.ok(id, "Your message has been sent.");
    }
}
