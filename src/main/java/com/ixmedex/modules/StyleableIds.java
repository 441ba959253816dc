/*
 * Copies one styleable attribute array and the indexes of its six attributes from this package's R
 * class, all assigned once in the static block.
 */
package com.ixmedex.modules;

/**
 * Styleable arrays and their attribute indexes, assigned once in the static block.
 */
public final class StyleableIds {
  /**
   * Assignment shares the R array rather than copying it, so final fixes only the reference, not
   * the elements; the index fields below point into this array.
   */
  public static final int[] CmpLabelledTextView;

  public static final int CmpLabelledTextView_label;

  public static final int CmpLabelledTextView_labelColor;

  public static final int CmpLabelledTextView_labelTextSize;

  public static final int CmpLabelledTextView_value;

  public static final int CmpLabelledTextView_valueColor;

  public static final int CmpLabelledTextView_valueTextSize;

  static {
    CmpLabelledTextView = R.styleable.CmpLabelledTextView;
    CmpLabelledTextView_label = R.styleable.CmpLabelledTextView_label;
    CmpLabelledTextView_labelColor = R.styleable.CmpLabelledTextView_labelColor;
    CmpLabelledTextView_labelTextSize = R.styleable.CmpLabelledTextView_labelTextSize;
    CmpLabelledTextView_value = R.styleable.CmpLabelledTextView_value;
    CmpLabelledTextView_valueColor = R.styleable.CmpLabelledTextView_valueColor;
    CmpLabelledTextView_valueTextSize = R.styleable.CmpLabelledTextView_valueTextSize;
  }
}
