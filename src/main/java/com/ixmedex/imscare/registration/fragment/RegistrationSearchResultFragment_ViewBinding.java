/*
 * Binds the clinic-name text, toolbar and clinic row of a RegistrationSearchResultFragment and
 * wires the row's click to onClinicClicked; unbind reverses this once. Each id is looked up as
 * required, so a layout without one fails when binding.
 */
package com.ixmedex.imscare.registration.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class RegistrationSearchResultFragment_ViewBinding implements Unbinder {
    private RegistrationSearchResultFragment target;

    private View clinicResultView;

    @UiThread
    public RegistrationSearchResultFragment_ViewBinding(final RegistrationSearchResultFragment fragment, View source) {
        this.target = fragment;
        fragment.mTxtClinicName = Utils.findRequiredViewAsType(source, R.id.txtClinicName, "field 'mTxtClinicName'", TextView.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the row field and its debounced click listener.
        View view = Utils.findRequiredView(source, R.id.relClinicResult, "field 'relClinicResult' and method 'onClinicClicked'");
        fragment.relClinicResult = Utils.castView(view, R.id.relClinicResult, "field 'relClinicResult'", RelativeLayout.class);
        clinicResultView = view;
        clinicResultView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClinicClicked();
            }
        });
    }

    /**
     * A second call throws. The fields are nulled and the listener removed, so the row no longer
     * holds the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegistrationSearchResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtClinicName = null;
        target.toolbar = null;
        target.relClinicResult = null;

        clinicResultView.setOnClickListener(null);
        clinicResultView = null;
    }
}
