/*
 * Shows a change-password form as a dialog fragment, grades the new password as it is typed, and
 * checks it before passing the old and new passwords to the injected presenter. onCreate injects
 * the presenter, validator and layout id through a Dagger component. createContentView or
 * onCreateDialog then inflates that layout, and bindViews wires up the fields, buttons and
 * strength bar. Submitting runs the Saripaar validator, which calls back into onValidationFailed
 * or onValidationSucceeded. The presenter answers through showNotice or showError; showError logs
 * an analytics event and routes the user by the host's start screen.
 */
package com.ixmedex.modules.settings.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.ButterKnife;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.modules.ColorIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.callbacks.StartScreenProvider;
import com.ixmedex.modules.settings.di.components.DaggerChangePasswordComponent;
import com.ixmedex.modules.settings.di.modules.SettingsModule;
import com.ixmedex.modules.settings.presenter.EmailPresenter;
import com.ixmedex.modules.settings.view.SettingsMessageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements SettingsMessageView so the presenter can report back, and
 * Validator.ValidationListener so the results of validate() arrive in this class.
 */
public class ChangePasswordFragment extends BaseDialogFragment<ChangePasswordFragment> implements SettingsMessageView, Validator.ValidationListener {

    /**
     * Filled by the Dagger component in onCreate. Only onValidationSucceeded uses it, to send the
     * password bundle.
     */
    @Inject
    EmailPresenter presenter;

    /**
     * The message text is never shown, because onValidationFailed discards the collated message
     * and shows its own resource strings.
     */
    @NotEmpty(message = "Please enter password")
    private EditText currentPasswordField;

    /**
     * Saripaar requires at least 8 characters here, the same floor computePasswordStrength uses
     * before it scores anything above 0.
     */
    @NotEmpty(message = "Please enter new password")
    @Password(min = 8, message = "Password does not meet the criteria.")
    private EditText newPasswordField;

    @ConfirmPassword(message = "Passwords do not match.")
    @NotEmpty(message = "Please enter new password")
    private EditText confirmPasswordField;

    private Button submitButton;
    private Button cancelButton;

    /**
     * Injected, not built here. bindViews registers this fragment as its listener, so bindViews
     * must run before submit can reach validate().
     */
    @Inject
    Validator validator;
    private TextView titleView;
    private TextView strengthLabel;

    /**
     * Layout resource injected by Dagger. Both createContentView and onCreateDialog inflate it.
     */
    @Inject
    int layoutId;

    @Override
    public boolean shouldDismissOnBack() {
        return true;
    }

    /**
     * Casts the host activity without a type check, so the host must implement ResultCallback.
     * Otherwise this throws ClassCastException.
     */
    private void navigateBack() {
        ((ResultCallback) getBaseActivity()).onHomeSelected();
    }

