package com.ixmedex.modules;

/**
 * Card and CVV pictures of the payment form, assigned once in the static block.
 */
public final class Drawables {
  public static final int cardVisa;

  public static final int cardMaster;

  public static final int cardAmex;

  public static final int cardDiscover;

  public static final int cvvThreeDigits;

  public static final int cvvFourDigits;

  static {
    cardVisa = R.drawable.pay_card_visa;
    cardMaster = R.drawable.pay_card_mastercard;
    cardAmex = R.drawable.pay_card_amex;
    cardDiscover = R.drawable.pay_card_discover;
    cvvThreeDigits = R.drawable.pay_cvv_three;
    cvvFourDigits = R.drawable.pay_cvv_four;
  }
}
