/*
 * Concrete binding for a RelativeLayout page with a toolbar and a web view and no data variables.
 * mapBindings fills a three-slot array: slot 0 is the root, found by its binding tag, and slots 1
 * and 2 are the toolbar and web view, found by ID. The private constructor passes those two to
 * WebToolbarBinding, keeps the root and clears its tag. The single flag bit only marks a pending
 * pass, which executeBindings clears without touching any view.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.ViewIds;

public class WebPageBinding extends WebToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(ViewIds.webPageToolbar, 1);
        viewIdIndexes.put(ViewIds.webPageWebView, 2);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public WebPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // Toolbar from slot 1, then web view from slot 2, matching the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (WebView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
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
        // Accepts any id and returns true without storing anything, as the class has no variable
        // fields.
        return true;
    }

    // bit 0x1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
