package com.ixmedex.telemedicine;

/**
 * Layout of the video visit screen (TeleMedecineActivityMP), assigned once in the static block.
 */
public final class LayoutIds {
  public static final int activityTelemedicine;

  static {
    activityTelemedicine = R.layout.activity_telemedicine;
  }
}
