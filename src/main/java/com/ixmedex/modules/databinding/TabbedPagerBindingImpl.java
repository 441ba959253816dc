/*
 * Concrete binding for the tabbed pager layout: one pass over the inflated tree fills numbered
 * slots, and the views in them are cast and passed up to the parent constructor. There are no
 * variables, so rebinding only clears a single flag and never touches the views.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixmedex.commonutils.utils.PagerSlidingTabStrip;
import com.ixmedex.commonutils.widgets.easyviewpager.EasyViewPager;

import com.ixmedex.modules.ViewIds;

/**
 * Has no variables; it resolves the tab strip, pager, add button and progress bar by id under the root.
 */
public class TabbedPagerBindingImpl extends TabbedPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        // Each slot number here must match the cast at the same index in the private constructor,
        // and slot 0 is the RelativeLayout root. For example, ViewIds.tabStrip gets 3, so
        // bindings[3] becomes the PagerSlidingTabStrip.
        viewIdIndexes.put(ViewIds.addButton, 1);
        viewIdIndexes.put(ViewIds.progressBar, 2);
        viewIdIndexes.put(ViewIds.tabStrip, 3);
        viewIdIndexes.put(ViewIds.viewPager, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public TabbedPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }

    private TabbedPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[1]
                , (ProgressBar) bindings[2]
                , (PagerSlidingTabStrip) bindings[3]
                , (EasyViewPager) bindings[4]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag the root carried from inflation, and setRootTag then records this
        // binding on it so the same root view resolves back to this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed last so the first rebind is requested only once all fields are set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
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
                // True between invalidateAll and the next executeBindings.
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
        // Reports every id as handled and stores nothing, since the layout has no variables.
        return true;
    }

    // bit 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
