// Stand-in for the OpenTok Android SDK (com.opentok.android.Publisher), which no registry here
// serves. Written from this app's calls only: the camera publisher, without a camera (see
// PublisherKit); resolution and frame rate are only kept.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public enum CameraCaptureResolution {
        LOW,
        MEDIUM,
        HIGH
    }

    public enum CameraCaptureFrameRate {
        FPS_30,
        FPS_15,
        FPS_7,
        FPS_1
    }

    public static class Builder {
        private final Context context;
        private String name;
        private CameraCaptureResolution resolution = CameraCaptureResolution.MEDIUM;
        private CameraCaptureFrameRate frameRate = CameraCaptureFrameRate.FPS_30;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder resolution(CameraCaptureResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder frameRate(CameraCaptureFrameRate frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Publisher build() {
            Publisher publisher = new Publisher(context, name);
            publisher.resolution = resolution;
            publisher.frameRate = frameRate;
            return publisher;
        }
    }

    private CameraCaptureResolution resolution = CameraCaptureResolution.MEDIUM;
    private CameraCaptureFrameRate frameRate = CameraCaptureFrameRate.FPS_30;
    private boolean frontCamera = true;

    public Publisher(Context context) {
        this(context, null);
    }

    private Publisher(Context context, String name) {
        super(context, name);
    }

    /** Switches between the front and back camera (only a flag here). */
    public void cycleCamera() {
        frontCamera = !frontCamera;
    }
}
