package com.ixmedex.modules;

/**
 * Color ids, assigned once in the static block.
 */
public final class ColorIds {
  public static final int labelled_label_color;

  public static final int labelled_value_color;

  static {
    labelled_label_color = R.color.labelled_label_color;
    labelled_value_color = R.color.labelled_value_color;
  }
}
