package clinicserver;

/**
 * An answer. Most are the app's ResponseObject envelope: {"code", "description",
 * "patientapp_build_version", "data"}, where code "1" is success (RxResponseHandler passes data and
 * description to onSuccess), codes -81..-85 end the session (the app's SessionExpiredListener),
 * and any other numeric code goes to onServerError(code, description, data). REST calls that the
 * app does not read as an envelope answer plain JSON, HTML or bytes.
 */
public final class Reply {
    enum Kind { ENVELOPE, JSON, BODY }

    final Kind kind;
    final int status;
    final String code;
    final String description;
    final Object data;
    final String contentType;
    final byte[] bytes;

    private Reply(Kind kind, int status, String code, String description, Object data, String contentType, byte[] bytes) {
        this.kind = kind;
        this.status = status;
        this.code = code;
        this.description = description;
        this.data = data;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Envelope with code "1". */
    public static Reply ok(Object data, String description) {
        return new Reply(Kind.ENVELOPE, 200, "1", description, data, null, null);
    }

    /** Envelope with an error code (HTTP 200, as the app reads the code from the body). */
    public static Reply fail(int code, String description) {
        return fail(code, description, null);
    }

    public static Reply fail(int code, String description, Object data) {
        return new Reply(Kind.ENVELOPE, 200, String.valueOf(code), description, data, null, null);
    }

    /** Envelope with a non-200 HTTP status (the app's Retrofit call then fails with HttpException). */
    public static Reply httpFail(int status, int code, String description) {
        return new Reply(Kind.ENVELOPE, status, String.valueOf(code), description, null, null, null);
    }

    /** Plain JSON (a map, list or value), not wrapped in the envelope. */
    public static Reply json(int status, Object json) {
        return new Reply(Kind.JSON, status, null, null, json, null, null);
    }

    public static Reply html(int status, String html) {
        return body(status, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static Reply body(int status, String contentType, byte[] bytes) {
        return new Reply(Kind.BODY, status, null, null, null, contentType, bytes);
    }

    public boolean isSuccess() {
        return kind == Kind.ENVELOPE ? "1".equals(code) : status / 100 == 2;
    }
}
