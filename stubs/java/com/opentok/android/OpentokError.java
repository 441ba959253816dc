// Stand-in for the OpenTok Android SDK (com.opentok.android.OpentokError), which no registry here
// serves. Written from this app's calls only. The plain stand-in session never fails, so it makes
// none of these itself.
package com.opentok.android;

public class OpentokError {

    public enum Domain {
        SessionErrorDomain,
        PublisherErrorDomain,
        SubscriberErrorDomain
    }

    public enum ErrorCode {
        UnknownError,
        ConnectionFailed,
        SessionDisconnected,
        PublisherUnableToPublish,
        SubscriberInternalError
    }

    private final Domain domain;
    private final ErrorCode code;
    private final String message;

    OpentokError(Domain domain, ErrorCode code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    public Domain getErrorDomain() {
        return domain;
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
