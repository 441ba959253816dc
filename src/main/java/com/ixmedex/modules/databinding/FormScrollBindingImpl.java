/*
 * Builds the filter form binding for a layout whose root is a ScrollView. The public constructor
 * lets mapBindings walk the view tree once into an array; the private one casts each slot to its
 * view type, passes the seven to FormBinding and marks the binding dirty. Since nothing is bound,
 * a rebind only clears the flags.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

import com.ixmedex.modules.ViewIds;

/**
 * Has no variables; it resolves the filter form views by id under the scrolling root.
 */
public class FormScrollBindingImpl extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        // Slot 0 is left for the root; the seven views take slots 1 to 7, which the private
        // constructor reads back by the same numbers.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(ViewIds.container, 1);
        viewIdIndexes.put(ViewIds.edtReqType, 2);
        viewIdIndexes.put(ViewIds.edtStatus, 3);
        viewIdIndexes.put(ViewIds.progressBar, 4);
        viewIdIndexes.put(ViewIds.submitButton, 5);
        viewIdIndexes.put(ViewIds.tvFromDate, 6);
        viewIdIndexes.put(ViewIds.tvToDate, 7);
    }

    @NonNull
    private final ScrollView scrollRoot;

    public FormScrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: one root plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    private FormScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[3]
                , (ProgressBar) bindings[4]
                , (Button) bindings[5]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[7]
        );
        // setTag(null) clears the tag that located the root during mapping, and setRootTag then
        // attaches this binding to root so it can be found from the view later.
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by now; invalidateAll
        // narrows it to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so executing the bindings only marks them clean;
            // hasPendingBindings stays false from here until the next invalidateAll.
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
        return true;
    }

    // bit 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
