/*
 * Shows a change-username screen as a plain fragment. It collects the current username, the
 * password and the new username twice, then sends them to the injected SMS presenter. onCreate
 * injects through Dagger and creates the alert helper, and onCreateView inflates the injected
 * layout and wires it in bindViews. Submit calls validate(). Failures mark fields inline; success
 * runs case-insensitive comparisons, shows progress and calls loadSmsSettings. The presenter
 * replies through showWarning, which logs analytics, updates the session and leaves the screen, or
 * through showSuccess, which only shows the message.
 */
package com.ixmedex.modules.settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.settings.di.components.DaggerChangeUsernameComponent;
import com.ixmedex.modules.settings.di.modules.AltSettingsModule;
import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.ixmedex.modules.settings.view.SettingsErrorView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ChangeUsernameFragment extends BaseFragment<ChangeUsernameFragment> implements SettingsErrorView, Validator.ValidationListener {

    @Inject
    SmsPresenter presenter;

    @NotEmpty(message = "Please enter current username")
    EditText currentUsernameField;

    @NotEmpty(message = "Please enter password")
    private EditText passwordField;

    /**
     * With min set to 4, this rule enforces a length of at least 4 characters on the new username.
     */
    @NotEmpty(message = "Please enter new username")
    @Password(min = 4, message = "Username should contain at least 4 characters")
    private EditText newUsernameField;

    /**
     * Saripaar checks only that this field is not empty. Matching it against the new username
     * happens in onValidationSucceeded.
     */
    @NotEmpty(message = "Please enter new username")
    private EditText confirmUsernameField;

    private Button submitButton;
    private Button cancelButton;

    private DialogHelper2 alertHelper;

    @Inject
    Validator validator;

    @Inject
    int layoutId;

    private void navigateBack() {
        ((ResultCallback) getBaseActivity()).onHomeSelected();
    }

    /**
     * Must run before onCreateView, because layoutId and validator come from it. onCreate calls it
     * before anything else.
     */
    private void injectDependencies() {
        DaggerChangeUsernameComponent.builder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .altSettingsModule(new AltSettingsModule(this))
                .build()
                .inject(this);
    }

    private void bindViews(View view) {
        validator.setValidationListener(this);
        currentUsernameField = view.findViewById(ViewIds.currentUsernameInput);
        submitButton = view.findViewById(ViewIds.submitButton);
        passwordField = view.findViewById(ViewIds.passwordInput);
        newUsernameField = view.findViewById(ViewIds.newUsernameInput);
        confirmUsernameField = view.findViewById(ViewIds.confirmUsernameInput);
        cancelButton = view.findViewById(ViewIds.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.onBackPressed();
            }
        });
        // No all-empty pre-check here: empty fields are reported field by field through the
        // @NotEmpty rules.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validator.validate();
            }
        });
    }

    private void trackChangeUsernameEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.ACTION_CHANGE_USERNAME.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(fireBaseEvents);
    }

    public static Fragment newInstance() {
        ChangeUsernameFragment mSettingsFragment = new ChangeUsernameFragment();
        return mSettingsFragment;
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.changeUsernameTitle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // Created once in onCreate with the activity as context, so the alerts work for the
        // fragment's whole lifetime.
        alertHelper = new DialogHelper2(baseActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        // Hides the soft keyboard while any activity view still has focus, before the base class
        // detaches.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hands this fragment to the host through onFailure, but only when the host implements
        // ResultCallback.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // EditText is tested before TextView because it is a subclass of it. Both show the
        // collated Saripaar message inline through setError. A Spinner gets an empty error mark
        // plus a generic dialog.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof TextView) {
                ((TextView) view).setError(message);
            } else if (view instanceof Spinner) {
                TextView errorText = (TextView) ((Spinner) view).getSelectedView();
                errorText.setError("");
                alertHelper.showDialogWithTitle(getString(ResourceIds.changeUsernameTitle), getString(ResourceIds.validationErrorMessage));
            } else {
                alertHelper.showDialogWithTitle(getString(ResourceIds.changeUsernameTitle), getString(ResourceIds.validationErrorMessage));
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Validation was successful
        String currentUsername = currentUsernameField.getText().toString();
        String confirmNewUsername = this.confirmUsernameField.getText().toString();
        String newUsername = this.newUsernameField.getText().toString();
        // Both comparisons ignore case. "Alice" confirms "alice", and a new username of "alice" is
        // rejected when the current one is "ALICE".
        if (!confirmNewUsername.equalsIgnoreCase(newUsername)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.changeUsernameTitle), "New username and confirm new username must be same.");
        } else if (newUsername.equalsIgnoreCase(currentUsername)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.changeUsernameTitle), "New username and current username must not be same.");
        } else {
            // The progress shown here is dismissed in showWarning or showSuccess.
            baseActivity.showProgress(getString(ResourceIds.progressMessage));
            Bundle data = new Bundle();
            // The current username, new username and password go to loadSmsSettings as entered,
            // without trimming.
            data.putString("current username", currentUsernameField.getText().toString());
            data.putString("new username", this.newUsernameField.getText().toString());
            data.putString("password", passwordField.getText().toString());
            presenter.loadSmsSettings(data);
        }
    }

    @Override
    public void showWarning(String message) {
        trackChangeUsernameEvent();
        baseActivity.dismissProgress();
        // The alert is shown first; the session is updated and the screen popped after it.
        alertHelper.showDialogWithTitle(getString(ResourceIds.changeUsernameTitle), Html.fromHtml(message).toString());
        Session.getInstance().setSiteId("U");
        getActivity().onBackPressed();
    }

    @Override
    public void showSuccess(String message) {
        // Unlike showWarning, this leaves the user on the screen and logs nothing.
        baseActivity.dismissProgress();
        alertHelper.showDialogWithTitle(getString(ResourceIds.changeUsernameTitle), Html.fromHtml(message).toString());
    }

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }
}
