/*
 * Runs the login screen. It injects its presenter and helpers, binds the layout's views and, once
 * the view exists, either works out which clinic session applies or asks the presenter straight
 * away for parameters and login data. The presenter answers through the view methods: they recolor
 * the window from the returned theme color, show or hide the registration and televisit entries,
 * and open upgrade, store-redirect or error dialogs that can lock the login links. A login tap
 * passes the trimmed username, the raw password and the checkbox state to the presenter, and a
 * successful login opens the dashboard. A separate update path asks the Play update manager for
 * update info, starts an update flow and handles its result in onActivityResult, opening the store
 * page when no in-app update is possible.
 */
package com.ixmedex.imscare.login.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.firebaseanalytics.UserProperties;
import com.ixmedex.commonutils.geofenceutils.GeofenceState;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.CacheUtils;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.ActivityLifecycleTracker;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.autocheckin.AutoCheckinItem;
import com.ixmedex.imscare.barcode.BarcodeActivity;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.di.components.LoginFragmentComponentImpl;
import com.ixmedex.imscare.login.di.modules.LoginFragmentModule;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.imscare.login.model.dao.ParametersResponseDao;
import com.ixmedex.imscare.login.presenter.LoginPresenter;
import com.ixmedex.imscare.login.view.LoginView;
import com.ixmedex.imscare.postlogin.activity.InitialActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.splash.activity.SplashActivity;
import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragment;
import com.ixmedex.imscare.webview.activity.WebViewActivity;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.db.dbAsync.ClientListLoadTask;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Login screen
 */

public class LoginFragment extends InitializingFragment<LoginFragment> implements LoginView {
    /**
     * Read and set only by the checkbox listener built in onCreateView, and never reset, so it
     * lasts for the life of this fragment instance.
     */
    boolean termsShown = false;

    /**
     * Injected store of saved clinics; logoutAndRestart clears it and
     * onSignInWithOtherClinicClicked loads its list to decide between registration and the clinic
     * list.
     */
    @Inject
    ClientDao clientDao;
    /**
     * Set from the "fromClinicList" argument in onCreate. When true, login success skips the
     * pending notification and auto-checkin routes, and resolveClientSession registers the current
     * model instead of the auto-checkin client.
     */
    boolean fromClinicList = false;
    private String updateStatusText = "";
    /**
     * Request code handed to startUpdateFlowForResult and matched again in onActivityResult; both
     * sides read this one field, so changing it keeps them in step.
     */
    private int updateRequestCode = 1023;
    /**
     * Created in onCreate; checkForAppUpdate and startUpdateFlow dereference it, so neither may
     * run before onCreate.
     */
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;

