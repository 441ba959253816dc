/*
 * Compound view that inflates a label/value pair of text views into itself and styles them from
 * XML attributes. The constructor first reads the attributes into fields, then inflates the layout
 * and pushes those fields through the setters. The fields therefore hold the XML values or
 * defaults before any view exists. Text sizes stay in pixels from start to finish, and colors are
 * kept as resource ids that are resolved only when applied.
 */
package com.ixmedex.modules.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.DimenIds;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.StyleableIds;
import com.ixmedex.modules.ViewIds;

/** Has a textview for label and a textview for value */
public class CmpLabelledTextView extends LinearLayout {

  private TextView labelView;
  private Space spacerView;
  private TextView valueView;

  private String label;
  private String value;
  private float labelTextSize;
  private float valueTextSize;
  private int labelColor;
  private int valueColor;

  public CmpLabelledTextView(Context context, @Nullable AttributeSet attrs) {
    // readAttributes must run before initViews, because initViews applies the fields that
    // readAttributes fills; the setters also dereference views that are only found in initViews,
    // so none of them may be called earlier.
    super(context, attrs);
    readAttributes(context, attrs);
    initViews();
  }

  private void initViews() {
    final View view =
        LayoutInflater.from(getContext())
            .inflate(LayoutIds.cmp_labelled_text_view, CmpLabelledTextView.this, true);
    labelView = view.findViewById(ViewIds.tv_label);
    spacerView = view.findViewById(ViewIds.space_label_value);
    valueView = view.findViewById(ViewIds.tv_value);

    setLabel(label);
    setValue(value);
    setLabelTextSize(labelTextSize);
    setValueTextSize(valueTextSize);
    setLabelColor(labelColor);
    setValueColor(valueColor);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    final TypedArray arr =
        context.obtainStyledAttributes(attrs, StyleableIds.CmpLabelledTextView, 0, 0);
    label = arr.getString(StyleableIds.CmpLabelledTextView_label);
    value = arr.getString(StyleableIds.CmpLabelledTextView_value);
    // getDimensionPixelSize already converts the XML value to pixels, and the default is the
    // dimension resource in pixels truncated to int; setLabelTextSize and setValueTextSize
    // therefore pass COMPLEX_UNIT_PX, so no sp scaling is applied a second time.
    labelTextSize =
        arr.getDimensionPixelSize(
            StyleableIds.CmpLabelledTextView_labelTextSize,
            (int) getResources().getDimension(DimenIds.labelled_text_size));
    valueTextSize =
        arr.getDimensionPixelSize(
            StyleableIds.CmpLabelledTextView_valueTextSize,
            (int) getResources().getDimension(DimenIds.labelled_text_size));
    // Stores the color resource id, not a resolved color, because setLabelColor and setValueColor
    // look the id up through getResources; callers of those setters must likewise pass a color
    // resource id, not an ARGB value.
    labelColor =
        arr.getResourceId(StyleableIds.CmpLabelledTextView_labelColor, ColorIds.labelled_label_color);
    valueColor =
        arr.getResourceId(StyleableIds.CmpLabelledTextView_valueColor, ColorIds.labelled_value_color);
    // Recycling hands the TypedArray back to the system, so arr must not be read after this line.
    arr.recycle();
  }

  private void setLabelTextSize(final float size) {
    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  private void setValueTextSize(final float size) {
    valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  public void setLabel(final String label) {
    // Null and empty input both become "", so the stored label is never null once this has run.
    final String label1 = TextUtils.isEmpty(label) ? "" : label;
    this.label = label1;
    labelView.setText(label1);
  }

  public void setLabelColor(final int colorId) {
    labelView.setTextColor(getResources().getColor(colorId));
  }

  public void setValue(final String value) {
    // Same normalisation as setLabel: null or empty shows and stores "".
    final String value1 = TextUtils.isEmpty(value) ? "" : value;
    this.value = value1;
    valueView.setText(value1);
  }

  public void setValueColor(final int colorId) {
    valueView.setTextColor(getResources().getColor(colorId));
  }

  public void setValueTextStyle(final int style) {
    // style is a Typeface style constant such as Typeface.BOLD; with a null family, TextView falls
    // back to the default typeface for that style.
    valueView.setTypeface(null, style);
  }
}
