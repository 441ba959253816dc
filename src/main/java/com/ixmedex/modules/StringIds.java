package com.ixmedex.modules;

/**
 * Holds one fixed id, assigned once in the static block.
 */
public final class StringIds {
  public static final int id;

  static {
    id = 2131034125;
  }
}
