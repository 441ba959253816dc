/*
 * Connects ForgotPasswordFragment to its layout. The username field and both buttons are stored in
 * the fragment, and the two buttons get debounced click listeners that call onCancel and
 * onConfirmButtonClicked. unbind clears the fields and listeners and throws if it is called twice.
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

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'mEdtUsername'", EditText.class);
    // Cancel is both a field and a click target, so it is looked up once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // Confirm follows the same lookup, cast and keep steps as Cancel.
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
    ForgotPasswordFragment target = this.target;
    // Because target was nulled on the first call, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUsername = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
