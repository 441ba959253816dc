package com.ixmedex.modules;

/**
 * View ids, assigned once in the static block.
 */
public final class ViewIds {
  public static final int tv_label;

  public static final int space_label_value;

  public static final int tv_value;

  static {
    tv_label = R.id.tv_label;
    space_label_value = R.id.space_label_value;
    tv_value = R.id.tv_value;
  }
}
