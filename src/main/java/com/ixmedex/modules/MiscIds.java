package com.ixmedex.modules;

/**
 * Holds four fixed ids with consecutive values, assigned once.
 */
public final class MiscIds {
  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  public static final int fourthId;

  static {
    firstId = 2130903040;
    secondId = 2130903041;
    thirdId = 2130903042;
    fourthId = 2130903043;
  }
}
