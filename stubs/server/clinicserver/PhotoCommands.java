/*
 * Keeps a patient's photos in the store's "photos" collection and serves them through session-only
 * commands and one multipart upload route. Both upload paths create records through addPending,
 * which marks each new photo pending. Listing and fetching filter the patient's records by status
 * and sort them newest first, by date and then by tran_id. Delete and note updates only look among
 * pending photos. Bulk upload and delete check every item before changing any record. The
 * multipart route parses the raw body itself, searching its bytes for the boundary, and stores the
 * image part as Base64.
 */
package clinicserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import clinicserver.Registry.Access;

/**
 * Photo album: the patient's photos in the "photos" collection (seed-photos.json). A photo the
 * patient sends is "pending" until the clinic accepts it into the album ("accepted").
 *
 * <p>Commands (the app's request classes): GET_PATIENT_PHOTOS (DmPatientPhotosRequest) and
 * GET_PATIENT_PENDING_PHOTOS (DmPendingPhotoRequest) answer List&lt;DmPatientPhotos&gt; {image
 * (Base64 JPEG), name, date (yyyy-MM-dd), note, tran_id}, newest first, or no data when there are
 * none (the app then shows its own empty text); GET_PHOTO (DmPhoto {tran_id, from_pending}) one
 * DmPatientPhotos; DELETE_PHOTO (DmDeletePhotosRequest {tran_id: [..]}) removes pending photos;
 * UPDATE_NOTE (DmUpdateNoteRequest {note, tran_id}) sets a pending photo's note, refusing an
 * empty one; UPLOAD_PHOTO (DmUploadPhotoRequest {images: [DmPatientPhotos]}, servers before 21.1)
 * adds pending photos from Base64 images.
 *
 * <p>Route: POST photoAlbum/photoAlbum/uploadPhoto (PhotoDetailsApi.uploadPhoto, servers 21.1 and
 * later): multipart with parts "note" and "image" (the file), headers seq_no,
 * patient_portal_login_id, log_id, patient_id (and device_id from 25.0); the session is the
 * "token" header (SessionHeaderInterceptor). Answers the envelope; one photo per request.
 */
public final class PhotoCommands implements Module {

    static final String PHOTOS = "photos";
    static final String PENDING = "pending";
    static final String ACCEPTED = "accepted";

    @Override
    public void register(Registry r) {
        r.command("GET_PATIENT_PHOTOS", Access.SESSION, c -> list(c, ACCEPTED, "No photos found."));
        r.command("GET_PATIENT_PENDING_PHOTOS", Access.SESSION, c -> list(c, PENDING, "No pending photos found."));
        r.command("GET_PHOTO", Access.SESSION, PhotoCommands::get);
        r.command("DELETE_PHOTO", Access.SESSION, PhotoCommands::delete);
        r.command("UPDATE_NOTE", Access.SESSION, PhotoCommands::updateNote);
        r.command("UPLOAD_PHOTO", Access.SESSION, PhotoCommands::upload);
        r.route("POST", "photoAlbum/photoAlbum/uploadPhoto", PhotoCommands::uploadMultipart);
    }

    @Override
    public String seedFile() {
        return "seed-photos.json";
    }

    // ------------------------------------------------------------------ views and lookups

    /** DmPatientPhotos: exactly the fields the app's class has. */
    static Map<String, Object> view(Map<String, Object> p) {
        return M.of("image", M.text(p, "image"), "name", M.text(p, "name"), "date", M.text(p, "date"),
                "note", M.text(p, "note"), "tran_id", M.text(p, "tran_id"));
    }

