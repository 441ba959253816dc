package com.ixmedex.modules;

/**
 * Bool resources, assigned once in the static block.
 */
public final class BooleanIds {
  public static final int shouldDismissOnBack;

  static {
    shouldDismissOnBack = R.bool.documents_dismiss_on_back;
  }
}
