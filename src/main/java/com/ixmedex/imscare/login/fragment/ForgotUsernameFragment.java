/*
 * Runs the forgot-username form as a dialog fragment that collects first name, last name, date of
 * birth and zip. Tapping the date field calls the presenter's authenticate; showAuthResult shows a
 * date picker the presenter passes in, and showExpiry writes a date into the field. Confirm first
 * applies a zip length check, then Saripaar's validator checks the @NotEmpty fields.
 * onValidationSucceeded packs the four values and the device id into a Bundle for
 * presenter.restoreSession.
 */
package com.ixmedex.imscare.login.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DatePickerFragment;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DeviceUtils;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.di.components.ForgotUsernameComponentImpl;
import com.ixmedex.imscare.login.di.modules.ForgotUsernameModule;
import com.ixmedex.imscare.login.presenter.AuthPresenter;
import com.ixmedex.imscare.login.view.AuthView;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.Date;
import java.util.List;

public class ForgotUsernameFragment extends
    BaseDialogFragment<ForgotUsernameFragment> implements AuthView, Validator.ValidationListener {

  @NotEmpty(messageResId = R.string.enter_firstname)
  @BindView(R.id.etFirstName)
  EditText mEdtFirstName;

  @NotEmpty(messageResId = R.string.enter_lastname)
  @BindView(R.id.etLastName)
  EditText mEdtLastName;

  @NotEmpty(messageResId = R.string.enter_dob)
  @BindView(R.id.txtDateOfBirth)
  EditText mEdtDateOfBirth;

  @NotEmpty(messageResId = R.string.enter_valid_zip)
  @BindView(R.id.etZip)
  EditText mEdtZip;

  @BindView(R.id.btnCancel)
  Button mBtnCancel;

  @BindView(R.id.btnConfirm)
  Button mBtnConfirm;

  /**
   * Not assigned in this class; both view paths inflate whatever id it holds.
   */
  int layoutId;

  AuthPresenter presenter;

  ThemeColors theme;

  private void injectDependencies() {

    ForgotUsernameComponentImpl.builder()
        .setAppComponent(PatientAppApplication.getAppComponent(baseActivity))
        .setModule(new ForgotUsernameModule(this))
        .build().inject(this);
  }

  public static ForgotUsernameFragment newInstance() {

    return new ForgotUsernameFragment();
  }

  @Override
  public void showAuthError(String errorMessage) {

    ((LoginActivity) baseActivity).getPrefs()
          .showDialogWithTitle(getString(R.string.forgot_username_title), errorMessage);

    // An error both alerts and leaves the screen, whereas showAuthMessage only alerts.
    getActivity().onBackPressed();
  }

  @Override
  public void showAuthMessage(String message) {

      ((LoginActivity)baseActivity ).getPrefs().showDialogWithTitle(getString(R.string.forgot_username_title), message);
  }

  @Override
  public void showAuthResult(DatePickerFragment datePicker) {

    datePicker.show(getFragmentManager(), "ForgotUsernameFragment");
  }

  @Override
  public void showMessage(String message) {

    getBaseActivity().showProgress(message);
  }

  @Override
  public void onRetry() {

    getBaseActivity().dismissProgress();
  }

  @OnClick(R.id.txtDateOfBirth)
  void onDateOfBirthClicked() {

    presenter.authenticate(getActivity(), mEdtDateOfBirth.getText().toString());
  }

  @Override
  public View createContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
    View rootView = layoutInflater.inflate(layoutId, viewGroup, false);
    ButterKnife.bind(this, rootView);

    // the zip field takes text only when the session feature is "Y", digits otherwise
    if (AndroidVersionChecker.isVersionAtLeast33() && Session.getInstance().getFeatures().getJ02Enabled().equalsIgnoreCase("Y")) {
      mEdtZip.setInputType(InputType.TYPE_CLASS_TEXT);
    } else {
      mEdtZip.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    return rootView;
  }

  /**
   * Built in onCreate with this fragment as both the object whose annotated fields are checked and
   * the listener for the result.
   */
  private Validator validator;

  @OnClick(R.id.btnConfirm)
  void onConfirmButtonClicked() {

    // The length is taken from the raw, untrimmed text.
    int zipLength = mEdtZip.getText().toString().length();
    // When the version check passes and the feature is "N" in any case, a non-empty zip must be 5
    // or 9 characters long: "1234" or "123456" stop here with an error, while "12345" and
    // "123456789" go on to validation. An empty zip skips this check and fails @NotEmpty instead,
    // and a feature value other than Y or N skips the length check.
    if (AndroidVersionChecker.isVersionAtLeast33() && Session.getInstance().getFeatures().getJ02Enabled().equalsIgnoreCase("N") && !TextUtils.isEmpty(mEdtZip.getText().toString()) &&   zipLength != 5 && zipLength != 9 ) {

      mEdtZip.setError(getString(R.string.zip_validation));
      mEdtZip.requestFocus();

      return;
    }
    // The result arrives in onValidationFailed or onValidationSucceeded.
    validator.validate();
  }

  @Override
  @OnClick(R.id.btnCancel)
  public void onCancel() {

    baseActivity.onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    validator = new Validator(this);
    validator.setValidationListener(this);

    // Runs before the action-bar block, which reads theme.
    injectDependencies();

      // Tablets skip the action bar setup and so never register the options menu.
      if (!DeviceInfo.isTablet(requireContext())) {

        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {

          actionBar.show();
          actionBar.setTitle(R.string.forgot_username_title);
          actionBar.setDisplayHomeAsUpEnabled(true);
          actionBar.setBackgroundDrawable(new ColorDrawable(theme.getOrangeColor()));
          setHasOptionsMenu(true);
        }
      }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    View view = LayoutInflater.from(baseActivity).inflate(layoutId, null);
    ButterKnife.bind(this, view);

    Toolbar toolbar = view.findViewById(R.id.toolbar);
    toolbar.setTitle(getString(R.string.forgot_username_title));
    toolbar.setBackgroundDrawable(new ColorDrawable(theme.getOrangeColor()));


    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
    builder.setView(view);

    // Repeats the zip input-type choice from createContentView, because this path binds a
    // separately inflated view.
    if (AndroidVersionChecker.isVersionAtLeast33() && Session.getInstance().getFeatures().getJ02Enabled().equalsIgnoreCase("Y")) {
      mEdtZip.setInputType(InputType.TYPE_CLASS_TEXT);
    } else {
      mEdtZip.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    return builder.create();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {

    DialogHelper2 dialogHelper2 = ((LoginActivity)baseActivity ).getPrefs();

    for (ValidationError error : errors) {

      View view = error.getView();
      String message = error.getCollatedErrorMessage(getActivity());

      // EditText extends TextView, so this test covers every text field, and each one shows its
      // own collated message inline.
      if (view instanceof EditText || view instanceof TextView) {

        ((TextView) view).setError(message);
      } else if (view instanceof Spinner) {

        // The selected row is cast to TextView, so a spinner row of another type throws
        // ClassCastException.
        TextView selectedView = (TextView) ((Spinner) view).getSelectedView();
        selectedView.setError("");
        // Spinners and other views get a generic alert instead, one for each such error, so two
        // failing non-text views show two alerts.
        dialogHelper2.showDialogWithTitle(getString(R.string.forgot_username_title), getString(R.string.enter_required_fields));
      } else {

        dialogHelper2.showDialogWithTitle(getString(R.string.forgot_username_title), getString(R.string.enter_required_fields));
      }
    }
  }

  @Override
  public void onValidationSucceeded() {

    Bundle arguments = new Bundle();
    // Values go in untrimmed under these keys; the zip is 5 or 9 characters long whenever the "N"
    // length check applied.
    arguments.putString("first_name", mEdtFirstName.getText().toString());
    arguments.putString("last_name", mEdtLastName.getText().toString());
    arguments.putString("zip", mEdtZip.getText().toString());
    arguments.putString("dob", mEdtDateOfBirth.getText().toString());
    arguments.putString("device_id", DeviceUtils.getDeviceId(getContext()));

    presenter.restoreSession(arguments);
  }

  @Override
  public void showExpiry(Date expiry) {

    mEdtDateOfBirth.setError(null);
    // Clears any @NotEmpty error left from a failed validation, then writes the date as a
    // two-digit month, a two-digit day and a four-digit year joined by hyphens.
    mEdtDateOfBirth.setText(DateFormatUtils.formatDate(expiry, "MM-dd-yyyy"));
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
