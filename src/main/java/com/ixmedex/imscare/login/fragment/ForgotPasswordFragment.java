/*
 * Runs the forgot-password form as a dialog fragment: the user enters a username, which is trimmed
 * and sent with the device id to the presenter's loginWithCredentials. The presenter reports back
 * through UserLoginView. showMessage and onRetry open and close the activity's progress indicator,
 * showUserError shows an alert, and showUserMessage shows an alert and then goes back. The form's
 * view comes from either createContentView or onCreateDialog, and both inflate layoutId and bind
 * the same fields.
 */
package com.ixmedex.imscare.login.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.di.components.ForgotPasswordComponentImpl;
import com.ixmedex.imscare.login.di.modules.ForgotPasswordModule;
import com.ixmedex.imscare.login.presenter.UserLoginPresenter;
import com.ixmedex.imscare.login.view.UserLoginView;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.PatientAppApplication;

public class ForgotPasswordFragment extends
    BaseDialogFragment<ForgotPasswordFragment> implements UserLoginView {

  @BindView(R.id.etUsername)
  EditText mEdtUsername;

  @BindView(R.id.btnCancel)
  Button mBtnCancel;

  @BindView(R.id.btnConfirm)
  Button mBtnConfirm;

  /**
   * Not assigned in this class; both view-building paths inflate whatever id it holds.
   */
  int layoutId;

  UserLoginPresenter presenter;

  ThemeColors theme;

  private void injectDependencies() {

    // Builds the component with this fragment as the module's view and injects into this fragment.
    ForgotPasswordComponentImpl.builder()
        .setAppComponent(PatientAppApplication.getAppComponent(baseActivity))
        .setModule(new ForgotPasswordModule(this))
        .build().inject(this);
  }

  public static ForgotPasswordFragment newInstance() {

    return new ForgotPasswordFragment();
  }

  @Override
  public void showUserError(String errorMessage) {

    ((LoginActivity)baseActivity).getPrefs().showDialogWithTitle(getString(R.string.forgot_password_title), errorMessage);
  }

  @Override
  public void showUserMessage(String message) {

    ((LoginActivity)baseActivity).getPrefs().showDialogWithTitle(getString(R.string.forgot_password_title), message);

    // Unlike showUserError, a result message also leaves the screen through a back press.
    getActivity().onBackPressed();
  }

  @Override
  public void showMessage(String message) {

    getBaseActivity().showProgress(message);
  }

  @Override
  public void onRetry() {

    getBaseActivity().dismissProgress();
  }

  @Override
  @OnClick(R.id.btnCancel)
  public void onCancel() {

    baseActivity.onBackPressed();
  }

  @Override
  public View createContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
    View rootView = layoutInflater.inflate(layoutId, viewGroup, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  private void submitUsername() {

    // Leading and trailing spaces are trimmed, so input of only spaces counts as empty.
    String user = mEdtUsername.getText().toString().trim();

    if (user.isEmpty()) {

      // Empty input only marks the field with an error; the presenter is not called.
      mEdtUsername.setError(getString(R.string.error_username));

    } else {

      presenter.loginWithCredentials(user, DeviceUtils.getDeviceId(getContext()));
    }
  }

  @OnClick(R.id.btnConfirm)
  void onConfirmButtonClicked() {

    submitUsername();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before the action-bar block, which reads theme, and this class never assigns theme
    // itself.
    injectDependencies();

      // Phones get the activity's action bar with a title, an Up arrow and an orange background;
      // tablets skip this block entirely.
      if (!DeviceInfo.isTablet(getContext())) {

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {

          actionBar.show();
          actionBar.setTitle(R.string.forgot_password_title);
          actionBar.setDisplayHomeAsUpEnabled(true);
          actionBar.setBackgroundDrawable(new ColorDrawable(theme.getOrangeColor()));
          // Registered only when an action bar exists, so onOptionsItemSelected handles Up only on
          // phones that have a bar.
          setHasOptionsMenu(true);
        }
      }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Inflated with no parent and then bound, so the fields refer to this dialog's views; the
    // layout must contain R.id.toolbar or the next line throws NullPointerException.
    View view = LayoutInflater.from(baseActivity).inflate(layoutId, null);
    ButterKnife.bind(this, view);

    Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.forgot_password_title));
    toolbar.setBackgroundDrawable(new ColorDrawable(theme.getOrangeColor()));


    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
    builder.setView(view);
    return builder.create();
  }

  @Override
  public void onResume() {

    super.onResume();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {

      case android.R.id.home:
        getActivity().onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
