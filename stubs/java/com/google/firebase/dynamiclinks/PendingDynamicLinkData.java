// Stand-in for com.google.firebase:firebase-dynamic-links (PendingDynamicLinkData), which no
// registry here serves. Written from this app's calls only; FirebaseDynamicLinks never hands
// one out, and one made here carries no link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    protected PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link carried, or null. */
    public Uri getLink() {
        return link;
    }
}
