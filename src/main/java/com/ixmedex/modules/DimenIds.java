/*
 * Dimension resource ids, two literal and three from R.dimen, assigned in a static block so they
 * are read at run time rather than inlined.
 */
package com.ixmedex.modules;

public final class DimenIds {
  public static final int firstId;

  public static final int secondId;

  public static final int labelled_text_size;

  public static final int payment_option_spacing;

  public static final int dialogCornerRadius;

  static {
    firstId = 2131165288;
    secondId = 2131165317;
    labelled_text_size = R.dimen.labelled_text_size;
    payment_option_spacing = R.dimen.pay_option_spacing;
    dialogCornerRadius = R.dimen.visit_dialog_corner_radius;
  }
}
