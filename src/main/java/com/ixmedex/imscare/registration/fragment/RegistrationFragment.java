/*
 * Lets a patient type or scan a clinic ID and submit it; the presenter replies through the
 * RegistrationView methods. Every submit does the same two steps: reset apiClient's base URL, then
 * call presenter.submitAccount with the trimmed field text and fromDeeplink. A submit can come
 * from the register button, the keyboard GO action, a clinic ID in the arguments, or a scanned QR
 * code. Scanning checks the camera permission first, asks for it through
 * onRequestPermissionsResult when needed, and gets the scanner's answer in onActivityResult.
 * presenter, layoutId and apiClient are filled by the component built in initialize and must be
 * set before onCreateView runs.
 */
package com.ixmedex.imscare.registration.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.Cipher;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.registration.di.components.RegistrationFragmentComponentImpl;
import com.ixmedex.imscare.registration.di.modules.RegistrationFragmentModule;
import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.imscare.registration.view.RegistrationView;
import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragment;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.utils.AppUtils;

import java.util.Set;

public class RegistrationFragment extends InitializingFragment<RegistrationFragment> implements RegistrationView {
    /**
     * Key for the clinic ID in the arguments bundle, and also the query parameter that
     * logScanEvent reads from a scanned URI.
     */
    private static final String CLINIC_ID = "clinic_id";
    RegistrationPresenter presenter;
    private static final String FROM_DEEPLINK = "from_deeplink";
    @BindView(R.id.ivScanCode)
    ImageView mIvScanCode;
    @BindView(R.id.imgBanner)
    ImageView mIvBanner;

    @BindView(R.id.edtIxmedexID)
    EditText mEdtRegistration;


    int layoutId;
    /**
     * Its base URL is overwritten before every submit.
     */
    BaseUrlInterceptor apiClient;
    @BindView(R.id.relBanner)
    RelativeLayout relBanner;
    /**
     * Shared by the camera permission request and the first check in onActivityResult, where a
     * result with this code starts a scan instead of being read as scan data.
     */
    private int requestCode = 35;
    /**
     * Filled by loadClinicArguments; fromDeeplink stays false when no clinic ID key was passed.
     */
    String clinicId = "";
    boolean fromDeeplink = false;

