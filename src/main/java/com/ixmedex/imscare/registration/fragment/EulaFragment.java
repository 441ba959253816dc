/*
 * Shows the licence agreement in a non-cancelable AlertDialog whose WebView loads a fixed page.
 * onCreate runs injection first and then reads an optional clinic id. onCreateDialog needs the
 * injected layoutId and presenter, binds the views, and then sets up the WebView. Agree records
 * the first_time_login preference and asks the presenter to check the code, keeping the dialog
 * open until dismissDialog runs. Disagree, or releasing the back key, finishes the host activity.
 * dismissDialog and onDismiss report back to the host only when it is a DashboardActivity or an
 * OnDismissListener.
 */
package com.ixmedex.imscare.registration.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.utils.PreferenceUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.imscare.registration.di.components.DaggerEulaComponent;
import com.ixmedex.imscare.registration.di.modules.EulaFragmentModule;
import com.ixmedex.imscare.registration.presenter.EulaPresenter;
import com.ixmedex.imscare.registration.view.CodeCheckView;
import com.ixmedex.modules.application.PatientAppApplication;

public class EulaFragment extends BaseDialogFragment<EulaFragment> implements CodeCheckView {
    /**
     * Stays "" when the arguments carry no clinic_id, which is what newInstance produces;
     * checkCode then receives the empty string.
     */
    String clinicId = "";
    @BindView(R.id.pbLoading)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    int layoutId;
    @Inject
    EulaPresenter presenter;

    /**
     * The two-argument getString returns "" when the key is absent or its value is null. For
     * example, newInstanceWithClinic(..., null) still leaves clinicId as "".
     */
    private void readClinicId () {
        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey("clinic_id")) {
                this.clinicId = extras.getString("clinic_id", "");
            }
        }
    }

    /**
     * Must run before onCreateDialog, because layoutId and presenter are read there; this fragment
     * is handed to EulaFragmentModule so that its providers can reach the view.
     */
    private void injectDependencies () {
        DaggerEulaComponent.builder()
                .setDependencies(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new EulaFragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Uses the views bound in onCreateDialog, so it must run only after ButterKnife.bind there.
     */
    private void setupWebView() {
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setVisibility(View.GONE);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        // With LOAD_NO_CACHE the page is fetched from the network on every open, never from the
        // WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new ProgressWebViewClient(mProgressBar));

        String url = "https://policies.example/eula.php?hl=en-US";

        mWebView.loadUrl(url);
    }

    /**
     * The fragment is made non-cancelable here, and the dialog is made non-cancelable again in
     * onCreateDialog, so only the buttons and the back key end it.
     */
    public static EulaFragment newInstance(String eula, boolean responseToBeSentNetwork, String privacyStatement) {
        EulaFragment fragment = new EulaFragment();
        Bundle args = new Bundle();
        args.putString("eula", eula);
        args.putBoolean("response_to_be_sent_network", responseToBeSentNetwork);
        args.putString("privacy_statement", privacyStatement);
        fragment.setArguments(args);
        fragment.setCancelable(false);

        return fragment;
    }

    /**
     * Same as newInstance, plus clinic_id, which readClinicId copies into clinicId for the
     * presenter call.
     */
    public static EulaFragment newInstanceWithClinic(String eula, boolean responseToBeSentNetwork, String privacyStatement, String clinicId) {
        EulaFragment fragment = new EulaFragment();
        Bundle args = new Bundle();
        args.putString("eula", eula);
        args.putBoolean("response_to_be_sent_network", responseToBeSentNetwork);
        args.putString("privacy_statement", privacyStatement);
        args.putString("clinic_id", clinicId);
        fragment.setArguments(args);
        fragment.setCancelable(false);

        return fragment;
    }

    @Override
    public void dismissDialog() {

        // A DashboardActivity host is cast to EulaDismissListener, so it must implement that
        // interface or this throws ClassCastException; other hosts get no notice before the dialog
        // closes.
        if (baseActivity instanceof DashboardActivity) {
            ((EulaDismissListener) baseActivity).onEulaDismissed();
        }
        getDialog().dismiss();

    }

    /**
     * Returns what the base onCreateView gives; the visible content is built in onCreateDialog.
     */
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so layoutId and presenter are ready by the time onCreateDialog
        // runs.
        injectDependencies();
        readClinicId();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding has to happen before setupWebView and before the dialog is created, because both
        // use the bound fields.
        View layout = LayoutInflater.from(baseActivity).inflate(layoutId, null);
        ButterKnife.bind(this, layout);
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        builder.setView(layout);
        builder.setCancelable(false);

        Toolbar toolbar = layout.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.eula_title));

        Dialog dialog;

        DialogInterface.OnClickListener agree = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                PreferenceUtils.putBoolean(getContext(), "first_time_login", true);
                // Reads response_to_be_sent_network from the arguments on each click; both factory
                // methods set it, so getArguments is non-null here.
                presenter.checkCode(getArguments().getBoolean("response_to_be_sent_network"), clinicId);
            }
        };
        builder.setPositiveButton(R.string.agree, agree);
        builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Cancelling closes only the dialog; finishing the host activity is what leaves
                // the flow.
                baseActivity.finish();
            }
        });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the key-up of a back press finishes the activity. Both branches return
                // false, so this listener never consumes the key, and the non-cancelable dialog
                // stays shown.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        getActivity().finish();
                    }
                    return false;
                }
                return false;
            }
        });

        dialog = builder.create();
        // Agree leaves the dialog up until the answer arrives: dismissDialog closes it then, while
        // the host is still attached (the dashboard goes on to the privacy statement).
        dialog.setOnShowListener(shown -> ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> agree.onClick(shown, DialogInterface.BUTTON_POSITIVE)));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Loading starts here, while the dialog is being built, so the progress bar may already be
        // visible when the dialog appears.
        setupWebView();
        return dialog;
    }

    /**
     * Base handling runs first; the host hears about the dismissal only if it implements
     * DialogInterface.OnDismissListener.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }


    @Override
    public void navigateToLogin() {
        // Only a RegistrationActivity host leads to the login screen, through launchAfterTimeout
        // with false; under any other host this does nothing.
        if (baseActivity instanceof RegistrationActivity) {
            Intent loginScreenIntent = new Intent(baseActivity, LoginActivity.class);
            loginScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            LoginActivity.launchAfterTimeout(baseActivity, false);
        }
    }

    /**
     * Shows its progress bar while a page loads and hides it when loading ends; PrivacyFragment
     * also uses it for its policy WebView.
     */
    public static class ProgressWebViewClient extends WebViewClient {

        ProgressBar progressBar;

        public ProgressWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }
    }


    @Override
    public boolean isGlobalFlagSet() {
        return true;
    }

    /**
     * A DashboardActivity host must implement this; dismissDialog calls it just before closing the
     * dialog.
     */
    public interface EulaDismissListener {
        void onEulaDismissed();
    }
}
