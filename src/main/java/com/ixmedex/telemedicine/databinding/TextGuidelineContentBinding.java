/*
 * Builds a TextGuidelineBinding from a view tree that has no variables or observable fields. The
 * public constructor has the library place three views found by id into slots 1 to 3 of a
 * four-slot array, with the root in slot 0. The private constructor hands the slots to the parent
 * and requests one pass. invalidateAll, hasPendingBindings and executeBindings share a dirty flag
 * under a lock on this object, and the pass only clears it.
 */
package com.ixmedex.telemedicine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextGuidelineContentBinding extends TextGuidelineBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  // maps view ids to their slot in the bindings array
  static {
    // Slot 0 is reserved for the root, so the ids take slots 1 to 3, and the array size is 4.
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.desc_container, 1);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.text_desc_two, 2);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.desc_guideline, 3);
  }

  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffL;

  public TextGuidelineContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
  }

  private TextGuidelineContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // firstConstraintLayout receives slot 1 (desc_container) and secondConstraintLayout receives
    // slot 0, the root, so the second field is the outer view.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clearing the tag applies to the root, because secondConstraintLayout holds slot 0.
    this.secondConstraintLayout.setTag(null);
    setRootTag(root);
    // The flag goes from -1 to 1, and a first pass is scheduled.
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
      // The result is true for -1 or 1, and false once executeBindings has stored 0.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no variables, every id is accepted and nothing is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass consists only of resetting the flag to 0.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
