/*
 * Looks up each view of the login screen inside source by resource id, writes it into the matching
 * LoginFragment field, and wires click handlers that forward to the fragment's methods. The
 * constructor must run once the layout holding those ids exists, because a missing id fails during
 * binding rather than later. unbind reverses the work: it drops the target, nulls every view field
 * and detaches the seven click listeners, so neither the views nor the fragment stay reachable
 * through this object. It may run only once per binding.
 */
package com.ixmedex.imscare.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.imscare.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private LoginFragment target;

  /**
   * Clickable views are kept in their own fields so unbind can remove their listeners even after
   * the fragment's view fields are nulled.
   */
  private View viewTxtUsername;

  private View viewBtnLogin;

  private View viewTxtPassword;

  private View viewBtnBarcode;

  private View viewRelNewUser;

  private View viewBtnJoinTelevisit;

  private View viewTxtSignWithOtherClinic;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class, and the quoted
    // text only names the field in that error.
    target.mTxtClinicName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtClinicName, "field 'mTxtClinicName'", TextView.class);
    target.mTxtCopyRight = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtCopyRight, "field 'mTxtCopyRight'", TextView.class);
    View view;
    // Clickable views take two steps: find the raw view, then cast it for the typed field, keeping
    // the uncast reference for listener cleanup.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txtUsername, "field 'mTxtUsername' and method 'onForgotUsernameClicked'");
    target.mTxtUsername = butterknife.internal.Utils.castView(view, R.id.txtUsername, "field 'mTxtUsername'", TextView.class);
    viewTxtUsername = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, so a
    // double tap calls onForgotUsernameClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotUsernameClicked();
      }
    });
    target.mTxtForgot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtForgot, "field 'mTxtForgot'", TextView.class);
    target.mTxtNewUser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtNewUser, "field 'mTxtNewUser'", TextView.class);
    target.mTxtOr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtOr, "field 'mTxtOr'", TextView.class);
    // The password label is bound as a TextView and opens the forgot-password handler on click; it
    // is a different view from the mEdtPassword input below.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txtPassword, "field 'mTxtPassword' and method 'onForgotPasswordClicked'");
    target.mTxtPassword = butterknife.internal.Utils.castView(view, R.id.txtPassword, "field 'mTxtPassword'", TextView.class);
    viewTxtPassword = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    target.mTxtRegister = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtRegister, "field 'mTxtRegister'", TextView.class);
    // The two TextInputEditText fields hold what the user types, while the two TextInputLayout
    // wrappers are separate views bound from their own ids.
    target.mEdtUserName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEdtUserName'", TextInputEditText.class);
    target.mEdtPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEdtPassword'", TextInputEditText.class);
    target.mEtPasswordMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_password_main, "field 'mEtPasswordMain'", TextInputLayout.class);
    target.mEtUsernameMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_username_main, "field 'mEtUsernameMain'", TextInputLayout.class);
    // Tapping the login button forwards to onLoginButtonClicked on the fragment.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onLoginButtonClicked'");
    target.mBtnLogin = butterknife.internal.Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnBarcode, "field 'mBtnBarcode' and method 'onBarcodeButtonClicked'");
    target.mBtnBarcode = butterknife.internal.Utils.castView(view, R.id.btnBarcode, "field 'mBtnBarcode'", Button.class);
    viewBtnBarcode = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBarcodeButtonClicked();
      }
    });
    target.mChkUsername = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chkUsername, "field 'mChkUsername'", CheckBox.class);
    target.imgInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.mIvBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'mIvBanner'", ImageView.class);
    target.txtLearnMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtLearnMore, "field 'txtLearnMore'", TextView.class);
    // relNewUser is cast to LinearLayout, so the layout must declare that id with a LinearLayout
    // or a subclass; castView fails otherwise.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.relNewUser, "field 'relNewUser' and method 'onNewUserRegisterClicked'");
    target.relNewUser = butterknife.internal.Utils.castView(view, R.id.relNewUser, "field 'relNewUser'", LinearLayout.class);
    viewRelNewUser = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewUserRegisterClicked();
      }
    });
    target.relBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relBanner, "field 'relBanner'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnJoinTelevisit, "field 'mBtnJoinTelevisit' and method 'onJoinTelevisitClicked'");
    target.mBtnJoinTelevisit = butterknife.internal.Utils.castView(view, R.id.btnJoinTelevisit, "field 'mBtnJoinTelevisit'", Button.class);
    viewBtnJoinTelevisit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinTelevisitClicked();
      }
    });
    // This view has a click handler but no fragment field, so only the local view reference keeps
    // it for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txtSignWithOtherClinic, "method 'onSignInWithOtherClinicClicked'");
    viewTxtSignWithOtherClinic = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignInWithOtherClinicClicked();
      }
    });
  }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field before anything else makes a second
        // unbind call throw instead of clearing twice.
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is nulled so the fragment holds no views once
        // they are torn down.
        target.mTxtClinicName = null;
        target.mTxtCopyRight = null;
        target.mTxtUsername = null;
        target.mTxtForgot = null;
        target.mTxtNewUser = null;
        target.mTxtOr = null;
        target.mTxtPassword = null;
        target.mTxtRegister = null;
        target.mEdtUserName = null;
        target.mEdtPassword = null;
        target.mEtPasswordMain = null;
        target.mEtUsernameMain = null;
        target.mBtnLogin = null;
        target.mBtnBarcode = null;
        target.mChkUsername = null;
        target.imgInfo = null;
        target.mIvBanner = null;
        target.txtLearnMore = null;
        target.relNewUser = null;
        target.relBanner = null;
        target.mBtnJoinTelevisit = null;

        // Listeners are removed before each reference is dropped, since each anonymous listener
        // captured the fragment and would otherwise keep it reachable from the view.
        viewTxtUsername.setOnClickListener(null);
        viewTxtUsername = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTxtPassword.setOnClickListener(null);
        viewTxtPassword = null;
        viewBtnBarcode.setOnClickListener(null);
        viewBtnBarcode = null;
        viewRelNewUser.setOnClickListener(null);
        viewRelNewUser = null;
        viewBtnJoinTelevisit.setOnClickListener(null);
        viewBtnJoinTelevisit = null;
        viewTxtSignWithOtherClinic.setOnClickListener(null);
        viewTxtSignWithOtherClinic = null;
    }
}