    /**
     * Can run twice per instance, from createContentView and from onCreateDialog. Each run
     * reassigns every view field and listener, so the fields point at whichever layout was bound
     * last.
     */
    private void bindViews(View view) {
        validator.setValidationListener(this);
        currentPasswordField = view.findViewById(ViewIds.currentPasswordInput);
        newPasswordField = view.findViewById(ViewIds.newPasswordInput);
        confirmPasswordField = view.findViewById(ViewIds.confirmPasswordInput);
        titleView = view.findViewById(ViewIds.passwordTitleText);
        strengthLabel = view.findViewById(ViewIds.passwordStrengthText);
        // Declared final so the anonymous TextWatcher below can capture it and update it on every
        // keystroke.
        final SeekBar seekBar = view.findViewById(ViewIds.passwordStrengthBar);
        // The strength bar is display-only, so touches are consumed
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        submitButton = view.findViewById(ViewIds.submitButton);
        cancelButton = view.findViewById(ViewIds.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.onBackPressed();
            }
        });
        submitButton.setOnClickListener(view1 -> ChangePasswordFragment.this.submitForm(view1));

        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // Empty input hides the label and the bar. The bar uses INVISIBLE so it keeps its
                // layout space, while the label uses GONE and collapses.
                if (newPasswordField.getText().toString().equals("")) {
                    strengthLabel.setVisibility(View.GONE);
                    seekBar.setVisibility(View.INVISIBLE);
                } else {
                    strengthLabel.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                }

                // The score is recomputed from the whole text on each change, so nothing carries
                // over between keystrokes.
                int strength = computePasswordStrength(newPasswordField.getText().toString());

                // Each score step adds 20 percent of bar progress; for example, score 3 gives 60.
                // The bar and the label are both tinted with the matching color.
                switch (strength) {
                    case 5:
                        strengthLabel.setText(getString(ResourceIds.passwordStrengthVeryStrong));
                        seekBar.setProgress(100);
                        int color = getResources().getColor(ColorIds.strengthVeryStrong);
                        seekBar.getProgressDrawable().setColorFilter(
                                color, android.graphics.PorterDuff.Mode.SRC_IN);
                        strengthLabel.setTextColor(color);
                        break;
                    case 4:
                        seekBar.setProgress(80);
                        strengthLabel.setText(getString(ResourceIds.passwordStrengthStrong));
                        color = getResources().getColor(ColorIds.strengthStrong);
                        seekBar.getProgressDrawable().setColorFilter(
                                color, android.graphics.PorterDuff.Mode.SRC_IN);
                        strengthLabel.setTextColor(color);
                        break;
                    case 3:
                        strengthLabel.setText(getString(ResourceIds.passwordStrengthMedium));
                        seekBar.setProgress(60);
                        color = getResources().getColor(ColorIds.strengthMedium);
                        seekBar.getProgressDrawable().setColorFilter(
                                color, android.graphics.PorterDuff.Mode.SRC_IN);
                        strengthLabel.setTextColor(color);
                        break;
                    case 2:
                        strengthLabel.setText(getString(ResourceIds.passwordStrengthWeak));
                        seekBar.setProgress(40);
                        color = getResources().getColor(ColorIds.strengthWeak);
                        seekBar.getProgressDrawable().setColorFilter(
                                color, android.graphics.PorterDuff.Mode.SRC_IN);
                        strengthLabel.setTextColor(color);
                        break;
                    case 1:
                        strengthLabel.setText(getString(ResourceIds.passwordStrengthVeryWeak));
                        seekBar.setProgress(20);
                        color = getResources().getColor(ColorIds.strengthVeryWeak);
                        seekBar.getProgressDrawable().setColorFilter(
                                color, android.graphics.PorterDuff.Mode.SRC_IN);
                        strengthLabel.setTextColor(color);
                        break;
                    // Score 0 means fewer than 8 characters. This branch resets progress to 0 but
                    // recolors only the label, so the bar keeps its previous tint.
                    default:
                        strengthLabel.setText(getString(ResourceIds.passwordStrengthTooShort));
                        seekBar.setProgress(0);
                        strengthLabel.setTextColor(getResources().getColor(ColorIds.strengthTooShort));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void submitForm(View v) {
        if (!currentPasswordField.getText().toString().equalsIgnoreCase("") || !newPasswordField.getText().toString().equalsIgnoreCase("") || !confirmPasswordField.getText().toString().equalsIgnoreCase(""))
            validator.validate();
        else {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), getString(ResourceIds.emptyFieldsMessage));
        }
    }

    /**
     * Logs the change-password analytics event through the shared AnalyticsManager. It is called
     * at the start of showError.
     */
    private void trackChangePasswordEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.ACTION_CHANGE_PASSWORD.toString());
        AnalyticsManager.Companion.getInstance(requireContext()).logEvent(fireBaseEvents);
    }

    /**
     * Assigned in createContentView or onCreateDialog, so every alert call depends on one of those
     * having run first.
     */
    private DialogHelper2 alertHelper;

    /**
     * Takes no arguments, because all collaborators come from injection in onCreate.
     */
    public static ChangePasswordFragment newInstance() {
        ChangePasswordFragment mSettingsFragment = new ChangePasswordFragment();
        return mSettingsFragment;
    }

    // Scores 0-5: minimum length, mixed case, digit, special character, length over 12
    @SuppressLint("DefaultLocale")
    private int computePasswordStrength(String password) {
        // Any input under 8 characters scores 0 whatever its content, which is why the watcher's
        // default branch covers every short password.
        if (password.length() < 8) {
            return 0;
        }
        Pattern pattern;
        Matcher digitMatcher;
        // Matches any single digit; digitMatcher is read below through find(0).
        pattern = Pattern.compile("\\d");
        digitMatcher = pattern.matcher(password);
        pattern = Pattern.compile("\\W");
        pattern.matcher(password);

        Pattern specialPattern;
        Matcher specialMatcher;
        // Anything outside the ASCII letters and digits counts as special, including spaces and
        // non-ASCII letters such as accented ones.
        specialPattern = Pattern.compile("[^A-Za-z0-9]");
        specialMatcher = specialPattern.matcher(password);
        // Always 1 at this point, since shorter passwords already returned 0.
        int strength = password.length() >= 8 ? 1 : 0;
        // Mixed case is detected by the string differing from both its lower-case and upper-case
        // forms. "abcdefgh" equals its lower form and gains nothing, while "abcDefgh" gains a
        // point.
        if (!password.toLowerCase().equals(password) && !password.toUpperCase().equals(password)) {
            ++strength;
        }
        // find(0) resets the matcher and searches from the first character.
        if (digitMatcher.find(0)) {
            ++strength;
        }
        if (specialMatcher.find(0)) {
            ++strength;
        }
        if (password.length() > 12) {
            ++strength;
        }
        // Worked example: "Abcdefgh1!xyz" has 13 characters, so it scores 1 base, plus 1 for mixed
        // case, 1 for the digit, 1 for "!" and 1 for length over 12, giving 5 (very strong).
        return strength;
    }

    @Override
    public void showNotice(String message) {
        // Html.fromHtml followed by toString turns the presenter's HTML message into plain text
        // for the alert.
        alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), Html.fromHtml(message).toString());
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.changePasswordTitle);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews reads the injected validator, so this relies on onCreate having already
        // injected it.
        View view = inflater.inflate(layoutId, container, false);
        bindViews(view);
        alertHelper = new DialogHelper2(getContext());
        return view;
    }

    @Override
    public boolean isGlobalFlagSet() {
        // True once onCreateDialog has run, and it stays true, because nothing in this class
        // resets dialogShown.
        return dialogShown;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here, before any view is created, because createContentView,
        // onCreateDialog and bindViews read layoutId and validator. SettingsModule receives this
        // fragment.
        DaggerChangePasswordComponent.builder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    /**
     * Set only by onCreateDialog and reported by isGlobalFlagSet.
     */
    boolean dialogShown = false;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is a second inflation of the layout. bindViews wires it up the same way as the view
        // returned from createContentView.
        View view = LayoutInflater.from(baseActivity).inflate(layoutId, null);
        ButterKnife.bind(this, view);
        bindViews(view);
        // Rebuilt with the activity as context, replacing any helper that createContentView
        // created.
        alertHelper = new DialogHelper2(baseActivity);
        dialogShown = true;

        // The dialog adds no buttons of its own; submit and cancel come from the inflated layout.
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDetach() {
        // Hides the soft keyboard while a view in the activity still has focus, before the base
        // class detaches. getActivity() is assumed non-null here.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is consumed here and routed to navigateBack. Other items fall
        // through to the base class.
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
        // Hands this fragment to the host through onResult, but only when the host implements
        // ResultCallback.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onResult(this);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows one alert per failed rule, so several errors raise several alerts. EditText is a
        // TextView, so both branches give the password-criteria text, and any other view gets the
        // generic validation message.
        for (ValidationError error : errors) {
            View view = error.getView();
            error.getCollatedErrorMessage(getActivity());
            if (view instanceof EditText) {
                alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
            } else if (view instanceof TextView) {
                alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
            } else if (view instanceof Spinner) {
                alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.validationErrorMessage)));
            } else {
                alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.validationErrorMessage)));
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Runs only after Saripaar accepts the annotations. Every failed check shows the same
        // password-criteria alert, so the branch order decides only which check fails first.
        // Example: "Password1" has a digit and a lowercase letter, so it first fails at the
        // missing-special-character branch.
        Pattern lastPattern = Pattern.compile("[^A-Za-z0-9]");
        // With find(), ".*[a-z].*" succeeds exactly when some lowercase letter exists, the same
        // test lastPattern2 makes.
        Pattern lastPattern1 = Pattern.compile(".*[a-z].*");
        Pattern lastPattern2 = Pattern.compile("[a-z]");
        Pattern lastPattern4 = Pattern.compile("[A-Z]");

        String msg = newPasswordField.getText().toString();
        Matcher specialMatcher = lastPattern.matcher(msg);
        Matcher lowerMatcher1 = lastPattern1.matcher(msg);
        Matcher lowerMatcher2 = lastPattern2.matcher(msg);
        Matcher upperMatcher = lastPattern4.matcher(msg);

        String digitRegex = "\\d";
        Pattern lastPattern6 = Pattern.compile(digitRegex);
        Matcher digitMatcher = lastPattern6.matcher(msg);

        // The new password needs a special character, a digit, both cases, must differ from the old one and match the confirmation
        if (!specialMatcher.find(0) && !digitMatcher.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!specialMatcher.find(0) && !lowerMatcher1.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!lowerMatcher1.find(0) && !digitMatcher.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!digitMatcher.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!specialMatcher.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!upperMatcher.find(0) && !lowerMatcher2.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!lowerMatcher2.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!upperMatcher.find(0)) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (msg.equals(currentPasswordField.getText().toString().trim())) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else if (!msg.equals(confirmPasswordField.getText().toString().trim())) {
            alertHelper.showDialogWithTitle(getString(ResourceIds.alertTitle), (getString(ResourceIds.passwordCriteriaMessage)));
        } else {
            // The untrimmed texts of the current and new fields go to loadEmailSettings under
            // these two keys.
            Bundle data = new Bundle();
            data.putString("old password", currentPasswordField.getText().toString());
            data.putString("new password", newPasswordField.getText().toString());
            presenter.loadEmailSettings(data);
        }
    }

    @Override
    public void showError(String message) {
        // Logs analytics, then shows the message in a dialog whose OK handler routes by the host's
        // start screen. LOGIN calls onStartRequested and DASHBOARD goes back. Any other screen, or
        // a host that isn't a StartScreenProvider, just closes the dialog.
        trackChangePasswordEvent();
        alertHelper.showDialogWithCheckbox(getString(ResourceIds.changePasswordTitle), Html.fromHtml(message).toString(), false, getString(ResourceIds.okButtonText), new DialogHelper2.DialogCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if ((getActivity() instanceof StartScreenProvider) && ((StartScreenProvider) getActivity()).getStartScreen() == StartScreenProvider.StartScreen.LOGIN) {
                    ((StartScreenProvider) getActivity()).onStartRequested();
                } else if (getActivity() instanceof StartScreenProvider && ((StartScreenProvider) getActivity()).getStartScreen() == StartScreenProvider.StartScreen.DASHBOARD) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