    /**
     * Wipes the cache, the session prefs and the saved clients, then starts the splash screen in a
     * fresh task and finishes the host. Any exception, for example requireContext throwing when
     * the fragment is detached, is printed and swallowed, which leaves the screen as it was.
     */
    private void logoutAndRestart() {
        try {
            CacheUtils.clearCache(requireContext());
            SessionPrefs.clearPrefs(requireContext());
            clientDao.clear();
            Intent intent = new Intent(requireContext(), SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so Back
            // after the restart cannot return to a screen from the session that was just cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            baseActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The lookup runs asynchronously. Success goes to onAppUpdateInfo and any failure goes to
     * openPlayStoreFallback, so even a failed lookup still sends the user to the store page.
     */
    private void checkForAppUpdate() {
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(this::onAppUpdateInfo)
                .addOnFailureListener(this::openPlayStoreFallback);
    }

    /**
     * Opens the barcode screen. Note that hideBarcodeButton sets the button to GONE after every
     * parameter load.
     */
    @OnClick(R.id.btnBarcode)
    void onBarcodeButtonClicked() {
        Intent MyIntent = new Intent(baseActivity, BarcodeActivity.class);
        startActivity(MyIntent);
    }


    /**
     * Exit button of the update-required dialog built in showNetworkError: it dismisses the dialog
     * and finishes the host activity. It returns null because the dialog library expects a Kotlin
     * Unit callback.
     */
    private Unit onUpdateExit(
            @NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
            @NonNull com.afollestad.materialdialogs.MaterialDialog action
    ) {
        dialog.dismiss();
        baseActivity.finish();
        return null;
    }

    /**
     * Update button of the same dialog: it dismisses the dialog and starts the update check again.
     * If the flow is cancelled once more, onActivityResult shows the dialog again, so the user
     * loops until an update succeeds or they exit.
     */
    private Unit onUpdateRetry(
            @NonNull com.afollestad.materialdialogs.MaterialDialog dialog,
            @NonNull com.afollestad.materialdialogs.MaterialDialog action
    ) {
        dialog.dismiss();
        checkForAppUpdate();
        return null;
    }

    /**
     * Availability values 2 and 3 both start the update flow. Any other value skips the in-app
     * flow and opens the store page for this package.
     */
    private void onAppUpdateInfo(com.google.android.play.core.appupdate.AppUpdateInfo info) {
        int availability = info.updateAvailability();

        if (availability == 2) {

            startUpdateFlow(info);
        } else if (availability == 3) {

            startUpdateFlow(info);
        } else {

            // no in-app update possible, open the store page instead
            final String appPackageName = baseActivity.getPackageName();

            // Tries the market scheme first. When no installed app can handle it,
            // ActivityNotFoundException is thrown and the https store page is opened in its place.
            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

            } catch (ActivityNotFoundException anfe) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        }
    }

    /**
     * Passed as the message-settings callback in showNetworkError; it changes nothing and returns
     * null to satisfy the Unit type.
     */
    private static Unit noOpUpdateCallback(com.afollestad.materialdialogs.message.DialogMessageSettings info) { return null; }

    /**
     * Failure listener of checkForAppUpdate. The exception itself is not inspected; the same
     * market-then-web fallback as onAppUpdateInfo opens the store page.
     */
    private void openPlayStoreFallback(Exception e) {
        final String appPackageName = baseActivity.getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * OK button of the "I" upgrade dialog shown from showParameters. Worked case: a store URL
     * "a!**!b" splits into ["a","b"], so "b" opens. A URL without the separator splits into one
     * element and opens whole. An empty or null store URL opens nothing.
     */
    private void openUpgradeStoreFromParams(ParametersResponseDao data, DialogInterface dialog, int id) {
        if (!TextUtils.isEmpty(data.getStoreUrl())) {
            // the store URL may hold several entries separated by "!**!", the second one is opened
            String[] urlArray = data.getStoreUrl().split("!\\*\\*!");
            String url = urlArray.length >= 2 ? urlArray[1] : data.getStoreUrl();
            AppUtils.openUrl(baseActivity, url);
        }
    }

    /**
     * Exit button of the "I" upgrade dialog in showParameters: it finishes the host, and the user
     * cannot reach the login fields, which were already disabled.
     */
    private void exitOnUpgradeFromParams(DialogInterface dialog, int id) {
        baseActivity.finish();
    }

    /**
     * OK button of the "IC" upgrade dialog in showParameters; it uses the same separator rule,
     * opening the second segment or else the whole store URL.
     */
    private void openIcUpgradeStoreFromParams(ParametersResponseDao data, DialogInterface dialog, int id) {
        if (!TextUtils.isEmpty(data.getStoreUrl())) {
            String[] urlArray = data.getStoreUrl().split("!\\*\\*!");
            String url = urlArray.length >= 2 ? urlArray[1] : data.getStoreUrl();
            AppUtils.openUrl(baseActivity, url);
        }
    }

    /**
     * Exit button of the "IC" upgrade dialog in showParameters; it finishes the host activity.
     */
    private void exitOnIcUpgradeFromParams(DialogInterface dialog, int id) {
        baseActivity.finish();
    }

    /**
     * OK button of the custom-app dialog from showWarning. It dismisses the dialog before opening
     * the URL. The path goes through the same split: "x!**!y!**!z" opens "y", since only index 1
     * is used.
     */
    private void openCustomAppStore(String path, DialogInterface dialog, int id) {
        dialog.dismiss();

        if (!TextUtils.isEmpty(path)) {
            String[] urlArray = path.split("!\\*\\*!");
            String url = urlArray.length >= 2 ? urlArray[1] : path;
            AppUtils.openUrl(baseActivity, url);
        }
    }

    /**
     * Second button of the showWarning dialog. After dismissing, it goes to the clinic list, or to
     * registration when no clinics are saved.
     */
    private void onChangeClinicClicked(DialogInterface dialog, int id) {
        dialog.dismiss();
        onSignInWithOtherClinicClicked();
    }

    /**
     * OK button of the "I" dialog in showServerError; the path is the store URL passed in as the
     * message, and the same second-segment rule applies.
     */
    private void openUpgradeStoreI(String path, DialogInterface dialog, int id) {
        if (!TextUtils.isEmpty(path)) {
            String[] urlArray = path.split("!\\*\\*!");
            String url = urlArray.length >= 2 ? urlArray[1] : path;
            AppUtils.openUrl(baseActivity, url);
        }
    }

    /**
     * Exit button of the "I" dialog in showServerError; it finishes the host activity.
     */
    private void exitOnUpgradeI(DialogInterface dialog, int id) {
        baseActivity.finish();
    }

    /**
     * OK button of the "IC" dialog in showServerError; it uses the same second-segment rule on the
     * store URL.
     */
    private void openUpgradeStoreIc(String path, DialogInterface dialog, int id) {
        if (!TextUtils.isEmpty(path)) {
            String[] urlArray = path.split("!\\*\\*!");
            String url = urlArray.length >= 2 ? urlArray[1] : path;
            AppUtils.openUrl(baseActivity, url);
        }
    }

    /**
     * Exit button of the "IC" dialog in showServerError; it finishes the host activity.
     */
    private void exitOnUpgradeIc(DialogInterface dialog, int id) {
        baseActivity.finish();
    }

    /**
     * OK button of the app-not-available dialog. It only dismisses, so the login links stay greyed
     * out, as setLoginFieldsEnabled(false) left them.
     */
    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Change-clinic button of the app-not-available dialog; it behaves the same as
     * onChangeClinicClicked.
     */
    private void onChangeClinicNotAvailable(DialogInterface dialog, int id) {
        dialog.dismiss();
        onSignInWithOtherClinicClicked();
    }

    /**
     * Records the offered version code as text, then launches the update flow with type 1 and
     * updateRequestCode, so the result comes back through onActivityResult. A SendIntentException
     * is only printed, and no dialog or store fallback follows it.
     */
    private void startUpdateFlow(com.google.android.play.core.appupdate.AppUpdateInfo result) {
        try {
            updateStatusText = result.availableVersionCode() + "";
            appUpdateManager.startUpdateFlowForResult(result, 1, baseActivity, updateRequestCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Open-portal button of the dialog from showLoginData. It hands the response URL to any app
     * that can view it, then dismisses the dialog.
     */
    private void openPortalUrl(LoginResponseDao data, DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(data.getUrl()));
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Second button of the showLoginData dialog; it closes the dialog and does nothing else.
     */
    private static void dismissPortalDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Used only by showSessionExpired to set the server URL before the presenter is released.
     */
    @Inject
    BaseUrlInterceptor browserHelper;

    /**
     * Wrapper layouts whose error text shows presenter failures: showLoginError targets the
     * username wrapper and showAlert targets the password wrapper.
     */
    @BindView(R.id.et_username_main)
    TextInputLayout mEtUsernameMain;

    @BindView(R.id.et_password_main)
    TextInputLayout mEtPasswordMain;

    @BindView(R.id.etUserName)
    TextInputEditText mEdtUserName;

    @BindView(R.id.etPassword)
    TextInputEditText mEdtPassword;

    /**
     * Meaning depends on loginMode: setLoginEnabled drives it only in REMEMBER_ME mode, and in
     * KEEP_ME mode checking it shows the terms dialog. Its state is saved under "autologin" when a
     * login succeeds.
     */
    @BindView(R.id.chkUsername)
    CheckBox mChkUsername;

    @BindView(R.id.btnLogin)
    Button mBtnLogin;

    @BindView(R.id.btnBarcode)
    Button mBtnBarcode;

    @BindView(R.id.btnJoinTelevisit)
    Button mBtnJoinTelevisit;

    @BindView(R.id.imgBanner)
    ImageView mIvBanner;

    @BindView(R.id.relBanner)
    RelativeLayout relBanner;

    /**
     * The new-user entry. Its visibility comes from the registration parameters in showParameters,
     * and tapping it opens registerPatientUrl.
     */
    @BindView(R.id.relNewUser)
    LinearLayout relNewUser;

    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.txtLearnMore)
    TextView txtLearnMore;

    @BindView(R.id.txtClinicName)
    TextView mTxtClinicName;

    @BindView(R.id.txtCopyRight)
    TextView mTxtCopyRight;

    @BindView(R.id.txtUsername)
    TextView mTxtUsername;

    @BindView(R.id.txtPassword)
    TextView mTxtPassword;

    @BindView(R.id.txtForgot)
    TextView mTxtForgot;

    @BindView(R.id.txtNewUser)
    TextView mTxtNewUser;

    @BindView(R.id.txtRegister)
    TextView mTxtRegister;

    @BindView(R.id.txtOr)
    TextView mTxtOr;


    /**
     * Receives fetch, login, session-check and release requests; it reports back only through the
     * LoginView methods of this fragment.
     */
    @Inject
    LoginPresenter presenter;


    /**
     * Injected, but onCreateView replaces it with the host's auto-checkin item whenever the host
     * is a LoginActivity, and that item may be null.
     */
    @Inject
    AutoCheckinItem clientDataSource;

    /**
     * Injected layout resource that onCreateView inflates; it must contain every id bound below.
     */
    @LayoutRes
    @Inject
    int layoutId;

    /**
     * Direction of the two-color window background gradient drawn in showParameters.
     */
    @Inject
    GradientDrawable.Orientation gradientOrientation;

    /**
     * Built in showParameters from the registration URL and the device id. It stays null until
     * parameters arrive, and onNewUserRegisterClicked passes it on unchanged.
     */
    String registerPatientUrl;
    /**
     * Null until showEmptyParams sets KEEP_ME; setLoginEnabled and the checkbox listener compare
     * it by identity.
     */
    LoginMode loginMode;

    /**
     * Passes no arguments, so fromClinicList stays false.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * The flag travels in the arguments bundle and is read back in onCreate, so it survives the
     * fragment being recreated.
     */
    public static LoginFragment newInstanceFromClinicList(boolean isFromClinicList) {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        args.putBoolean("fromClinicList", isFromClinicList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks one of three paths. Signed in on the same portal: it opens the dashboard if it was
     * destroyed, otherwise it refreshes. Signed in on another portal: it asks before switching.
     * Not signed in, or no current model: it registers a client and fetches.
     */
    private void resolveClientSession() {
        ClientDataModel currSession = ClientDataModel.getInstance();
        if (currSession != null && SessionPrefs.isSignedIn(requireContext())) {
            ClientDataModel selectedSession = clientDataSource.getClient();
            // The comparison is case-insensitive, for example "ABC" matches "abc". The selected
            // client's portal id must be non-null because equalsIgnoreCase is called on it.
            if (selectedSession.getPortal_id().equalsIgnoreCase(currSession.getPortal_id())) {
                // A destroyed dashboard is simply restarted, with no new fetch; otherwise the
                // screen's parameters and login data are loaded again for the same clinic.
                if (ActivityLifecycleTracker.getInstance().isDashboardDestroyed()) {
                    DashboardActivity.start(getContext());
                } else {
                    presenter.fetchParameters();
                    presenter.fetchLoginData();
                }
            } else {

                DialogUtils.showTwoButtonDialog(getContext(), getString(R.string.title_confirmation),
                        getString(R.string.msg_you_will_be_logged_out, currSession.getClient_name(), selectedSession.getClient_name()),
                        false,
                        getString(R.string.log_me_out),
                        getString(R.string.keep_me_logged_in),
                        new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The order matters: the old prefs, session and profile are
                                // cleared before the selected client is registered and the base
                                // URL is changed, so the two fetches that follow go to the new
                                // clinic's server.
                                dialog.dismiss();
                                SessionPrefs.clearPrefs(getContext());
                                Session.getInstance().clearInstance();
                                PatientProfile.get().clear();
                                ClientDataModel.setRegistrationData(selectedSession, requireContext());
                                BaseUrlInterceptor.getInstance().setBaseUrl(selectedSession.getUrl());
                                presenter.fetchParameters();
                                presenter.fetchLoginData();
                            }
                        },
                        new DialogUtils.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Keeping the current session abandons the switch and returns to
                                // the post-login start screen, with no fetch here.
                                dialog.dismiss();
                                InitialActivity.launch(getContext());
                            }
                        });
            }

        } else {
            // Reached when not signed in or when there is no current model. Coming from the clinic
            // list registers the existing current model; otherwise the auto-checkin client is
            // registered. Only then do the fetches run.
            if (fromClinicList)
                ClientDataModel.setRegistrationData(currSession, requireContext());
            else
                ClientDataModel.setRegistrationData(clientDataSource.getClient(), requireContext());
            presenter.fetchParameters();
            presenter.fetchLoginData();
        }
    }

    /**
     * Ignored unless the mode is REMEMBER_ME; in KEEP_ME mode, or before any mode is set, the
     * checkbox is left alone.
     */
    @Override
    public void setLoginEnabled(boolean isEnabled) {
        if (loginMode == LoginMode.REMEMBER_ME) {
            mChkUsername.setChecked(isEnabled);
        }
    }

    /**
     * The generic no-internet alert, also shown by onLoginButtonClicked when it finds no
     * connection.
     */
    @Override
    public void showDialog() {
        DialogUtils.showInfoDialog(baseActivity, getString(R.string.alert), getString(R.string.error_message_no_internet));
    }


    /**
     * Underlines the forgot-username and forgot-password link texts but leaves the register text
     * plain. The first two get a leading space and the password text gets a trailing "?", for
     * example "Password" becomes "Password?".
     */
    @Override
    public void showRegistration() {

        SpannableString content = new SpannableString(getString(R.string.username_2100));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mTxtUsername.setText(TextUtils.concat(" ", content));

        SpannableString content2 = new SpannableString(getString(R.string.register_2100));
        mTxtRegister.setText(TextUtils.concat(" ", content2));

        SpannableString content3 = new SpannableString(getString(R.string.password_2100));
        content3.setSpan(new UnderlineSpan(), 0, content3.length(), 0);
        mTxtPassword.setText(TextUtils.concat(content3, "?"));
    }

    /**
     * Makes the login button clickable again and puts the error on the username field; the
     * username text watcher clears it on the next edit.
     */
    @Override
    public void showLoginError(String error) {
        mBtnLogin.setClickable(true);
        mEtUsernameMain.setError(error);
    }

    @Override
    public void showToast(String msg) {
        mEdtUserName.setText(msg);
    }

    @Override
    public void showLoginSuccess() {
        // The "autologin" flag stores the checkbox state; onCreateView reads it back to preset
        // the checkbox.
        PreferenceUtils.putBoolean(getBaseActivity(), "autologin", mChkUsername.isChecked());
        // Turns off geofence monitoring and marks the dashboard's location as pending before the
        // dashboard is started.
        GeofenceState.Companion.setMonitoring(false);
        DashboardActivity.locationPending = true;
        // Order of precedence: a pending push notification wins, then an auto-checkin visit, then
        // a plain start. Both special routes need the host to be a LoginActivity and are skipped
        // when the screen came from the clinic list. The finish call removes login from the back
        // stack.
        if (baseActivity instanceof LoginActivity && ((LoginActivity) baseActivity).isNotificationPending() && !fromClinicList) {
            DashboardActivity.startWithNotification(baseActivity, ((LoginActivity) baseActivity).getPushNotification());
        } else if (baseActivity instanceof LoginActivity && ((LoginActivity) baseActivity).getAutoCheckin() != null && !fromClinicList) {
            DashboardActivity.startWithVisit(baseActivity, ((LoginActivity) baseActivity).getAutoCheckin());
        } else {
            DashboardActivity.start(baseActivity);
        }
        baseActivity.finish();
    }

    /**
     * Clickability comes back first, then the message shows through the host's prefs helper. The
     * cast throws ClassCastException if the host is not a LoginActivity.
     */
    @Override
    public void showMessage(String message) {
        mBtnLogin.setClickable(true);

        ((LoginActivity) baseActivity).getPrefs().showDialog(message);
    }

    @Override
    public void navigateToHome() {

    }


    /**
     * The host activity owns the forgot-password flow; this screen only forwards the tap, and the
     * host must be a LoginActivity.
     */
    @OnClick(R.id.txtPassword)
    void onForgotPasswordClicked() {
        ((LoginActivity) baseActivity).showForgotPassword();
    }

    /**
     * Forwards to the host's forgot-username flow; this also requires a LoginActivity host.
     */
    @OnClick(R.id.txtUsername)
    void onForgotUsernameClicked() {
        ((LoginActivity) baseActivity).showForgotUsername();
    }

    /**
     * When back stack is requested, the entry is named after the fragment's simple class name. A
     * null Boolean would throw on unboxing. The replace targets the container id given.
     */
    void replaceFragment(Fragment fragment, int id, String tag, Boolean isAddToBackStack) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(id, fragment, tag);
        if (isAddToBackStack)
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Puts the meeting-join screen into the login module container with "login_screen" as its
     * source tag, and adds it to the back stack so Back returns here.
     */
    public void openTelevisitFragment() {
        MeetingJoinFragment meetingHostFragmentOne = MeetingJoinFragment.newInstance("login_screen");
        replaceFragment(meetingHostFragmentOne, R.id.frmModuleListLogin, meetingHostFragmentOne.getClass().getSimpleName(), true);
    }

    @OnClick(R.id.btnJoinTelevisit)
    void onJoinTelevisitClicked() {
        openTelevisitFragment();
    }

    /**
     * Only hides the keyboard from the password field; the text in both fields is left as it is.
     */
    @Override
    public void clearFields() {
        baseActivity.hideKeyBoard(mEdtPassword);
    }

    /**
     * The window gradient runs from the theme color to AppUtils.lightenColor(color, 1.5). The
     * fields are enabled first, so a later upgrade or warning branch can disable them again within
     * the same call.
     */
    @Override
    public void showParameters(int result, String bannerUrl, ParametersResponseDao parameters) {
        baseActivity.getWindow().setBackgroundDrawable(new GradientDrawable(gradientOrientation, new int[]{result, AppUtils.lightenColor(result, 1.5d)}));
        setLoginFieldsEnabled(true);

        if (parameters != null) {
            // The parameter value is matched case-insensitively: "C" or "c" opens the custom-app
            // warning, and "N" goes to showServerError. Any other value, including empty, falls
            // through to the session feature check.
            if (!TextUtils.isEmpty(parameters.getH77Parameter()) && parameters.getH77Parameter().equalsIgnoreCase("C")) {
                showWarning(parameters.getStoreUrl());
            } else if (!TextUtils.isEmpty(parameters.getH77Parameter()) && parameters.getH77Parameter().equalsIgnoreCase("N")) {
                showServerError(parameters.getStoreUrl());
            } else {
                // The session feature flag is checked only when the parameter gave no decision:
                // "I" and "IC" each disable the links and offer the store URL from the parameters,
                // while any other value leaves the screen usable.
                if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("I")) {

                    setLoginFieldsEnabled(false);
                    DialogUtils.showUpgradeDialog(baseActivity, getString(R.string.alertDefaultTitle), "The IMS Patient App has been upgraded as the IMS Care app, and the most recent upgrade is now available for this clinic. Please select \"Ok\" to download and use the app.", false, getString(R.string.ok), getString(R.string.alert_exit), (dialog, id) -> openUpgradeStoreFromParams(parameters, dialog, id), (dialog, id) -> exitOnUpgradeFromParams(dialog, id));

                } else if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("IC")) {

                    setLoginFieldsEnabled(false);
                    DialogUtils.showUpgradeDialog(baseActivity, getString(R.string.alertDefaultTitle), "The IMS Patient App has been upgraded and is now available as IMS Care. Please select \"Ok\" to download and use the IMS Care App.", false, getString(R.string.ok), getString(R.string.alert_exit), (dialog, id) -> openIcUpgradeStoreFromParams(parameters, dialog, id), (dialog, id) -> exitOnIcUpgradeFromParams(dialog, id));
                }
            }

        }
        // Status bar and button tints are applied whether or not parameters came back, so the
        // screen is themed even when parameters is null.
        baseActivity.getWindow().setStatusBarColor(result);
        mBtnLogin.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));
        mBtnBarcode.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));
        mBtnJoinTelevisit.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getInstance().getBlackColor()));

        if (bannerUrl != null) {
            // Trims the URL and encodes inner spaces; for example " a b.png " becomes "a%20b.png".
            // The same default banner is used as placeholder and as error image.
            String removeWhiteSpace = bannerUrl.trim().replace(" ", "%20");

            Picasso
                    .get()
                    .load(removeWhiteSpace)
                    .placeholder(R.drawable.banner_login2100)
                    .error(R.drawable.banner_login2100)
                    .into(mIvBanner);

        }
        if (parameters != null) {
            DeviceInfo deviceInfo = new DeviceInfo(this.getContext());
            // Appends the device id with "&", so for a base of "X?y=1" the result is
            // "X?y=1&app_device_no=" followed by the Android id.
            this.registerPatientUrl = parameters.getREGISTER_PATIENT_URL() + "&app_device_no=" + deviceInfo.getAndroidId();

            // Portal registration turns the new-user entry on. Next, the case with no fer,
            // registration on and portal login-page forms on hides it again, overriding the line
            // before.
            if (!parameters.isPatientPortalRegistration()) relNewUser.setVisibility(View.GONE);
            else relNewUser.setVisibility(View.VISIBLE);

            if (!parameters.isFer() && parameters.isPatientPortalRegistration() && parameters.isPortalLoginPageForms()) {
                relNewUser.setVisibility(View.GONE);
            }

            // Televisit shows only when the parameters allow it and the version check passes; with
            // no parameters it is always hidden.
            if (parameters.isTelevisitOn() && AndroidVersionChecker.isVersionAtLeast212())
                mBtnJoinTelevisit.setVisibility(View.VISIBLE);
            else
                mBtnJoinTelevisit.setVisibility(View.GONE);
        } else {
            mBtnJoinTelevisit.setVisibility(View.GONE);
        }
        hideBarcodeButton();
    }

    /**
     * Switches the checkbox to keep-me-signed-in wording and mode, which enables the terms dialog
     * on the first check.
     */
    @Override
    public void showEmptyParams() {
        mChkUsername.setText(getString(R.string.keep_me_signed_in));
        loginMode = LoginMode.KEEP_ME;
    }

    enum LoginMode {
        REMEMBER_ME, KEEP_ME
    }

    @Override
    public void showSessionExpired() {
        String url = Session.getInstance().getServerUrl().trim();
        if (url.equalsIgnoreCase("/") || !url.contains("http") || !url.contains("https")) {
            showTechnicalIssueDialog();
        } else {
            browserHelper.setBaseUrl(Session.getInstance().getServerUrl());
            presenter.release();
        }
    }

    /**
     * Makes login clickable, then shows a non-cancelable dialog whose OK button clears all stored
     * state and restarts at the splash screen.
     */
    private void showTechnicalIssueDialog() {
        mBtnLogin.setClickable(true);
        DialogUtils.showSingleButtonDialog(requireContext(), getString(R.string.app_name),
                getString(R.string.we_are_facing_few_technical_issues),
                false,
                getString(R.string.alert_button_ok),
                new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutAndRestart();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Makes login clickable again and puts the message on the password field; the password watcher
     * clears it on the next edit.
     */
    @Override
    public void showAlert(String message) {
        mBtnLogin.setClickable(true);
        mEtPasswordMain.setError(message);
    }

    @Override
    public void showCopyright(String copyright) {
        mTxtCopyRight.setText(copyright);
    }

    /**
     * Offline taps only show the no-internet dialog. Online, the username is trimmed but the
     * password is sent as typed, so surrounding spaces stay part of it.
     */
    @OnClick(R.id.btnLogin)
    void onLoginButtonClicked() {
        if (MiscUtils.isNetworkConnected(requireContext())) {
            presenter.login(mEdtUserName.getText().toString().trim(), mEdtPassword.getText().toString(), mChkUsername.isChecked());
        } else {
            showDialog();
        }
    }

    /**
     * Only the link texts and the new-user row change; the input fields and the login button are
     * not touched. Enabling restores blue for the new-user and register texts and the normal text
     * color for the rest, and disabling greys all of them.
     */
    private void setLoginFieldsEnabled(boolean isEnabled) {

        if (isEnabled) {
            mTxtUsername.setEnabled(true);
            mTxtPassword.setEnabled(true);
            relNewUser.setEnabled(true);
            mTxtNewUser.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            mTxtRegister.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            mTxtUsername.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            mTxtForgot.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            mTxtOr.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            mTxtPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        } else {
            mTxtUsername.setEnabled(false);
            mTxtPassword.setEnabled(false);
            relNewUser.setEnabled(false);
            mTxtUsername.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgrey));
            mTxtForgot.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgrey));
            mTxtNewUser.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgrey));
            mTxtOr.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgrey));
            mTxtPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgrey));
            mTxtRegister.setTextColor(ContextCompat.getColor(getContext(), R.color.lightgrey));
        }
    }

    /**
     * Reads three ids from the session prefs through the application context, so it does not
     * depend on this fragment being attached.
     */
    private void sendUserProperties() {
        UserProperties userProperties = new UserProperties();
        userProperties.setClinicId(SessionPrefs.getPortalId(PatientAppApplication.getAppContext()));
        userProperties.setPatientId(SessionPrefs.getPatientId(PatientAppApplication.getAppContext()));
        userProperties.setIxmedexId(SessionPrefs.getIxmedexId(PatientAppApplication.getAppContext()));

        AnalyticsManager.Companion.getInstance(PatientAppApplication.getAppContext())
                .setUserProperties(userProperties);
    }


    /**
     * Logs the registration-view analytics event; this needs an attached fragment because it uses
     * requireContext.
     */
    private void logRegistrationViewEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.VIEW_PATIENT_REGISTRATION.toString());
        AnalyticsManager.Companion.getInstance(requireContext())
                .logEvent(fireBaseEvents);
    }

    /**
     * Called from every onCreate; it logs the event through the application context and then
     * refreshes the user properties.
     */
    private void logGeneralCrashEvent() {
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.GENERAL_CRASH.toString());
        AnalyticsManager.Companion.getInstance(PatientAppApplication.getAppContext())
                .logEvent(fireBaseEvents);
        sendUserProperties();
    }


    /**
     * Opens the web view on registerPatientUrl with "success" as the back marker, then logs the
     * view event.
     */
    @OnClick(R.id.relNewUser)
    void onNewUserRegisterClicked() {
        Intent intent = new Intent(baseActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WEBVIEWURL", this.registerPatientUrl);
        bundle.putString("BACKURL", "success");
        intent.putExtras(bundle);
        startActivity(intent);
        logRegistrationViewEvent();
    }

    /**
     * Loads the saved clinics in the background. If the list is empty, the host finishes and
     * registration starts; otherwise the clinic list fragment is pushed onto the back stack. The
     * observer casts its data to List, so the task must deliver one.
     */
    @OnClick(R.id.txtSignWithOtherClinic)
    void onSignInWithOtherClinicClicked() {
        new ClientListLoadTask(clientDao, new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                if (((List) data).size() == 0) {
                    baseActivity.finish();
                    RegistrationActivity.launch(baseActivity);
                } else {
                    baseActivity.replaceFragmentWithBackStack(R.id.frmModuleListLogin, ClinicListFragment.newInstance(), true);
                }
            }
        }, getContext()).execute();
    }

    /**
     * The argument is read before anything else uses the flag. The update manager is created here
     * so later update calls find it, and the host must be an AppCompatActivity for the cast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fromClinicList = getArguments().getBoolean("fromClinicList");
        }

        this.appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(requireContext());
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        logGeneralCrashEvent();
    }

    /**
     * Binds the views, wires the input listeners and checkbox, and then starts the data loading.
     * Every bound view is available to the presenter callbacks that follow.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        mEdtPassword.setTypeface(Typeface.DEFAULT);
        mEdtPassword.setTransformationMethod(new PasswordTransformationMethod());
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the password error set by showAlert.
                mEtPasswordMain.setError("");
            }
        });
        mEdtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the username error set by showLoginError.
                mEtUsernameMain.setError("");
            }
        });
        mEdtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go key acts as a login tap. Returning false still lets the editor
                // apply its own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    mBtnLogin.performClick();
                }
                return false;
            }
        });
        // The saved state is restored, defaulting to false, before the listener is attached, so
        // restoring a checked box does not pop up the terms dialog.
        boolean isAutoLogin = PreferenceUtils.getBoolean(getBaseActivity(), "autologin", false);
        mChkUsername.setChecked(isAutoLogin);
        mChkUsername.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // In KEEP_ME mode the terms dialog appears on the first check only; termsShown
                    // then stays true for this fragment instance.
                    if (loginMode == LoginMode.KEEP_ME && !termsShown) {
                        termsShown = true;
                        DialogUtils.showInfoDialog(baseActivity, getString(R.string.alert_title_kmsi), getString(R.string.keepme_terms));
                    }
                }
            }
        });

        // This link shows the terms in every mode, without the once-only guard the checkbox uses.
        txtLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showInfoDialog(baseActivity, getString(R.string.alert_title_kmsi), getString(R.string.keepme_terms));
            }
        });

        // A LoginActivity host overrides the injected item, possibly with null.
        if (getBaseActivity() instanceof LoginActivity) {
            clientDataSource = ((LoginActivity) getBaseActivity()).getAutoCheckin();
        }

        // Session resolution runs only with a client to compare against; otherwise both fetches
        // start right away.
        if (clientDataSource != null && clientDataSource.getClient() != null) {
            resolveClientSession();
        } else {
            presenter.fetchParameters();
            presenter.fetchLoginData();
        }
        return view;
    }

    /**
     * The progress indicator appears only while the fragment is attached and online, which avoids
     * getString on a detached fragment.
     */
    @Override
    public void showLoadingBar() {
        if (isAdded()) {
            if (baseActivity != null && MiscUtils.isNetworkConnected(getSafeContext())) {
                baseActivity.showProgress(getString(R.string.loading_progress_message));
            }
        }
    }

    @Override
    public void showInfo(String clinicName) {
        mTxtClinicName.setText(clinicName);
    }

    /**
     * Resets the banner to the default drawable and sets the banner background alpha to 1 out of
     * 255.
     */
    @Override
    public void hideProgress() {
        relBanner.getBackground().setAlpha(1);
        Picasso.get().load(R.drawable.banner_login2100).into(mIvBanner);
    }

    /**
     * Opens the change-password fragment over the login container and adds it to the back stack.
     */
    @Override
    public void hideLoader() {
        baseActivity.showDialogWithBackStack(R.id.frmModuleListLogin, ChangePasswordFragment.newInstance(), true);
    }

    @Override
    public void hideLoadingBar() {
        baseActivity.dismissProgress();
    }

    /**
     * Builds a non-cancelable update-required dialog with corner radius 16. Exit finishes the host
     * and Update runs the update check again. It is shown when the update flow comes back
     * cancelled.
     */
    @Override
    public void showNetworkError() {

        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog(getContext(), com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.title_update_required, getString(R.string.title_update_required));
        dialog.cornerRadius(16f, R.dimen.cu_scale_16dp);
        dialog.negativeButton(R.string.alert_button_exit, getString(R.string.alert_button_exit), dialog1 -> onUpdateExit(dialog, dialog1));
        dialog.positiveButton(R.string.update, getString(R.string.update), dialog12 -> onUpdateRetry(dialog, dialog12));
        dialog.message(R.string.alert_update_app, getString(R.string.alert_update_app), LoginFragment::noOpUpdateCallback);
        dialog.cancelable(false);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are handled by super only.
        if (requestCode == updateRequestCode) {
            boolean shouldRetryImmediateFlow = false; // based on resultCode/user action recommended updating again

            switch (resultCode) {
                // On success the update check runs again to pick up whatever state follows.
                case Activity.RESULT_OK:
                    checkForAppUpdate();
                    shouldRetryImmediateFlow = false;
                    break;

                // Cancelled or first-user results open the update-required dialog; any other
                // result code does nothing further.
                case Activity.RESULT_CANCELED:
                case Activity.RESULT_FIRST_USER:
                    // update cancelled by the user or failed
                    shouldRetryImmediateFlow = true;
                    break;

                default:
                    shouldRetryImmediateFlow = false;
            }

            if (shouldRetryImmediateFlow) {
                showNetworkError();
            }
        }
    }

    /**
     * The session check runs after onCreateView has bound the views, so presenter callbacks can
     * safely touch them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.checkSession();
    }


    /**
     * Disables the links and offers the custom app's store URL, or lets the user pick another
     * clinic. The dialog cannot be cancelled.
     */
    @Override
    public void showWarning(String message) {
        setLoginFieldsEnabled(false);
        DialogUtils.showTwoButtonDialog(baseActivity,
                getString(R.string.alertDefaultTitle),
                getString(R.string.msg_custom_app_available),
                false,
                getString(R.string.ok),
                getString(R.string.change_clinic),
                (dialog, id) -> openCustomAppStore(message, dialog, id),
                (dialog, id) -> onChangeClinicClicked(dialog, id));
    }

    private void hideBarcodeButton() {
        SessionPrefs.isBarcodeEnabled(baseActivity);
        mBtnBarcode.setVisibility(View.GONE);
    }

    /**
     * Chooses the dialog from the session feature flag, case-insensitively: "I" and "IC" offer the
     * store URL or exit, and "N" offers dismiss or change clinic. An empty or any other value
     * shows nothing and leaves the links enabled.
     */
    @Override
    public void showServerError(String message) {
        if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("I")) {
            setLoginFieldsEnabled(false);
            DialogUtils.showUpgradeDialog(baseActivity,
                    getString(R.string.alertDefaultTitle),
                    "The IMS Patient App has been upgraded as the IMS Care app, and the most recent upgrade is now available for this clinic. Please select \"Ok\" to download and use the app.",
                    false,
                    getString(R.string.ok),
                    getString(R.string.alert_exit),
                    (dialog, id) -> openUpgradeStoreI(message, dialog, id),
                    (dialog, id) -> exitOnUpgradeI(dialog, id));
        } else if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("IC")) {
            setLoginFieldsEnabled(false);
            DialogUtils.showUpgradeDialog(baseActivity,
                    getString(R.string.alertDefaultTitle),
                    "The IMS Patient App has been upgraded and is now available as IMS Care. Please select \"Ok\" to download and use the IMS Care App.",
                    false,
                    getString(R.string.ok),
                    getString(R.string.alert_exit),
                    (dialog, id) -> openUpgradeStoreIc(message, dialog, id),
                    (dialog, id) -> exitOnUpgradeIc(dialog, id));
        } else if (!TextUtils.isEmpty(Session.getInstance().getFeatures().getH77Enabled()) && Session.getInstance().getFeatures().getH77Enabled().equalsIgnoreCase("N")) {
            setLoginFieldsEnabled(false);
            DialogUtils.showTwoButtonDialog(baseActivity,
                    getString(R.string.alertDefaultTitle),
                    getString(R.string.msg_app_not_available),
                    false,
                    getString(R.string.ok),
                    getString(R.string.change_clinic),
                    (dialog, id) -> dismissDialog(dialog, id),
                    (dialog, id) -> onChangeClinicNotAvailable(dialog, id));
        }
    }

    /**
     * The dialog is cancelable. Its first button opens the response's portal URL and its second
     * only dismisses; the host must be a LoginActivity.
     */
    @Override
    public void showLoginData(String message, LoginResponseDao data) {
        ((LoginActivity) baseActivity).getPrefs().showDialogWithTwoButtons(getContext().getString(R.string.alertDefaultTitle),
                message,
                true,
                getContext().getString(R.string.alertOpenPortalText),
                getContext().getString(R.string.alertDefaultButtonText),
                (dialog, id) -> openPortalUrl(data, dialog, id),
                (dialog, id) -> dismissPortalDialog(dialog, id)
        );
    }

    @Override
    protected void initialize() {
        LoginFragmentComponentImpl
                .builder()
                .appComponent(PatientAppApplication.getAppComponent(baseActivity))
                .loginFragmentModule(new LoginFragmentModule(LoginFragment.this))
                .build()
                .inject(LoginFragment.this);
    }

}
