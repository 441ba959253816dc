// Stand-in for com.google.firebase:firebase-analytics (FirebaseAnalytics), which no registry
// here serves. Written from this app's calls only; it records nothing and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Drops the event. */
    public void logEvent(String name, Bundle params) {
    }

    /** Drops the id. */
    public void setUserId(String id) {
    }

    /** Drops the property. */
    public void setUserProperty(String name, String value) {
    }
}
