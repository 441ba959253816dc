/*
 * Binding for a screen built from a toolbar and a relative layout holding a web view and a
 * progress bar, all under a coordinator layout root. It binds no data: the constructor resolves
 * the views by id into the fields of ToolbarWebBinding. The dirty flag only records whether an
 * empty bind pass is pending after invalidateAll.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.ViewIds;

public class ToolbarWebBindingImpl extends ToolbarWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The slot numbers must agree with the casts in the private constructor: 1 toolbar, 2
        // relative layout, 3 web view, 4 progress bar. Slot 0 holds the root.
        viewIds.put(ViewIds.toolbar, 1);
        viewIds.put(ViewIds.rootLayout, 2);
        viewIds.put(ViewIds.webView, 3);
        viewIds.put(ViewIds.progressBar, 4);
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1L;

    public ToolbarWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ToolbarWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ProgressBar) bindings[4], (Toolbar) bindings[1], (WebView) bindings[3]);
        // The coordinator root is kept in a private field here because the base class receives
        // only the four inner views.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as accepted although none is stored, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views. Clearing the flag makes hasPendingBindings
            // return false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }
}
