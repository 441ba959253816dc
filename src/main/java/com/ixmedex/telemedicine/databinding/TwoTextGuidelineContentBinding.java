/*
 * Produces a TwoTextGuidelineBinding from a view tree with no variables or observable fields. The
 * public constructor has the library put four views found by id into slots 1 to 4 of a five-slot
 * array, with slot 0 as the root. The private constructor casts the slots into the parent fields
 * and requests a pass. The dirty flag is shared under this object's lock by invalidateAll,
 * hasPendingBindings and executeBindings, and a pass only clears it.
 */
package com.ixmedex.telemedicine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TwoTextGuidelineContentBinding extends TwoTextGuidelineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  // maps view ids to their slot in the bindings array
  static {
    // The ids use slots 1 to 4, because slot 0 is the root, which makes the array size 5.
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.desc_two_container, 1);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.text2_guideline, 2);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.text_desc_two, 3);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.desc_two_guideline, 4);
  }

  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffL;

  public TwoTextGuidelineContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap));
  }

  private TwoTextGuidelineContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The mapping does not follow slot order. Slot 1 becomes firstConstraintLayout, slot 0 (the
    // root) becomes secondConstraintLayout, slot 4 becomes guideline, slot 3 becomes firstTextView
    // and slot 2 becomes secondTextView. A view whose type differs from its cast throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The root's tag is cleared here, because secondConstraintLayout is slot 0.
    this.secondConstraintLayout.setTag(null);
    setRootTag(root);
    // This lowers the flag from -1 to 1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The result is true while the flag is -1 or 1, and false after executeBindings stores 0.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is accepted and ignored, since there are no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, because the parent got a count of 0, so false is returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No views are updated, so resetting the flag is all the pass does.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
