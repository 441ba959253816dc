/*
 * Offers the bottom sheet's two choices as final fields and obtains the binding either by
 * inflating change_language_sheet or by wrapping an inflated view. Component-free forms fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms, which call
 * ViewDataBinding.inflateInternal.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.R;

/**
 * Binding of change_language_sheet (SettingsFragment's phone language bottom sheet): the English and the Spanish choice. The
 * layout has no variables.
 */
public abstract class RadioGroupBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; the two share one type, so the argument order alone fixes which
     * choice each field names.
     */
    @NonNull
    public final RadioButton optionOne;
    @NonNull
    public final RadioButton optionTwo;

    protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RadioButton optionOne
            , RadioButton optionTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
    }

    /**
     * Returns the bound sheet; it is attached to root only when attachToRoot is true, otherwise
     * root just supplies layout parameters.
     */
    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RadioGroupBinding>inflateInternal(inflater, R.layout.change_language_sheet, root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false, so the sheet view is not attached anywhere.
     */
    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RadioGroupBinding>inflateInternal(inflater, R.layout.change_language_sheet, null, false, component);
    }

    /**
     * The view must be the root of change_language_sheet, since bind looks the binding up by that
     * id.
     */
    public static RadioGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (RadioGroupBinding) bind(component, view, R.layout.change_language_sheet);
    }
}
