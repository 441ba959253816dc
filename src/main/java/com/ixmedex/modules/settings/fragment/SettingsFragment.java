/*
 * Runs the settings screen: onCreateView inflates the injected layout, binds the views and wires
 * their clicks, then starts the SubscriptionsPresenter, which reports back through the
 * SettingsScreenView methods. Navigation goes through baseActivity.replaceFragmentWithBackStack,
 * using the value from parentCallbacks, which onStart sets. The notification switch sends user
 * taps to presenter.setLoading. On API 33 and up it first needs POST_NOTIFICATIONS, coordinated
 * through permissionLauncher, hasNotificationPermission and returningFromSettings. Choosing a
 * language saves it as a preference and relaunches the activity.
 */
package com.ixmedex.modules.settings.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.NotificationPermissionChecker;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.modules.DrawableRes;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.callbacks.RefreshCallback;
import com.ixmedex.modules.databinding.RadioChoiceBinding;
import com.ixmedex.modules.databinding.RadioGroupBinding;
import com.ixmedex.modules.openedge.activity.OESavedCardListActivity;
import com.ixmedex.modules.settings.SettingsCallback;
import com.ixmedex.modules.settings.di.components.DaggerSettingsComponent;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterModule;
import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragment;
import com.ixmedex.modules.settings.view.SettingsScreenView;

import java.util.Locale;

/**
 * Fragment showing the settings for the user.
 */
public class SettingsFragment extends InitializingFragment<SettingsFragment> implements SettingsScreenView {

    Spinner languageSpinner;
    TextView subscriptionStatusText;
    LinearLayout loadingLayout;
    TextView helpText;

    /**
     * Layout resource that onCreateView inflates, so it must be injected before the view is
     * created.
     */
    int layoutId;
    SubscriptionsPresenter presenter;

    ArrayAdapter<String> languageAdapter;

    private TextView logoutText;
    /**
     * Host activity cast as ValueProvider in onStart; its getValue() is the first argument to
     * every replaceFragmentWithBackStack call, so the click handlers need the host to implement
     * it.
     */
    private ValueProvider parentCallbacks;
    private SettingsCallback listener;
    private DialogHelper2 dialogHelper;
    private RelativeLayout contentLayout;
    View divider;
    private TextView profileText;
    private TextView savedCardsText;
    private MaterialTextView languageButton;
    private SwitchCompat notificationSwitch;
    ActivityResultLauncher<String> permissionLauncher;
    /**
     * Latest known POST_NOTIFICATIONS grant state, set by the permission result, the settings
     * return check, setRefreshing and the cancel button.
     */
    boolean hasNotificationPermission = false;
    /**
     * Set just before the system notification settings open, so onResume knows to re-check the
     * grant; only onNotificationToggled clears it.
     */
    boolean returningFromSettings = false;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected void initialize() {
        // Injects layoutId, presenter and languageAdapter, all of which onCreateView uses, so
        // injection has to finish first.
        DaggerSettingsComponent.builder().appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .settingsAdapterModule(new SettingsAdapterModule(this)).build().inject(this);
    }

