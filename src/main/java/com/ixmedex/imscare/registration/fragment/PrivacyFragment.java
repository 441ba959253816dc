/*
 * Shows one or two privacy policies in a non-cancelable dialog and sends the user's agreement to
 * the presenter. The type_array argument, {type} from newInstance or {2, 3} from
 * newInstanceWithCustom, is read during injection in onCreate and chooses the flow in
 * onCreateDialog. From API 21 on, two types give two pages, privacy statement then custom policy,
 * linked by Continue and Back and agreed together; one type gives a single Agree. Older versions
 * show an OK button that reports the do-not-show checkbox instead. Agreement goes through
 * sendPolicyUpdate, which builds a request from session data, submits it and logs an analytics
 * event.
 */
package com.ixmedex.imscare.registration.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.imscare.registration.di.components.DaggerPrivacyComponent;
import com.ixmedex.imscare.registration.di.modules.PrivacyFragmentModule;
import com.ixmedex.imscare.registration.model.dao.PrivacyPolicyRequest;
import com.ixmedex.imscare.registration.presenter.PrivacyPresenter;
import com.ixmedex.imscare.registration.view.PrivacyPolicyView;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.session.SessionPrefs;
import com.ixmedex.modules.theme.ConfigurableButton;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

public class PrivacyFragment extends BaseDialogFragment<PrivacyFragment> implements PrivacyPolicyView {
    /**
     * Holds the dialog built in onCreateDialog so that dismissDialog can close it later; it is
     * null before that.
     */
    private Dialog dialog;
    /**
     * Set by the first back key-up and cleared 2000 ms later by resetBackPressed; a second back
     * within that window finishes the activity.
     */
    private boolean backPressedOnce = false;
    /**
     * Has length 1 or 2 in the factory methods, and onCreateDialog branches on that length, so
     * other lengths get no button handlers.
     */
    private int [] typeArray;

