/*
 * Concrete binding for the list layout: it walks the inflated tree once, puts each view with a
 * known id into a numbered slot and hands those views to the parent constructor. The layout has no
 * variables or observables, so the dirty-flag methods only record and clear a pending full rebind,
 * and executeBindings writes nothing to any view.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixmedex.modules.ViewIds;

/**
 * Has no variables; it resolves the list views by id under the root.
 */
public class RecyclerListBindingImpl extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        // Slot numbers must agree with the casts in the private constructor, and slot 0 is the
        // RelativeLayout root. For example, ViewIds.recyclerView maps to 4, so bindings[4] is cast
        // to RecyclerView.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(ViewIds.container, 1);
        viewIdIndexes.put(ViewIds.emptyStateText, 2);
        viewIdIndexes.put(ViewIds.progressBar, 3);
        viewIdIndexes.put(ViewIds.recyclerView, 4);
        viewIdIndexes.put(ViewIds.refreshLayout, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndexes));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag left on the inflated root; setRootTag then stores this binding on the
        // root so a later bind on that view can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, so the rebind it schedules never sees an
        // unset field.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever asks for a rebind.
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
            // Stays true from invalidateAll until the next executeBindings resets the flags to
            // zero.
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
        // Accepts any variable id and keeps nothing, because the layout declares none.
        return true;
    }

    // bit 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
