// Stand-in for the OpenTok Android SDK (com.opentok.android.Session), which no registry here
// serves. Written from this app's calls only. There is no video service: connect() succeeds at
// once, publish/unpublish/subscribe/disconnect only call back the listeners the app registered,
// always on the main looper, and no remote stream ever arrives.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

public class Session extends Observable {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface StreamPropertiesListener {
        void onStreamHasAudioChanged(Session session, Stream stream, boolean hasAudio);

        void onStreamHasVideoChanged(Session session, Stream stream, boolean hasVideo);

        void onStreamVideoDimensionsChanged(Session session, Stream stream, int width, int height);

        void onStreamVideoTypeChanged(Session session, Stream stream,
                                      Stream.StreamVideoType videoType);
    }

    /** Options a session is built with; the stand-in reads none of them. */
    public static class SessionOptions {
        public boolean useTextureViews() {
            return false;
        }
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(context, apiKey, sessionId);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;

    /** Nothing is looked up: any key and session id will do. */
    public Session(Context context, String apiKey, String sessionId) {
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        this.signalListener = listener;
    }

    /** The local connection while connected, else null. */
    public synchronized Connection getConnection() {
        return connection;
    }

    /** Connects at once; the session listener hears onConnected on the main looper. */
    public void connect(String token) {
        synchronized (this) {
            if (connection != null) {
                return;
            }
            connection = new Connection();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onConnected(Session.this);
                }
            }
        });
    }

    /** Gives the publisher a stream; its listener hears onStreamCreated on the main looper. */
    public void publish(final PublisherKit publisher) {
        if (publisher == null || getConnection() == null || publisher.session == this) {
            return;
        }
        publisher.session = this;
        final Stream stream = new Stream(publisher.name, publisher.getPublishVideo());
        publisher.stream = stream;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (publisher.publisherListener != null) {
                    publisher.publisherListener.onStreamCreated(publisher, stream);
                }
            }
        });
    }

    /** Takes the publisher's stream away; its listener hears onStreamDestroyed. */
    public void unpublish(final PublisherKit publisher) {
        if (publisher == null || publisher.session != this) {
            return;
        }
        final Stream stream = publisher.stream;
        publisher.session = null;
        publisher.stream = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (publisher.publisherListener != null) {
                    publisher.publisherListener.onStreamDestroyed(publisher, stream);
                }
            }
        });
    }

    /** The subscriber's listener hears onConnected on the main looper. */
    public void subscribe(final SubscriberKit subscriber) {
        if (subscriber == null || getConnection() == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (subscriber.subscriberListener != null) {
                    subscriber.subscriberListener.onConnected(subscriber);
                }
            }
        });
    }

    public void onPause() {
    }

    /** Disconnects; the session listener hears onDisconnected on the main looper. */
    public void disconnect() {
        synchronized (this) {
            if (connection == null) {
                return;
            }
            connection = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onDisconnected(Session.this);
                }
            }
        });
    }
}
