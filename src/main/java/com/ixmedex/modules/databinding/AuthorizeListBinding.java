/*
 * Binding for a fixed layout of four labels that declares no variables. It only locates the root
 * and the labels through the view-id table and has no data to bind. Its dirty flag tracks whether
 * an empty bind pass is still pending, which the parent list binding checks through
 * hasPendingBindings.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.ViewIds;

public class AuthorizeListBinding extends AuthorizeListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Maps each label's view id to its slot in the bindings array. The constructor reads those
        // slots back in first, second, third, fourth order, so the table and the constructor must
        // change together.
        viewIds.put(ViewIds.secondLabel, 1);
        viewIds.put(ViewIds.firstLabel, 2);
        viewIds.put(ViewIds.fourthLabel, 3);
        viewIds.put(ViewIds.thirdLabel, 4);
    }

    private long dirtyFlags = -1L;

    public AuthorizeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private AuthorizeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (TextView)bindings[2], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on data, so a bind pass only clears the flag.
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
