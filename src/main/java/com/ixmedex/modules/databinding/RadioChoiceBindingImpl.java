/*
 * Turns one inflated language dialog into a RadioChoiceBinding: the public constructor maps the
 * tree into a three-slot array, and the private one casts the slots, clears the root tag,
 * registers itself on the root and requests a first rebind.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.ViewIds;

/**
 * Has no variables and no expressions. It only resolves the two radio buttons by id under the
 * tagged LinearLayout root and hands them to its base.
 */
public class RadioChoiceBindingImpl extends RadioChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        // Indices 1 and 2 are the slots the private constructor casts to RadioButton; slot 0 is
        // kept for the root.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(ViewIds.optionOne, 1);
        viewIdIndexes.put(ViewIds.optionTwo, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public RadioChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one root plus the two mapped buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }

    private RadioChoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x1, so hasPendingBindings
        // reports true until the rebind runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, with true returned, since the layout declares
        // nothing to set.
        return true;
    }

    // bit 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
