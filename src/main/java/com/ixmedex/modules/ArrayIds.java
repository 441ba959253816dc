package com.ixmedex.modules;

/**
 * String-array ids of the payment form, assigned once in the static block.
 */
public final class ArrayIds {
  public static final int primarySpinnerItems;

  public static final int secondarySpinnerItems;

  public static final int stringListItems;

  static {
    primarySpinnerItems = R.array.pay_account_types;
    secondarySpinnerItems = R.array.pay_payment_types;
    stringListItems = R.array.pay_expiry_months;
  }
}