    /** The patient's photos with this status, newest first. */
    static List<Map<String, Object>> photos(Call c, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : c.store().recordsOf(PHOTOS, c.patientId())) {
            if (status.equals(M.text(p, "status"))) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> p) -> M.text(p, "date"))
                .thenComparing(p -> M.num(p, "tran_id", 0)).reversed());
        return out;
    }

    static Map<String, Object> photo(Call c, String tranId, String status) {
        for (Map<String, Object> p : photos(c, status)) {
            if (M.text(p, "tran_id").equals(tranId == null ? "" : tranId.trim())) {
                return p;
            }
        }
        return null;
    }

    static Map<String, Object> addPending(Call c, String image, String name, String note) {
        return c.store().add(PHOTOS, M.of("tran_id", c.store().nextId("photo_id"), "patient_id", c.patientId(),
                "status", PENDING, "name", name, "date", Store.today(), "note", note == null ? "" : note.trim(),
                "image", image, "uploaded", Store.now()));
    }

    /** Base64 (the app's Base64.DEFAULT has line breaks) to bytes; null when it is not Base64. */
    static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64 == null ? "" : base64.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ commands

    static Reply list(Call c, String status, String none) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : photos(c, status)) {
            out.add(view(p));
        }
        return out.isEmpty() ? Reply.ok(null, none) : Reply.ok(out, "");
    }

    static Reply get(Call c) {
        boolean fromPending = M.bool(c.body(), "from_pending");
        Map<String, Object> p = photo(c, c.text("tran_id"), fromPending ? PENDING : ACCEPTED);
        if (p == null) {
            return Reply.fail(-1, "Photo not found.");
        }
        return Reply.ok(view(p), "");
    }

    static Reply delete(Call c) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object id : c.list("tran_id")) {
            ids.add(String.valueOf(id).trim());
        }
        if (ids.isEmpty()) {
            return Reply.fail(-1, "Select at least one photo to delete.");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> p = photo(c, id, PENDING);
            if (p == null) {
                return Reply.fail(-1, "Photo " + id + " was not found among your pending photos.");
            }
            found.add(p);
        }
        c.store().collection(PHOTOS).removeAll(found);
        return Reply.ok("", found.size() + " photo(s) deleted.");
    }

    static Reply updateNote(Call c) {
        Map<String, Object> p = photo(c, c.text("tran_id"), PENDING);
        if (p == null) {
            return Reply.fail(-1, "Photo not found among your pending photos.");
        }
        String note = c.text("note");
        if (note.isEmpty()) {
            return Reply.fail(-1, "The note can't be empty.");
        }
        p.put("note", note);
        p.put("note_updated", Store.now());
        return Reply.ok("", "Note updated.");
    }

    static Reply upload(Call c) {
        List<Map<String, Object>> images = M.maps(c.body(), "images");
        if (images.isEmpty()) {
            return Reply.fail(-1, "No photos to upload.");
        }
        List<String[]> decoded = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            byte[] bytes = decode(M.str(images.get(i), "image"));
            if (bytes == null || bytes.length == 0) {
                return Reply.fail(-1, "Photo " + (i + 1) + " could not be read.");
            }
            String name = M.text(images.get(i), "name");
            decoded.add(new String[] {Base64.getEncoder().encodeToString(bytes),
                    name.isEmpty() ? "photo_" + (i + 1) + ".jpg" : name, M.text(images.get(i), "note")});
        }
        for (String[] d : decoded) {
            addPending(c, d[0], d[1], d[2]);
        }
        return Reply.ok(null, decoded.size() + " photo(s) uploaded.");
    }

    // ------------------------------------------------------------------ multipart upload

    static Reply uploadMultipart(Call c) {
        if (c.session() == null) {
            return Reply.fail(-81, "Your session has expired. Please log in again.");
        }
        String patientId = c.header("patient_id");
        if (patientId != null && !patientId.trim().equals(c.patientId())) {
            return Reply.fail(-1, "The photo is not for the signed-in patient.");
        }
        Map<String, Part> parts = parts(c.header("Content-Type"), c.rawBody());
        Part image = parts.get("image");
        if (image == null || image.bytes.length == 0) {
            return Reply.fail(-1, "No image received.");
        }
        Part note = parts.get("note");
        String name = image.filename == null || image.filename.isEmpty() ? "photo.jpg" : image.filename;
        Map<String, Object> p = addPending(c, Base64.getEncoder().encodeToString(image.bytes), name,
                note == null ? "" : new String(note.bytes, StandardCharsets.UTF_8));
        p.put("seq_no", c.header("seq_no") == null ? "" : c.header("seq_no"));
        return Reply.ok(M.of("tran_id", M.str(p, "tran_id")), "Photo uploaded.");
    }

    static final class Part {
        String filename;
        byte[] bytes;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body by name (empty when it is not one). */
    static Map<String, Part> parts(String contentType, byte[] raw) {
        Map<String, Part> out = new LinkedHashMap<>();
        String type = contentType == null ? "" : contentType;
        Matcher b = BOUNDARY.matcher(type);
        if (!type.toLowerCase().startsWith("multipart/") || !b.find() || raw == null) {
            return out;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(headers);
            if (n.find()) {
                Part part = new Part();
                Matcher f = FILENAME.matcher(headers);
                part.filename = f.find() ? f.group(1) : null;
                int end = next - 2; // the CRLF before the delimiter
                int from = headersEnd + 4;
                part.bytes = java.util.Arrays.copyOfRange(raw, from, Math.max(from, end));
                out.put(n.group(1), part);
            }
            at = next;
        }
        return out;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
