/*
 * Abstract data-binding holder for the authorization/referral list layout. It exposes the included
 * date and authorize-list bindings, the container view and one bindable DmAuthRefList variable.
 * Callers inflate it through the static methods and then pass the model to setDmAuthRefList, which
 * a subclass implements to mark its bindings dirty and schedule a rebind.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList;

public abstract class AuthRefListBinding extends ViewDataBinding {

    @NonNull
    public final DateLayoutBindingBase dateLayout;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AuthorizeListBindingBase authorizeList;
    @Bindable
    protected DmAuthRefList dmAuthRefList;

    /**
     * The child bindings and the container arrive already resolved from the inflated view tree.
     * localFieldCount tells the superclass how many observable child slots the subclass will
     * watch.
     */
    protected AuthRefListBinding(Object bindingComponent, View root, int localFieldCount, DateLayoutBindingBase dateLayout, RelativeLayout container, AuthorizeListBindingBase authorizeList) {
        super(bindingComponent, root, localFieldCount);

        this.dateLayout = dateLayout;
        this.container = container;
        this.authorizeList = authorizeList;
    }

    public abstract void setDmAuthRefList(@Nullable DmAuthRefList dmAuthRefList);

    @Nullable
    public DmAuthRefList getDmAuthRefList() {
        return dmAuthRefList;
    }

    @NonNull
    public static AuthRefListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        // Delegates with the library's default binding component, so both overloads inflate the
        // same layout.
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static AuthRefListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // inflateInternal inflates LayoutIds.authRefList and returns the binding the data-binding
        // library creates for it. The cast assumes that layout maps to a subclass of this type.
        return (AuthRefListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.authRefList, viewGroup, attachToViewGroup, bindingComponent);
    }
}
