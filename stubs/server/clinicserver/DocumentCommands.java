package clinicserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import clinicserver.Registry.Access;

/**
 * The documents the clinic shares with the patient (com.ixmedex.modules.documents), from the
 * "documents" collection (seed-documents.json): DMDocuments fields (tran_id, doc_path,
 * category_type, description, is_read, note, doc_type, tran_date, pn_date) plus patient_id and the
 * file itself (content_base64).
 *
 * <p>Commands (the app's request classes):
 * <ul>
 * <li>GET_DOCUMENT_LIST (DocumentRequestDao {start, record_per_page}): DocumentsResponseDao {docs:
 * [DMDocuments, exactly its fields, as the class reads no others], unread_doc_count}, newest first;
 * code 0 when the page is empty.
 * <li>GET_FILE (DocumentFileRequestDao {tran_id, doc_path}): the file as Base64 text.
 * <li>SET_DOC_READ (DocumentReadRequestDao {tran_id}): marks it read.
 * </ul>
 * Errors: -1 no such document of the patient, -2 the document has no file.
 */
public final class DocumentCommands implements Module {

    static final String[] DOCUMENT_KEYS = {
        "doc_path", "category_type", "description", "is_read", "note", "doc_type", "tran_id", "tran_date", "pn_date"};

    @Override
    public void register(Registry r) {
        r.command("GET_DOCUMENT_LIST", Access.SESSION, DocumentCommands::list);
        r.command("GET_FILE", Access.SESSION, DocumentCommands::file);
        r.command("SET_DOC_READ", Access.SESSION, DocumentCommands::markRead);
    }

    @Override
    public String seedFile() {
        return "seed-documents.json";
    }

    static Map<String, Object> document(Call c) {
        Map<String, Object> d = c.store().find("documents", "tran_id", c.text("tran_id"));
        return d != null && M.eq(M.str(d, "patient_id"), c.patientId()) ? d : null;
    }

    static Reply list(Call c) {
        List<Map<String, Object>> mine = c.store().recordsOf("documents", c.patientId());
        mine.sort(Comparator.comparing((Map<String, Object> d) -> M.text(d, "tran_date")).reversed()
                .thenComparing(d -> M.text(d, "tran_id")));
        List<Object> docs = new ArrayList<>();
        for (Map<String, Object> d : PrescriptionCommands.page(c, mine)) {
            docs.add(M.pick(d, DOCUMENT_KEYS));
        }
        String unread = String.valueOf(mine.stream().filter(Views::unread).count());
        if (docs.isEmpty()) {
            return Reply.fail(0, "No documents found.", M.of("docs", docs, "unread_doc_count", unread));
        }
        return Reply.ok(M.of("docs", docs, "unread_doc_count", unread), "");
    }

    static Reply file(Call c) {
        Map<String, Object> d = document(c);
        if (d == null) {
            return Reply.fail(-1, "The document was not found.");
        }
        String content = M.text(d, "content_base64");
        if (content.isEmpty()) {
            return Reply.fail(-2, "This document has no file to download.");
        }
        d.put("downloaded", Store.now());
        return Reply.ok(content, "");
    }

    static Reply markRead(Call c) {
        Map<String, Object> d = document(c);
        if (d == null) {
            return Reply.fail(-1, "The document was not found.");
        }
        d.put("is_read", "Y");
        d.put("read_date", Store.now());
        return Reply.ok("1", "");
    }
}
