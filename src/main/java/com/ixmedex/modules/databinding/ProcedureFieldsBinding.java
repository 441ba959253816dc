/*
 * Abstract base holding the bindable state of a procedure list item: four DmProcedures fields and
 * a count, written by the subclass setters and read in its executeBindings.
 */
package com.ixmedex.modules.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.todaysvisit.datamodels.DmProcedures;

public abstract class ProcedureFieldsBinding extends ViewDataBinding {

    @Bindable
    protected DmProcedures mProcedureB;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected DmProcedures mProcedureC;
    @Bindable
    protected DmProcedures mProcedureD;
    @Bindable
    protected DmProcedures mProcedureA;

    protected ProcedureFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
