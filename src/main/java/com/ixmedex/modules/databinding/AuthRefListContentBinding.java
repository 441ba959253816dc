/*
 * Concrete binding for the list layout that feeds one DmAuthRefList into two nested bindings: the
 * date layout and the authorize list. Setting the model sets dirty bit 0x4 and requests a rebind.
 * executeBindings then forwards the model to the date layout, decides whether that layout is
 * visible, and runs both children's pending bindings. Bits 0x1 and 0x2 record child changes and
 * 0x8 a full invalidation; every read and write of the flags happens under the instance lock, so
 * setters on other threads don't lose bits.
 */
package com.ixmedex.modules.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixmedex.modules.BindingVariables;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList;

public class AuthRefListContentBinding extends AuthRefListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Declares that view slot 1 (the container) holds two includes, mapped to binding slots 2
        // and 3 with their layout ids. mapBindings uses this to create child bindings there
        // instead of plain views.
        includes.setIncludes(1, new String[]{"view_date_layout", "view_authorize_list"}, new int[]{2, 3}, new int[]{LayoutIds.dateLayout, LayoutIds.authorizeList});
        viewIds = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the object reports pending work until the constructor's
     * invalidateAll narrows the flags to 8.
     */
    private long dirtyFlags = -1L;

    public AuthRefListContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private AuthRefListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two child bindings that onFieldChange
        // handles as ids 0 and 1.
        super(bindingComponent, root, 2, (DateLayoutBindingBase) bindings[3], (RelativeLayout) bindings[1], (AuthorizeListBindingBase) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the layout used so that mapBindings could locate this view.
        this.rootLayout.setTag(null);
        setContainedBinding(this.dateLayout);
        this.container.setTag(null);
        setContainedBinding(this.authorizeList);
        setRootTag(root);

        // Forces a first full bind and invalidates both children as well.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean response = true;
        // Only the authRefList id is accepted. Any other id returns false, so the caller can tell
        // the variable does not belong to this layout.
        if (BindingVariables.authRefList == variableId) {
            setDmAuthRefList((DmAuthRefList) variable);
        } else {
            response = false;
        }

        return response;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onAuthorizeListChanged((AuthorizeListBindingBase) object, fieldId);
            case 1:
                return onDateLayoutChanged((DateLayoutBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onDateLayoutChanged(DateLayoutBindingBase DateLayoutBindingBase, int fieldId) {
        // Only a change reported for all fields of the child (BindingVariables.all) sets bit 0x2.
        // Narrower field ids are ignored and return false.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAuthorizeListChanged(AuthorizeListBindingBase AuthorizeListBindingBase, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDmAuthRefList(@Nullable DmAuthRefList dmAuthRefList) {
        this.dmAuthRefList = dmAuthRefList;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own property before scheduling the rebind that will
        // run executeBindings.
        notifyPropertyChanged(BindingVariables.authRefList);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags in one locked step. A setter called during binding
            // then sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DmAuthRefList contentDmAuthRefList = this.dmAuthRefList;
        int dateLayoutVisibilityState = 0;
        String contentDmAuthRefListSendFor = null;
        boolean contentDmAuthRefListSendForEqualsDateLayoutSendFor = false;

        // Mask 0xc covers a new model (0x4) and a full invalidation (0x8); a change that only
        // comes from a child skips this block.
        if ((dirtyFlags & 0xcL) != 0) {
            if (contentDmAuthRefList != null) {
                contentDmAuthRefListSendFor = contentDmAuthRefList.getSendFor();
            }

            if (contentDmAuthRefListSendFor != null) {
                // Example: a null model or a null sendFor leaves the flag false, so the date
                // layout becomes GONE. It is VISIBLE only when sendFor equals the
                // dateLayoutSendFor string resource exactly, including case.
                contentDmAuthRefListSendForEqualsDateLayoutSendFor = contentDmAuthRefListSendFor.equals(getRoot().getResources().getString(ResourceIds.dateLayoutSendFor));
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (contentDmAuthRefListSendForEqualsDateLayoutSendFor) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            dateLayoutVisibilityState = contentDmAuthRefListSendForEqualsDateLayoutSendFor ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The child receives the model even when it is hidden, so its texts stay current.
            this.dateLayout.setAuthRefList(contentDmAuthRefList);
            this.dateLayout.setVisibilityState(dateLayoutVisibilityState);
        }

        // Runs the children's own pending bindings on every pass, whichever bits were set.
        executeBindingsOn(authorizeList);
        executeBindingsOn(dateLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either child also counts, so a caller waiting on this binding sees
            // nested updates too.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.authorizeList.hasPendingBindings()) {
            return true;
        }
        if (this.dateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-invalidation
            // bit that selects the 0xc path.
            dirtyFlags = 8;
        }
        authorizeList.invalidateAll();
        dateLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both children so their lifecycle-aware observers match this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        authorizeList.setLifecycleOwner(lifecycleOwner);
        dateLayout.setLifecycleOwner(lifecycleOwner);
    }
}
