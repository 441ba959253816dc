/*
 * Gives typed access to the filter form's views and creates that form from its layout. The inflate
 * forms without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms,
 * which inflate auth_ref_filter_fragment through ViewDataBinding.inflateInternal; bind wraps a
 * view that was already inflated. With nothing to set, callers work with the views directly.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;

import com.ixmedex.modules.LayoutIds;

/**
 * Binding of auth_ref_filter_fragment, the filter form of the authorization/referral list: request type and status pickers, the date range and the submit button. The layout has no variables.
 */
public abstract class FormBinding extends ViewDataBinding {

    /**
     * All seven are final references fixed in the constructor; the two dates are TextInputEditText
     * fields rather than plain TextViews, so their getText returns an Editable.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextInputEditText edtReqType;

    @NonNull
    public final TextInputEditText edtStatus;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextInputEditText tvFromDate;

    @NonNull
    public final TextInputEditText tvToDate;

    /**
     * Argument order matters: edtReqType, edtStatus, tvFromDate and tvToDate share one type, so a
     * swap compiles and binds the wrong field.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , TextInputEditText edtReqType
            , TextInputEditText edtStatus
            , ProgressBar progressBar
            , Button submitButton
            , TextInputEditText tvFromDate
            , TextInputEditText tvToDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.edtReqType = edtReqType;
        this.edtStatus = edtStatus;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.tvFromDate = tvFromDate;
        this.tvToDate = tvToDate;
    }

    /**
     * With attachToRoot true the inflated form is added to root; with false, root only lends
     * layout parameters.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FormBinding>inflateInternal(inflater, LayoutIds.auth_ref_filter_fragment, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so the form comes back detached.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FormBinding>inflateInternal(inflater, LayoutIds.auth_ref_filter_fragment, null, false, component);
    }

    /**
     * The view must be the root of auth_ref_filter_fragment, because bind resolves the binding by
     * that layout id.
     */
    public static FormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormBinding bind(@NonNull View view, @Nullable Object component) {
        return (FormBinding) bind(component, view, LayoutIds.auth_ref_filter_fragment);
    }
}