    @Inject
    PrivacyPresenter presenter;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.back_btn)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.txtMessagePrivacy)
    WebView mWebView;
    @BindView(R.id.chkDoNotShowAgain)
    CheckBox mDoNotShowPrivacy;
    @BindView(R.id.btn_continue)
    ConfigurableButton mBtnContinue;
    @BindView(R.id.btn_agree)
    ConfigurableButton mBtnAgree;
    @BindView(R.id.pbLoading)
    ProgressBar mPbWebView;

    @Inject
    int layoutId;

    private void injectDependencies () {
        DaggerPrivacyComponent.builder()
                .setDependencies(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new PrivacyFragmentModule(this)).build().inject(this);

        // Both factory methods set type_array, so getArguments is non-null for fragments built
        // through them.
        typeArray = (getArguments().getIntArray("type_array"));
    }

    /**
     * The text must be Base64; decode throws IllegalArgumentException on malformed input. The
     * decoded bytes become a String in the platform charset, and with a null base URL nothing
     * relative in the HTML resolves to a site.
     */
    private void loadPolicyHtml(String privacyStatement) {
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        byte[] data = Base64.decode(privacyStatement, Base64.DEFAULT);
        String text = new String(data);
        mWebView.setWebViewClient(new EulaFragment.ProgressWebViewClient(mPbWebView));
        mWebView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    /**
     * Page 2 of 2: Continue is swapped for Agree, Back appears, and the custom_privacy argument
     * replaces the page content.
     */
    private void showCustomPolicy(View v) {
        mBtnContinue.setVisibility(View.GONE);
        mBtnAgree.setVisibility(View.VISIBLE);

        String custom_privacy = getArguments().getString("custom_privacy");

        loadPolicyHtml(custom_privacy);

        mBtnBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.policy_count, "2", "2"));
    }

    /**
     * Page 1 of 2 again: undoes showCustomPolicy by hiding Back and Agree and reloading the
     * privacy statement.
     */
    private void showPrivacyStatement(View v) {
        mBtnBack.setVisibility(View.GONE);
        String privacyStatement = getArguments().getString("privacy_statement");
        loadPolicyHtml(privacyStatement);
        mBtnAgree.setVisibility(View.GONE);
        mBtnContinue.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.policy_count, "1", "2"));
    }

    /**
     * The version order, privacy first and custom second, matches the {2, 3} type order from
     * newInstanceWithCustom, so each type pairs with its own version.
     */
    private void agreeToAllPolicies(View v) {
        LoginResponseDao responseDao = LoginResponseDao.getInstance();
        String [] versions = new String [] {
            responseDao.getPrivacy().getStrPrivacyVersion(),
            responseDao.getCustomPrivacy().getStrPrivacyVersion(),
        };
        sendPolicyUpdate(typeArray, versions);
    }

    /**
     * Type 2 sends the privacy version and type 3 sends the custom one; any other type sends
     * nothing, and the click has no effect.
     */
    private void agreeToSinglePolicy(View v) {
        LoginResponseDao responseDao = LoginResponseDao.getInstance();
        String [] versions;
        if(typeArray[0] == 2) {
            versions = new String [] {
                responseDao.getPrivacy().getStrPrivacyVersion()
            };
            sendPolicyUpdate(typeArray, versions);
        }
        else if (typeArray[0] == 3) {
            versions = new String [] {
                responseDao.getCustomPrivacy().getStrPrivacyVersion()
            };
            sendPolicyUpdate(typeArray, versions);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Only key-up of back is consumed. For example, presses at 0 s and 1.5 s finish the activity,
     * but presses at 0 s and 2.5 s only show the toast twice, because the reset ran in between.
     * Even the finishing press sets the flag again and shows the toast.
     */
    private boolean onBackPressedKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (backPressedOnce)
                    baseActivity.finish();
                backPressedOnce = true;
                Toast.makeText(baseActivity, "Press back again to exit", Toast.LENGTH_SHORT).show();
                // new Handler() binds to the current thread's looper, which is the UI thread for
                // key events, so the reset runs there.
                new Handler().postDelayed(this::resetBackPressed, 2000);
                return true;
            }
        }
        return false;
    }

    private void logPolicyEvent() {
        FireBaseEvents firebaseEvents = new FireBaseEvents();
        firebaseEvents.setEventName(AnalyticsEvent.ACTION_POLICY.toString());
        AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance(requireContext());
        analyticsManager.logEvent(firebaseEvents);
    }

    /**
     * Wraps the single type in a one-element array, which selects the single-Agree flow from API
     * 21 on.
     */
    public static PrivacyFragment newInstance(String privacyStatement, int type) {
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();
        args.putString("privacy_statement", privacyStatement);
        int [] array = new int [] {type};
        args.putIntArray("type_array", array);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no separate types; {2, 3} is fixed here and selects the two-page flow.
     */
    public static PrivacyFragment newInstanceWithCustom(String customPrivacy, String privacyStatement) {
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();
        args.putString("privacy_statement", privacyStatement);
        args.putString("custom_privacy", customPrivacy);
        int [] array = new int [] {2, 3};
        args.putIntArray("type_array", array);
        fragment.setArguments(args);
        return fragment;
    }

    private void sendPolicyUpdate(int [] typeArray, String [] versions) {
        LoginResponseDao responseDao = LoginResponseDao.getInstance();
        Session session = Session.getInstance();
        String patientId = SessionPrefs.getPatientId(baseActivity);
        String sid = SessionPrefs.getPatientPortalLoginId(baseActivity);
        // The session's patient id, the login id and the patient id must be numeric strings. parseInt throws
        // NumberFormatException otherwise, including on null.
        PrivacyPolicyRequest request = new PrivacyPolicyRequest(Integer.parseInt(session.getPatientId()),typeArray, versions, session.getPushToken(),
                session.getToken(), Integer.parseInt(sid), Integer.parseInt(patientId),
                "UPDATE_PRIVACY_POLICY");
        // The analytics event is logged after every submit call, for both combined and single
        // agreement.
        presenter.submitPrivacyPolicy(request);
        logPolicyEvent();
    }

    @Override
    public void hideProgress() {
        // Does nothing when baseActivity is null, so a callback that arrives with no host does not
        // throw.
        if (baseActivity != null) {
            baseActivity.dismissProgress();
        }
    }

    @Override
    public void dismissDialog() {
        // Uses the field set at the end of onCreateDialog; before that runs, this throws
        // NullPointerException.
        dialog.dismiss();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns what the base onCreateView gives; the shown content comes from onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.showMessageDialog(baseActivity, message);
    }

    @Override
    public void showProgress() {
        if (baseActivity != null) {
            baseActivity.showProgress(getString(R.string.pg_loading));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection also reads type_array, so it must come before onCreateDialog, which uses both
        // typeArray and layoutId.
        injectDependencies();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = LayoutInflater.from(baseActivity).inflate(layoutId, null);
        ButterKnife.bind(this, layout);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(layout);
        builder.setCancelable(false);
        Dialog dialog;


        // From API 21 on, the checkbox is hidden and the in-layout buttons drive the flow; below
        // that, the title bar is hidden and the dialog's OK button reports the checkbox state
        // through updatePrivacyPolicy instead of sendPolicyUpdate.
        if (AndroidVersionChecker.isVersionAtLeast21()) {
            mDoNotShowPrivacy.setVisibility(View.GONE);
            // Continue starts out visible, and Agree appears only when showCustomPolicy runs, so
            // both policies are shown before the combined agreement can be sent.
            if(typeArray.length == 2) {
                mTvTitle.setText(getString(R.string.policy_count, "1", "2"));
                mBtnContinue.setVisibility(View.VISIBLE);
                mBtnContinue.setOnClickListener(this::showCustomPolicy);
                mBtnBack.setOnClickListener(this::showPrivacyStatement);
                mBtnAgree.setOnClickListener(this::agreeToAllPolicies);
            }
            else if (typeArray.length == 1) {
                mTvTitle.setText(getString(R.string.policy_count, "1", "1"));
                mBtnAgree.setVisibility(View.VISIBLE);
                mBtnAgree.setOnClickListener(this::agreeToSinglePolicy);
            }
        }
        else {
            mRlTitle.setVisibility(View.GONE);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    presenter.updatePrivacyPolicy(mDoNotShowPrivacy.isChecked());
                }
            });
        }

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The key listener is set on the built dialog so that onBackPressedKey can consume back
        // presses before the dialog handles them.
        dialog.setOnKeyListener(this::onBackPressedKey);

        // Every flow opens on the privacy_statement argument; the custom policy is loaded only
        // when Continue is pressed.
        loadPolicyHtml(getArguments().getString("privacy_statement"));

        this.dialog = dialog;
        return dialog;
    }

    @Override
    public boolean isGlobalFlagSet() {
        return true;
    }
}
