// Stand-in for the OpenTok Android SDK (com.opentok.android.PublisherKit), which no registry here
// serves. Written from this app's calls only: no camera or microphone is opened; the publisher
// keeps its audio/video flags, shows a plain View, and its listener hears when a stand-in Session
// publishes or unpublishes it.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    public enum PublisherKitVideoType {
        PublisherKitVideoTypeCamera,
        PublisherKitVideoTypeScreen
    }

    private final BaseVideoRenderer renderer;
    String name;
    private boolean publishAudio = true;
    private boolean publishVideo = true;
    private PublisherKitVideoType videoType = PublisherKitVideoType.PublisherKitVideoTypeCamera;
    PublisherListener publisherListener;
    Session session;
    Stream stream;

    PublisherKit(Context context, String name) {
        this.renderer = new BaseVideoRenderer(context);
        this.name = name;
    }

    public void setPublisherListener(PublisherListener listener) {
        this.publisherListener = listener;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void setPublisherVideoType(PublisherKitVideoType type) {
        this.videoType = type;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.getView();
    }

    /** The session this publisher is published to, or null. */
    public Session getSession() {
        return session;
    }

    public void onStop() {
    }

    /** Releases the publisher; it is no longer tied to a session. */
    public void destroy() {
        session = null;
        stream = null;
    }
}
