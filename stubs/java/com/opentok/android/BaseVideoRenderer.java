// Stand-in for the OpenTok Android SDK (com.opentok.android.BaseVideoRenderer), which no registry
// here serves. Written from this app's calls only: no video is decoded or drawn; the renderer
// holds a plain black View for the layout.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";

    private final View view;

    BaseVideoRenderer(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
    }

    public View getView() {
        return view;
    }

    /** Nothing is drawn, so the style (e.g. STYLE_VIDEO_SCALE, STYLE_VIDEO_FILL) is ignored. */
    public void setStyle(String key, String value) {
    }
}
