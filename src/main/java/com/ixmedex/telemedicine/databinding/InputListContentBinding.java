/*
 * Turns an inflated view tree into an InputListBinding when there are no variables or observable
 * fields to bind. The public constructor has the library collect views by id into a six-slot
 * array. The private constructor hands five slots to the parent fields and keeps slot 0 as the
 * root. invalidateAll then marks one pending pass. The dirty flag is guarded by this object's lock
 * and shared by invalidateAll, hasPendingBindings and executeBindings, and a pass does nothing but
 * clear it.
 */
package com.ixmedex.telemedicine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InputListContentBinding extends InputListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIndexMap = new SparseIntArray();

  // maps view ids to their slot in the bindings array
  static {
    // Numbering starts at 1 because slot 0 is the root, read back as rootLayout. With ids in slots
    // 1 to 5 the array passed to mapBindings needs 6 entries.
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.item_list, 1);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.background, 2);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.content, 3);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.input_edit_text, 4);
    viewIndexMap.put(com.ixmedex.telemedicine.ViewIds.delete_icon, 5);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // dirty flag
  private long dirtyFlags = 0xffffffffffffffffL;

  public InputListContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap));
  }

  private InputListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order rather than slot order: slot 5 becomes
    // imageView and slot 1 becomes recyclerView. The count 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then ties this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Both the all-ones start value (-1) and 1 are nonzero, so either reads as pending until
        // executeBindings writes 0.
        dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is accepted without storing anything and true is returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