    /**
     * Called from onCreateView after binding, because it may write to mEdtRegistration. The clinic
     * ID key is removed once read, so a later recreation of the view finds no key and does not
     * submit again. It submits only for a non-empty ID when the stored agreedEULA flag is true,
     * and that flag counts as false when missing. For example, newInstance("123", true) with the
     * flag set fills the field with 123 and calls submitAccount("123", true). A null ID reads back
     * as the empty default, so nothing is submitted.
     */
    private void loadClinicArguments() {

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(CLINIC_ID)) {
            clinicId = bundle.getString(CLINIC_ID, "");
            fromDeeplink = bundle.getBoolean(FROM_DEEPLINK);
            bundle.remove(CLINIC_ID);
            if (!clinicId.isEmpty() && SecurePreferences.Companion.getOrCreate(getActivity()).getPrefBoolean("agreedEULA",false)) {
                mEdtRegistration.setText(clinicId);
                registerClinic();
            }
        }


    }

    /**
     * Shaped like a dialog click listener so showCustomAppDialog can pass it as a lambda; which is
     * ignored.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog, then opens a URL taken from the message. The text is split on the
     * literal delimiter !**!, and the second piece is used when there are two or more; otherwise
     * the whole text is used. For example, "Get the app!**!target" opens "target". A null or empty
     * message only closes the dialog.
     */
    private void showScannedMessage(String strQueryParams, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(strQueryParams)) {
            String[] messageStr = strQueryParams.split("!\\*\\*!");
            String url = strQueryParams;
            if (messageStr.length >= 2) {
                url = messageStr[1];
            }
            AppUtils.openUrl(baseActivity, url);
        }
    }

    /**
     * Logs a scan event carrying the URI's clinic ID. When a char_value parameter is present, it
     * is Base64-decoded and decrypted with Cipher, and the result is added as the patient ID. Any
     * exception there is printed, and the event is still logged without that field.
     */
    private void logScanEvent(String strData) {
        Uri data = Uri.parse(strData);
        Set<String> queryParamsKeySet = data.getQueryParameterNames();
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(AnalyticsEvent.ACTION_SCAN_CLINIC_ID_CODE.toString());
        Bundle bundle = new Bundle();
        bundle.putString(EventParameter.CLINIC_ID.toString(), Uri.parse(strData).getQueryParameter(CLINIC_ID));
        if (queryParamsKeySet.contains("char_value")) {
            try {
                byte[] valByte = Base64.decode(Uri.parse(strData).getQueryParameter("char_value"), Base64.DEFAULT);
                if (valByte != null) {
                    String charVal = Cipher.decrypt("<AES_KEY>", "<AES_IV>", valByte);
                    bundle.putString(EventParameter.PATIENT_ID.toString(), charVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fireBaseEvents.setEventProperties(bundle);
        AnalyticsManager.Companion.getInstance(getContext()).logEvent(fireBaseEvents);
    }

    /**
     * Both values go into the arguments, which loadClinicArguments reads when the view is created.
     */
    public static RegistrationFragment newInstance(String clinicId,boolean fromDeeplink) {
        RegistrationFragment mRegistrationFragment = new RegistrationFragment();
            Bundle bundle = new Bundle();
            bundle.putString(CLINIC_ID, clinicId);
            bundle.putBoolean(FROM_DEEPLINK, fromDeeplink);
            mRegistrationFragment.setArguments(bundle);
        return mRegistrationFragment;
    }

    /**
     * Casts the host to RegistrationActivity, so in any other host activity this throws
     * ClassCastException.
     */
    @Override
    public void showMessage(String strMessage) {
        ((RegistrationActivity) baseActivity).getAppUtils().showDialog(strMessage);
    }

    @Override
    protected void initialize() {
        RegistrationFragmentComponentImpl.builder()
                .dependencies(PatientAppApplication.getAppComponent(getActivity()))
                .module(new RegistrationFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showNoInternetError() {
        DialogUtils.showAlertDialog(baseActivity, getString(R.string.alert), getString(R.string.error_message_no_internet));
    }

    @Override
    public void showLoading() {
        baseActivity.showProgress(getString(R.string.loading_progress_message));
    }

    @Override
    public void hideLoading() {
        baseActivity.dismissProgress();
    }

    @Override
    public void showSearchCriteriaError() {
        Toast.makeText(baseActivity, getString(R.string.err_enter_search_criteria), Toast.LENGTH_SHORT).show();
    }

    /**
     * Works on the fragment manager this fragment belongs to. With addToBackStack true, the entry
     * is named after the new fragment's class, so Back returns here. A null addToBackStack throws
     * on unboxing.
     */
    void replaceFragment(Fragment fragment, int content, String tag, Boolean addToBackStack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(content, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        ft.commit();
    }

    /**
     * Replaces the registration container with the televisit join screen and keeps it on the back
     * stack.
     */
    @OnClick(R.id.btnJoinTelevisit)
    void joinTeleVisit() {
        MeetingJoinFragment fragment = MeetingJoinFragment.newInstance("registration_screen");
        replaceFragment(fragment, R.id.frmModuleListRegistration, fragment.getClass().getSimpleName(), true);
    }

    /**
     * Shown after the camera permission is refused and the system will not ask again. The first
     * button opens this app's system details page, where the permission can be granted. The second
     * button only closes the dialog.
     */
    public void showCameraPermissionDialog() {
        DialogHelper2 dialogHelper = new DialogHelper2(baseActivity);
        dialogHelper.showDialogWithTwoButtons(
                getString(R.string.title_request_permission),
                getString(R.string.msg_enable_camera_permission),
                false,
                getString(R.string.txt_go_to_settings),
                getString(R.string.alert_button_go_back),
                new DialogHelper2.DialogCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        dialog.dismiss();
                        final Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.setData(Uri.parse("package:" + baseActivity.getApplication().getPackageName()));
                        // These flags open the settings page in its own task and keep it out of
                        // history and recents.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(i);
                    }
                },
                new DialogHelper2.DialogCallback() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * A result carrying requestCode starts the scanner with the same settings as scanCode. Any
     * other result goes to IntentIntegrator, and one it does not recognise goes to super. A scan
     * is accepted only if splitting on clinic_id= leaves at least two pieces: ...?clinic_id=42
     * gives two pieces, so the field is set from the clinic_id parameter and submitted. A trailing
     * clinic_id= with no value leaves one piece, because split drops trailing empty strings, so
     * the toast is shown instead. A cancelled or empty scan does nothing.
     */
    @Override
    public void onActivityResult(int iRequestCode, int resultCode, @Nullable Intent data) {
        if (iRequestCode == requestCode) {
            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(RegistrationFragment.this);
            integrator.setOrientationLocked(false);
            integrator.setPrompt("Scan the QR Code for search clinic id.");
            integrator.setBeepEnabled(false);
            integrator.initiateScan();
        } else {
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(iRequestCode, resultCode, data);
            if (scanningResult != null) {
                if (scanningResult.getContents() != null) {
                    String scanData = scanningResult.getContents();
                    if (!scanData.isEmpty()) {
                        String[] params = scanData.split("clinic_id=");
                        if (params.length >= 2 && params[1] != null) {
                            logScanEvent(scanData);
                            mEdtRegistration.setText(Uri.parse(scanData).getQueryParameter("clinic_id"));
                            registerClinic();
                        } else {
                            Toast.makeText(requireContext(), "Scanned QR Code is not working. Please contact the clinic for more details.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                super.onActivityResult(iRequestCode, resultCode, data);
            }
        }
    }

    /**
     * Order matters: inflate the injected layoutId, bind views, then load arguments, because
     * loadClinicArguments writes to the bound EditText and may submit at once.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, v);
        loadClinicArguments();
        baseActivity.getWindow().setStatusBarColor(ThemeColors.getInstance().getOrangeColor());
        // GO repeats registerClinic's two steps and returns true to consume the action; other
        // actions return false so default handling continues.
        mEdtRegistration.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    apiClient.setBaseUrl("https://secure-api.portal.example/");
                    presenter.submitAccount(mEdtRegistration.getText().toString().trim(),fromDeeplink);
                    return true;
                }
                return false;
            }
        });
        mIvBanner.setImageResource(R.drawable.banner_login);
        return v;
    }

    /**
     * Only the first grant result is read, since scanCode asks for the camera alone. An empty
     * array, which the system sends when the request is interrupted, is ignored. After a denial,
     * the settings dialog appears only when shouldShowRequestPermissionRationale is false, meaning
     * the system will not prompt again. Otherwise nothing is shown, and tapping scan asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == this.requestCode) {
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                    integrator.setOrientationLocked(false);
                    integrator.setPrompt("Scan the QR Code for search clinic id.");
                    integrator.setBeepEnabled(false);
                    integrator.initiateScan();
                    break;
                default:
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(baseActivity, Manifest.permission.CAMERA);
                    if (!showRationale) {
                        showCameraPermissionDialog();
                    }
                    break;
            }
        }
    }

    /**
     * The dialog text is fixed. strMessage is used only by the OK button, which passes it to
     * showScannedMessage to open a URL.
     */
    @Override
    public void showCustomAppDialog(String strMessage) {
        DialogUtils.showCustomDialog(baseActivity, getString(R.string.alertDefaultTitle), getString(R.string.msg_custom_app_available), false,
                getString(R.string.ok), getString(R.string.change_clinic),
                (dialog, which) -> showScannedMessage(strMessage, dialog, which),
                (dialog, which) -> dismissDialog(dialog, which));
    }

    /**
     * Also called from loadClinicArguments and after a successful scan; the field text is trimmed
     * before submitting.
     */
    @OnClick(R.id.btnRegister)
    void registerClinic() {
        apiClient.setBaseUrl("https://secure-api.portal.example/");
        presenter.submitAccount(mEdtRegistration.getText().toString().trim(),fromDeeplink);
    }

    @Override
    public void hideKeyboard() {
        baseActivity.hideKeyBoard(mEdtRegistration);
    }

    /**
     * With the camera already granted, the scanner starts at once. Otherwise the fragment's own
     * requestPermissions is used, so the answer reaches this fragment's
     * onRequestPermissionsResult.
     */
    @OnClick(R.id.ivScanCode)
    void scanCode() {
        if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(RegistrationFragment.this);
            integrator.setOrientationLocked(false);
            integrator.setPrompt("Scan the QR Code for search clinic id.");
            integrator.setBeepEnabled(false);
            integrator.initiateScan();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        }
    }

    /**
     * When the fragment does not show as a dialog, it replaces the registration container
     * directly, without a back stack entry.
     */
    @Override
    public void showSearchResult() {
        DialogFragment fragment = RegistrationSearchResultFragment.newInstance();
        if (fragment.getShowsDialog()) {
            fragment.show(baseActivity.getSupportFragmentManager(), "tag");
        } else
            baseActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frmModuleListRegistration, fragment).commit();

    }

    /**
     * Clears the session, profile and stored preferences, then starts login and finishes the host
     * activity.
     */
    @Override
    public void logout() {
        Session.getInstance().clearInstance();
        PatientProfile.get().clear();
        SessionPrefs.clearPrefs(baseActivity);
        LoginActivity.launchAfterTimeout(baseActivity, false);
        baseActivity.finish();
    }


}
