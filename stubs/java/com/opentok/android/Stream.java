// Stand-in for the OpenTok Android SDK (com.opentok.android.Stream), which no registry here
// serves. Written from this app's calls only: the stream a stand-in Publisher gets when published.
package com.opentok.android;

import java.util.UUID;

public class Stream {

    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }

    private final String streamId = UUID.randomUUID().toString();
    private final String name;
    private final boolean hasVideo;

    Stream(String name, boolean hasVideo) {
        this.name = name;
        this.hasVideo = hasVideo;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public boolean hasVideo() {
        return hasVideo;
    }
}
