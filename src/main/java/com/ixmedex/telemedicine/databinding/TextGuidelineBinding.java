/*
 * Holds typed references to two constraint layouts, a guideline and a text view for a subclass
 * that locates them. The constructor receives the views once, and the final fields expose them for
 * the life of the binding.
 */
package com.ixmedex.telemedicine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TextGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textView;

  /**
   * The views are stored by position, so a caller must pass them in this parameter order.
   */
  protected TextGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firstConstraintLayout, ConstraintLayout secondConstraintLayout,
      Guideline guideline, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstConstraintLayout = firstConstraintLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.guideline = guideline;
    this.textView = textView;
  }
}
