/*
 * Exposes a picker row's radio button and label as final fields and creates the row from
 * csv_spinner_item. Forms without a component add DataBindingUtil.getDefaultComponent() and call
 * the deprecated forms, which inflate through ViewDataBinding.inflateInternal; bind wraps a row
 * view already inflated.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.LayoutIds;

/**
 * Binding of csv_spinner_item, the row of the office, provider and interaction pickers: a radio
 * button and its label. The layout has no variables.
 */
public abstract class RadioItemBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never reassigned, so a row keeps the same two views for the
     * binding's life.
     */
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView labelText;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RadioButton radioButton
            , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.labelText = labelText;
    }

    /**
     * root supplies layout parameters for the row; attachToRoot true also adds the row to it.
     */
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RadioItemBinding>inflateInternal(inflater, LayoutIds.csv_spinner_item, root, attachToRoot, component);
    }

    /**
     * No parent, so the row comes back detached with no parent layout parameters applied.
     */
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RadioItemBinding>inflateInternal(inflater, LayoutIds.csv_spinner_item, null, false, component);
    }

    /**
     * The view must be a csv_spinner_item root, since bind finds the binding by that layout id.
     */
    public static RadioItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RadioItemBinding) bind(component, view, LayoutIds.csv_spinner_item);
    }
}
