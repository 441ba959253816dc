/*
 * Resource ids, four literal and two from R.array, assigned in a static block so they are read at
 * run time rather than inlined.
 */
package com.ixmedex.modules;

public final class MiscIds {
  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  public static final int fourthId;

  public static final int listEntries;

  public static final int payment_mode;

  static {
    firstId = 2130903040;
    secondId = 2130903041;
    thirdId = 2130903042;
    fourthId = 2130903043;
    listEntries = R.array.settings_idle_times;
    payment_mode = R.array.pay_payment_modes;
  }
}
