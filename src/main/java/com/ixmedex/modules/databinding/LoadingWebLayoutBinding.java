/*
 * Concrete binding for a layout with a web view, progress bar and message view and no data
 * variables. The public constructor has mapBindings fill a four-slot array; the private one passes
 * slots 2, 3 and 1 to the base and clears the root's tag. Its one flag bit only tracks whether a
 * pass is pending, since executeBindings has nothing to write.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.ViewIds;

public class LoadingWebLayoutBinding extends LoadingWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        // Slots 1 to 3 are found by view ID; slot 0, the root, is found by mapBindings from its
        // binding tag.
        viewIdIndexes.put(ViewIds.loadingWebView, 1);
        viewIdIndexes.put(ViewIds.loadingProgressBar, 2);
        viewIdIndexes.put(ViewIds.loadingMessage, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public LoadingWebLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes));
    }

    private LoadingWebLayoutBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 2 is the progress bar,
        // slot 3 the message view and slot 1 the web view.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (WebView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns true for any id without storing anything; the class has no variable fields.
        return true;
    }

    // bit 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
