/*
 * Text input that restricts typing through a single DecimalKeyListener filter from construction
 * on; callers can drop that filter with clearFilters and restore it with applyAmountFilter.
 */
package com.ixmedex.modules.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.ixmedex.modules.utils.DecimalKeyListener;

public class AmountEditText extends TextInputEditText {
  public AmountEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initFilter();
  }

  private void initFilter() {
    applyAmountFilter();
  }

  /**
   * setFilters replaces the whole filter array, so an empty array removes every filter, including
   * any length limit set elsewhere, until applyAmountFilter runs again.
   */
  public void clearFilters() {
    setFilters(new InputFilter[] {});
  }

  public void applyAmountFilter() {
    setFilters(new InputFilter[] {new DecimalKeyListener(false, true, this, ".", 5, 2, 8)});
  }
}