    @RequiresApi(26)
    private void showPermissionRationale() {
        // Shown after a denial; "open settings" goes to the system notification page and cancel
        // turns the switch back off.
        DialogUtils.showConfirmationDialog(getActivity(), getString(ResourceIds.notificationPermissionTitle),
                getString(ResourceIds.notificationPermissionMessage), true, getString(ResourceIds.openSettingsLabel),
                getString(ResourceIds.cancelLabel),
                this::openNotificationSettings,
                this::onNotificationCancel);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Passes this fragment to a host that implements ResultCallback, through its onFailure
        // method.
        if (getBaseActivity() instanceof ResultCallback) {
            ((ResultCallback) getBaseActivity()).onFailure(this);
        }
        if (getBaseActivity() instanceof ValueProvider) {
            parentCallbacks = ((ValueProvider) getBaseActivity());
        }
        // Built here rather than at injection, so showTitle and onCancel only work once the
        // fragment has started.
        dialogHelper = new DialogHelper2(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the result launcher must exist before the fragment is
        // created. It is only registered on API 33 and up, where POST_NOTIFICATIONS is a runtime
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher =
                    registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                            this::onPermissionResult);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        View view = inflater.inflate(layoutId, container, false);
        languageSpinner = view.findViewById(ViewIds.spinnerLanguage);
        // Resets the counter so the selection event from a freshly bound spinner is skipped again
        // after the view is recreated.
        selectionCount = 0;
        logoutText = view.findViewById(ViewIds.textLogout);
        subscriptionStatusText = view.findViewById(ViewIds.textSubscriptionStatus);
        contentLayout = view.findViewById(ViewIds.layoutContent);
        notificationSwitch = view.findViewById(ViewIds.switchNotification);
        divider = view.findViewById(ViewIds.viewDivider);
        profileText = view.findViewById(ViewIds.textProfile);
        languageButton = view.findViewById(ViewIds.buttonLanguage);
        savedCardsText = view.findViewById(ViewIds.textSavedCards);

        profileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parentCallbacks is read at click time, after onStart has run, so the host's
                // current value is used.
                baseActivity.replaceFragmentWithBackStack(parentCallbacks.getValue(), ChangeUsernameFragment.newInstance(), true);
            }
        });
        savedCardsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ChangePasswordFragment on the back stack, so Back returns to settings.
                baseActivity.replaceFragmentWithBackStack(parentCallbacks.getValue(), ChangePasswordFragment.newInstance(), true);
            }
        });

        bindLanguageButton();

        subscriptionStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSubscriptions();
            }
        });

        // The spinner fires one selection event when showChoices sets its adapter and selection.
        // For example, that event makes selectionCount 1 and is ignored; the user's pick makes it
        // 2 and is submitted.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignore the first selection event
                selectionCount++;
                if (selectionCount > 1) {
                    onLanguageSelected();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        logoutText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Left to the host: nothing happens unless the activity implements
                // RefreshCallback.
                if (baseActivity instanceof RefreshCallback) {
                    ((RefreshCallback) baseActivity).refresh();
                }
            }
        });

        // The listener also fires on setChecked calls made in code; onNotificationToggled
        // separates those from taps.
        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNotificationToggled(buttonView,
                isChecked));

        loadingLayout = view.findViewById(ViewIds.layoutLoading);

        helpText = view.findViewById(ViewIds.textHelp);

        // The help text opens the saved-card list activity, not a fragment.
        helpText.setOnClickListener(this::onHelpClicked);
        // Flags are compared to "Y", ignoring case. With both set the combined label is shown,
        // otherwise the label for whichever one is set. With neither set, the text keeps its
        // layout value.
        if (Session.getInstance().getFeatures().getPrimarySubscriptionFlag().equalsIgnoreCase("Y") && Session.getInstance().getFeatures().getSecondarySubscriptionFlag().equalsIgnoreCase("Y")) {
            subscriptionStatusText.setText(getString(ResourceIds.subscriptionLabelBoth));
        } else if (Session.getInstance().getFeatures().getPrimarySubscriptionFlag().equalsIgnoreCase("Y")) {
            subscriptionStatusText.setText(getString(ResourceIds.subscriptionLabelPrimary));
        } else if (Session.getInstance().getFeatures().getSecondarySubscriptionFlag().equalsIgnoreCase("Y")) {
            subscriptionStatusText.setText(getString(ResourceIds.subscriptionLabelSecondary));
        }

        // Called last, because presenter callbacks such as showChoices and showLoading touch the
        // views bound above.
        presenter.initialize();

        return view;
    }


    /**
     * Denied leads to the rationale dialog. Granted sends the switch's current checked state to
     * the presenter, completing the toggle that started the request.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (!isGranted) {
            showPermissionRationale();
        } else {
            hasNotificationPermission = true;
            presenter.setLoading(notificationSwitch.isChecked());
        }
    }

    /**
     * Only pressed changes count, so setChecked calls from setRefreshing, onResume or the cancel
     * button never reach the presenter. On API 33 and up an ungranted permission sends the tap to
     * the permission request instead; onPermissionResult finishes it.
     */
    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        returningFromSettings = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (buttonView.isPressed()) {
                if (ContextCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    presenter.setLoading(notificationSwitch.isChecked());
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        } else {
            if (buttonView.isPressed()) {
                presenter.setLoading(notificationSwitch.isChecked());
            }

        }
    }

    /**
     * Sends the spinner's selected item, as a string, to the presenter.
     */
    void onLanguageSelected() {
        presenter.submit((String) languageSpinner.getSelectedItem());
    }

    @Override
    public void showChoices(String[] items, String selectedItem) {
        // Shows the injected adapter rather than the items array, selecting the position of
        // selectedItem within it.
        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setSelection(languageAdapter.getPosition(selectedItem));
        languageAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
    }

    @Override
    public void showTitle(String title) {
        // Shows the given text as the dialog body under the fixed settings title.
        dialogHelper.showDialogWithTitle(getString(ResourceIds.settingsTitle), title);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Reveals the content and divider; the loading layout is hidden separately by
        // showEmptyState.
        contentLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    public void openSubscriptions() {
        baseActivity.replaceFragmentWithBackStack(parentCallbacks.getValue(), SubscriptionsFragment.newInstance(), true);
    }

    @Override
    public void onCancel() {
        dialogHelper.showDialogWithTitle(getString(ResourceIds.settingsTitle), getString(ResourceIds.settingsNoticeMessage));
    }


    @Override
    public void showDialog() {
        subscriptionStatusText.setVisibility(View.VISIBLE);
    }

    public void setListener(SettingsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setRefreshing(boolean value) {
        // Stores the presenter's value under "isNotificationPermission" before updating the
        // switch. On API 33 and up the switch shows on only if the permission is currently
        // granted. For example, true with the permission denied stores true but leaves the switch
        // off.
        PreferenceUtils.putBoolean(PatientAppApplication.getAppContext(), "isNotificationPermission", value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationPermissionChecker checker = new NotificationPermissionChecker(requireContext());
            hasNotificationPermission = checker.isGranted(Manifest.permission.POST_NOTIFICATIONS);
            if (hasNotificationPermission) {
                notificationSwitch.setChecked(value);
            } else {
                notificationSwitch.setChecked(false);
            }
        } else {
            notificationSwitch.setChecked(value);
        }
    }

    @Override
    public void dismissDialog() {
        subscriptionStatusText.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showProgress(message);
    }

    @Override
    public String getDefaultTitle() {
        return getString(ResourceIds.settingsTitle);
    }


    @Override
    public void showEmptyState() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only acts after openNotificationSettings has run. If the user enabled notifications
        // there, the presenter is told to turn them on; otherwise the switch is forced off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            NotificationPermissionChecker checker = new NotificationPermissionChecker(requireContext());
            // Re-check the permission after returning from the system notification settings
            if (returningFromSettings) {
                hasNotificationPermission = checker.isGranted(Manifest.permission.POST_NOTIFICATIONS);
                if (hasNotificationPermission) {
                    presenter.setLoading(true);
                } else {
                    notificationSwitch.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onRetry2() {
        profileText.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        // Forwards to the optional listener set through setListener; the message itself is not
        // shown.
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public void onRetry() {
        getBaseActivity().dismissProgress();
    }

    private void onHelpClicked(View view) {
        openSavedCards();
    }

    private void openSavedCards() {
        OESavedCardListActivity.launcher.start(baseActivity);
    }

    /**
     * Shows progress and writes "1" under the language-changed key. It then relaunches the
     * activity's own intent with CLEAR_TOP, NO_ANIMATION and NEW_TASK. Transitions are suppressed
     * on both sides of finish so the restart appears in place.
     */
    private void restartActivity() {
        showMessage("Language Changing");
        baseActivity.overridePendingTransition(0, 0);
        if (getParentFragment() != null) {
            // A nested fragment is detached and re-attached so its views are rebuilt before the
            // activity restarts.
            getParentFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
        PreferenceUtils.putString(getSafeContext(), getString(ResourceIds.languageChangedKey), "1");
        Intent intent = requireActivity().getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        // Tell the OS immediately to not play transition effects.
        requireActivity().overridePendingTransition(0, 0);

        // Close the activity.
        requireActivity().finish();

        // Tell the OS immediately to not play transition effects.
        requireActivity().overridePendingTransition(0, 0);

        // Start the next activity.
        startActivity(intent);
    }

    private void restartOnUiThread() {
        // Posts the restart to the UI thread; runOnUiThread runs it at once when already on that
        // thread.
        requireActivity().runOnUiThread(() -> restartActivity());
    }

    private void openNotificationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before startActivity, so the onResume that follows the return re-checks the grant.
        returningFromSettings = true;
        requireContext().startActivity(intent);
        //this is method to open notification settings.
    }

    private void onNotificationCancel(DialogInterface dialog, int which) {
        // handling the cancel case, set the state of notification Switch to off and dismiss the dialog if visible
        hasNotificationPermission = false;
        notificationSwitch.setChecked(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Written with the application context under the selected-language key, where the restarted
     * activity can read it.
     */
    private void savePreference(String language) {
        PreferenceUtils.putString(PatientAppApplication.getAppContext(),
                getString(ResourceIds.selectedLanguageKey), language);
    }

    private void bindLanguageButton() {
        languageButton.setOnClickListener(this::showLanguageDialog);
    }

    /**
     * Tablets get a plain centered Dialog and other devices a BottomSheetDialog, each with two
     * radio options. The first option is preselected when the default locale's language matches
     * the English code, otherwise the second. Listeners are attached after preselection, and the
     * handlers also require isPressed, so the preselection never triggers a change.
     */
    private void showLanguageDialog(View view) {
        // Check if the device is a tablet
        boolean isTablet = DeviceInfo.isTablet(PatientAppApplication.getAppContext());

        if (isTablet) {
            Dialog dialog = new Dialog(requireContext());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            RadioChoiceBinding radioChoiceBinding = RadioChoiceBinding.inflate(getLayoutInflater());
            dialog.setContentView(radioChoiceBinding.getRoot());
            dialog.show();

            if (Locale.getDefault().getLanguage().equalsIgnoreCase(getString(ResourceIds.languageCodeEnglish))) {
                radioChoiceBinding.optionOne.setChecked(true);
            } else {
                radioChoiceBinding.optionTwo.setChecked(true);
            }

            radioChoiceBinding.optionOne.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onEnglishSelectedInDialog(dialog, buttonView, isChecked));

            radioChoiceBinding.optionTwo.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onSpanishSelectedInDialog(dialog, buttonView, isChecked));

        } else {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
            RadioGroupBinding radioGroupBinding = RadioGroupBinding.inflate(getLayoutInflater());
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.setContentView(radioGroupBinding.getRoot());

            // Apply background style to the bottom sheet
            bottomSheetDialog.setOnShowListener(dialog -> styleBottomSheet(dialog));

            if (Locale.getDefault().getLanguage().equalsIgnoreCase(getString(ResourceIds.languageCodeEnglish))) {
                radioGroupBinding.optionOne.setChecked(true);
            } else {
                radioGroupBinding.optionTwo.setChecked(true);
            }

            radioGroupBinding.optionOne.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onEnglishSelectedInSheet(bottomSheetDialog, buttonView, isChecked));

            radioGroupBinding.optionTwo.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onSpanishSelectedInSheet(bottomSheetDialog, buttonView, isChecked));

            bottomSheetDialog.show();
        }
    }

    /**
     * Looks up Material's design_bottom_sheet frame inside the dialog and, when found, replaces
     * its background with the app's drawable.
     */
    private static void styleBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(
                com.google.android.material.R.id.design_bottom_sheet
        );

        if (bottomSheet != null) {
            bottomSheet.setBackground(
                    ContextCompat.getDrawable(
                            PatientAppApplication.getAppContext(),
                            DrawableRes.bottomSheetBackground
                    )
            );
        }
    }

    private void dismissBottomSheet(BottomSheetDialog sheet) {
        sheet.dismiss();
    }

    private void dismissPlainDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private void onEnglishSelectedInDialog(
            Dialog dialog,
            CompoundButton buttonView,
            boolean isChecked
    ) {
        // Ignores check changes made in code; only a user tap saves the language and restarts.
        if (!buttonView.isPressed()) return;

        // Order matters: the preference is saved before restartOnUiThread, so the relaunched
        // activity sees the new language. The toast is built from the chosen locale.
        savePreference(getString(ResourceIds.languageCodeEnglish));
        dismissPlainDialog(dialog);
        restartOnUiThread();
        Toast.makeText(
                baseActivity,
                getLocalizedString(new Locale("en"), ResourceIds.languageChangedMessage),
                Toast.LENGTH_SHORT
        ).show();
    }

    private void onSpanishSelectedInDialog(
            Dialog dialog,
            CompoundButton buttonView,
            boolean isChecked
    ) {
        if (!buttonView.isPressed()) return;

        savePreference(getString(ResourceIds.languageCodeSpanish));
        dismissPlainDialog(dialog);
        restartOnUiThread();
        Toast.makeText(
                baseActivity,
                getLocalizedString(new Locale("es"), ResourceIds.languageChangedMessage),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Copies the activity's configuration, sets the given locale, and resolves resId through a
     * configuration context. The text comes out in that language whatever the current locale is;
     * for example, Locale("es") returns the Spanish message while the app still runs in English.
     */
    public String getLocalizedString(Locale locale, int resId) {
        Configuration configuration = new Configuration(getActivity().getResources().getConfiguration()); // Copy original configuration
        configuration.setLocale(locale); // Change locale as per param
        Context localizedContext = getActivity().createConfigurationContext(configuration);
        return localizedContext.getText(resId).toString();
    }

    private void onEnglishSelectedInSheet(
            BottomSheetDialog bottomSheetDialog,
            CompoundButton buttonView,
            boolean isChecked
    ) {
        // Same flow as the dialog handlers, but it dismisses the bottom sheet instead of the plain
        // dialog.
        if (!buttonView.isPressed()) return;

        savePreference(getString(ResourceIds.languageCodeEnglish));
        dismissBottomSheet(bottomSheetDialog);
        restartOnUiThread();
        Toast.makeText(
                baseActivity,
                getLocalizedString(new Locale("en"), ResourceIds.languageChangedMessage),
                Toast.LENGTH_SHORT
        ).show();
    }

    private void onSpanishSelectedInSheet(
            BottomSheetDialog bottomSheetDialog,
            CompoundButton buttonView,
            boolean isChecked
    ) {
        if (!buttonView.isPressed()) return;

        savePreference(getString(ResourceIds.languageCodeSpanish));
        dismissBottomSheet(bottomSheetDialog);
        restartOnUiThread();
        Toast.makeText(
                baseActivity,
                getLocalizedString(new Locale("es"), ResourceIds.languageChangedMessage),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Reset when the view is created; it counts every selection event on the current spinner.
     */
    int selectionCount = 0;
}
