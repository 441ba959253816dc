// Stand-in for com.google.firebase:firebase-dynamic-links (FirebaseDynamicLinks), which no
// registry here serves. Written from this app's calls only: no link service is reachable, so
// every lookup completes at once with no link (a null PendingDynamicLinkData).
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    protected FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    /** A finished task whose result is null: the intent is never taken for a dynamic link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
