/*
 * Holds five typed view references for a layout that combines an input field, an image and a list,
 * and leaves all binding behaviour to a subclass. The subclass finds the views and passes them in
 * once, and the final fields keep them for the life of the binding.
 */
package com.ixmedex.telemedicine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views are stored by parameter position, so a caller must pass each one in exactly this
   * order or fields get the wrong views.
   */
  protected InputListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextInputEditText inputEditText, RelativeLayout relativeLayout,
      LinearLayout linearLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.inputEditText = inputEditText;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }
}
