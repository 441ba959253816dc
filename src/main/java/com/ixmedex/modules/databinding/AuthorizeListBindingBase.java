/*
 * Abstract holder that exposes the authorize-list layout's root and four labels as final, non-null
 * fields, each set once from the views a subclass resolves. It declares no variables, so any
 * behaviour beyond holding these references comes from ViewDataBinding and the concrete subclass.
 */
package com.ixmedex.modules.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AuthorizeListBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;

    protected AuthorizeListBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
