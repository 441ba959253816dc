package com.ixmedex.modules;

/**
 * Holds one fixed id, assigned once in the static block.
 */
public final class StyleIds {
  public static final int id;

  static {
    id = 2131755009;
  }
}
