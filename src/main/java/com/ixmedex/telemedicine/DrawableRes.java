/*
 * Because the static block sets these ids, they are not compile-time constants, so they cannot
 * label switch cases.
 */
package com.ixmedex.telemedicine;

/**
 * Drawables of the video visit screens, assigned once in the static block.
 */
public final class DrawableRes {
  public static final int icAndroid;

  public static final int icIos;

  public static final int icMicOff;

  public static final int icMicOn;

  public static final int icVideoOff;

  public static final int icVideoOn;

  public static final int icWeb;

  static {
    // The platform icons map to ic_platform_ resources: icAndroid reads ic_platform_android.
    icAndroid = R.drawable.ic_platform_android;
    icIos = R.drawable.ic_platform_ios;
    // The mic and video fields keep the resource's words, so icMicOff is ic_mic_off.
    icMicOff = R.drawable.ic_mic_off;
    icMicOn = R.drawable.ic_mic_on;
    icVideoOff = R.drawable.ic_video_off;
    icVideoOn = R.drawable.ic_video_on;
    icWeb = R.drawable.ic_platform_web;
  }
}
