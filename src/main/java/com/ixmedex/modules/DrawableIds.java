package com.ixmedex.modules;

/**
 * Drawable ids of the Today's Visit screen, assigned once in the static block.
 */
public final class DrawableIds {
  public static final int infoIcon;

  public static final int statusIcon;

  public static final int statusIconAlt;

  static {
    infoIcon = R.drawable.visit_ic_info;
    statusIcon = R.drawable.visit_ic_status;
    statusIconAlt = R.drawable.visit_ic_status_alt;
  }
}
