// Stand-in for the OpenTok Android SDK (com.opentok.android.Subscriber), which no registry here
// serves. Written from this app's calls only (see SubscriberKit).
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }

    public Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
