/*
 * Connects ForgotUsernameFragment to its layout. The three plain text fields are looked up by
 * type, while the date field and the two buttons, which also have click handlers, are each looked
 * up once, cast for their fields and kept for unbinding. Each clickable view gets a debounced
 * listener that calls onDateOfBirthClicked, onCancel or onConfirmButtonClicked. unbind nulls the
 * six fields, removes the three listeners and throws if the bindings were already cleared.
 */
package com.ixmedex.imscare.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;

public class ForgotUsernameFragment_ViewBinding implements Unbinder {
  private ForgotUsernameFragment target;

  private View viewDateOfBirth;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  @UiThread
  public ForgotUsernameFragment_ViewBinding(final ForgotUsernameFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'mEdtFirstName'", EditText.class);
    target.mEdtLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'mEdtLastName'", EditText.class);
    target.mEdtZip = Utils.findRequiredViewAsType(source, R.id.etZip, "field 'mEdtZip'", EditText.class);
    // The description names both the field and the method, so the exception for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.txtDateOfBirth, "field 'mEdtDateOfBirth' and method 'onDateOfBirthClicked'");
    target.mEdtDateOfBirth = Utils.castView(view, R.id.txtDateOfBirth, "field 'mEdtDateOfBirth'", EditText.class);
    viewDateOfBirth = view;
    // A tap on the date field goes to onDateOfBirthClicked, and debouncing means a double tap
    // makes a single authenticate call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateOfBirthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onConfirmButtonClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ForgotUsernameFragment target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtFirstName = null;
    target.mEdtLastName = null;
    target.mEdtZip = null;
    target.mEdtDateOfBirth = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    viewDateOfBirth.setOnClickListener(null);
    viewDateOfBirth = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
