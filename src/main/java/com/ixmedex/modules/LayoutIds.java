package com.ixmedex.modules;

/**
 * Layout ids, assigned once in the static block.
 */
public final class LayoutIds {
  public static final int cmp_labelled_text_view;

  static {
    cmp_labelled_text_view = R.layout.cmp_labelled_text_view;
  }
}
