/*
 * Connects a LoginDobFragment to its inflated layout. The constructor looks up each required view
 * by id and assigns it to the fragment's fields. It also wires the login button and the calendar
 * icon to onLoginClikced and showDatePicker through debouncing click listeners. unbind reverses
 * all of this, nulling the fields and removing the listeners so the fragment no longer holds the
 * views.
 */
package com.ixmedex.imscare.logindob.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.imscare.R;

public class LoginDobFragment_ViewBinding implements Unbinder {

    /**
     * Kept so that unbind can clear the fragment's fields; it is null once unbound.
     */
    private LoginDobFragment target;
    /**
     * The clickable views are held here, not on the fragment, so that unbind can detach their
     * listeners.
     */
    private View btnLoginView, ivCalenderView;

    @UiThread
    public LoginDobFragment_ViewBinding(final LoginDobFragment fragment, View view) {
        this.target = fragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        fragment.etDob = Utils.findRequiredViewAsType(view, R.id.etDob, "field 'etDob'", TextInputEditText.class);
        fragment.etFirstName = Utils.findRequiredViewAsType(view, R.id.etFirstName, "field 'etFirstName'", TextInputEditText.class);
        fragment.etLastName = Utils.findRequiredViewAsType(view, R.id.etLastName, "field 'etLastName'", TextInputEditText.class);
        fragment.et_dob = Utils.findRequiredViewAsType(view, R.id.et_dob, "field 'et_dob'", TextInputLayout.class);
        fragment.et_firstname = Utils.findRequiredViewAsType(view, R.id.et_firstname, "field 'et_firstname'", TextInputLayout.class);
        fragment.et_lastname = Utils.findRequiredViewAsType(view, R.id.et_lastname, "field 'et_lastname'", TextInputLayout.class);
        fragment.txtClinicName = Utils.findRequiredViewAsType(view, R.id.txtClinicName, "field 'txtClinicName'", TextView.class);
        fragment.imgBack = Utils.findRequiredViewAsType(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        View view1 = Utils.findRequiredView(view, R.id.btnLogin, "method 'onLoginClikced'");
        btnLoginView = view1;
        // The debouncing listener ignores a click that follows too closely on another, so a quick
        // double tap does not send two logins.
        btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onLoginClikced();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.ivCalender, "method 'showDatePicker'");
        ivCalenderView = view2;
        ivCalenderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.showDatePicker();
            }
        });
    }

    @Override
    public void unbind() {
        LoginDobFragment fragment = target;
        // A second unbind throws, because the first one sets target to null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            fragment.etDob = null;
            fragment.etFirstName = null;
            fragment.etLastName = null;
            fragment.et_dob = null;
            fragment.et_firstname = null;
            fragment.et_lastname = null;
            fragment.txtClinicName = null;
            fragment.imgBack = null;
            btnLoginView.setOnClickListener(null);
            btnLoginView = null;
            ivCalenderView.setOnClickListener(null);
            ivCalenderView = null;
        }
    }
}
