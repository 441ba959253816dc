/*
 * Shows one web page with JavaScript enabled and a progress bar, and reacts to page navigation and
 * JavaScript dialogs. newInstance stores the start and back URLs in the arguments. initialize
 * builds the injection component that sets the layout id and presenter, onCreate reads the URLs
 * and hides the action bar, and onCreateView inflates the injected layout. onViewCreated binds the
 * views before setupWebView configures and loads the page. The page client toggles the progress
 * bar and, based on the URL, can close the activity or log a registration event.
 */
package com.ixmedex.imscare.webview.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.webview.di.components.WebViewComponentImpl;
import com.ixmedex.imscare.webview.di.modules.WebViewModule;
import com.ixmedex.imscare.webview.presenter.WebViewPresenter;
import com.ixmedex.imscare.webview.view.WebViewView;
import com.ixmedex.modules.application.PatientAppApplication;

public class WebViewFragment extends InitializingFragment<WebViewFragment> implements  WebViewView {

    @BindView(R.id.pbLoading)
    ProgressBar mProgressBar;
    /**
     * Written by WebViewFragmentMembers during injection and read in onCreateView; it holds 0
     * until injection runs.
     */
    int layoutId;
    @BindView(R.id.webView)
    WebView mWebView;
    WebViewPresenter presenter;
    String url;
    String backUrl;
    /**
     * Copy of baseActivity taken in setupWebView for the JavaScript dialog callbacks; it is null
     * until the view has been set up.
     */
    Activity activity;

    /**
     * These keys must match the ones onCreate reads and the ones WebViewActivity reads from its
     * intent.
     */
    public static WebViewFragment newInstance(String url,String backUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("WEBVIEWURL",url);
        bundle.putString("BACKURL",backUrl);

        WebViewFragment newFragment = new WebViewFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void initialize() {
        // Gets the shared app component through baseActivity and passes this fragment to the
        // module, which then serves as both the view and the context source.
        WebViewComponentImpl.builder()
                .setComponentDependency(PatientAppApplication.getAppComponent(baseActivity))
                .setModule(new WebViewModule(this))
                .build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets these arguments; either URL is null if the caller passed null.
        Bundle bundle = getArguments();
        url = bundle.getString("WEBVIEWURL");
        backUrl = bundle.getString("BACKURL");
        // The cast requires the host to be an AppCompatActivity; its action bar, when present, is
        // hidden once this fragment is created.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View viewCreated, Bundle savedInstanceState) {
        super.onViewCreated(viewCreated, savedInstanceState);
        // Binding must happen before setupWebView, which uses mWebView and mProgressBar.
        ButterKnife.bind(this, viewCreated);
        setupWebView();
    }

    @Override
    public void onCancel() {
        baseActivity.finish();
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.showAlert(baseActivity, message);
    }

    @Override
    public void onRetry() {
        // Retry here reloads the current page in place, unlike the activity's retry, which
        // replaces the whole fragment.
        mWebView.reload();
    }

    private void setupWebView() {
        activity = baseActivity;
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // The client receives the activity and back URL directly because it is a static nested
        // class with no reference to this fragment.
        mWebView.setWebViewClient(new ProgressWebViewClient(mProgressBar, baseActivity,backUrl));
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page's alert and confirm calls to reach
        // WebChromeClientImpl.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClientImpl());
        // Loading starts last, after the clients and settings are in place, so the first page's
        // start and finish events go through them.
        mWebView.loadUrl(url);
    }

    /**
     * Replaces the page's JavaScript alert and confirm dialogs with app dialogs titled with the
     * app name.
     */
    private class WebChromeClientImpl extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
            // No dialog is shown while the fragment is detached or before setupWebView has run,
            // and true is still returned, so the WebView does not show its own dialog.
            if (isAdded() && activity != null) {
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Both OK and dismissal confirm the alert, letting the
                                        // page's script continue.
                                        result.confirm();
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                result.confirm();
                            }
                        }).create().show();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms the result and then finishes the host activity; Cancel and dismissal
            // both cancel it, so the script sees a negative answer.
            new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                    activity.finish();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .create()
                    .show();
            return true;
        }
    }

    /**
     * Static, so it holds only what it is given; it toggles the progress bar per page load and
     * inspects each URL as loading starts.
     */
    private static class ProgressWebViewClient extends WebViewClient {
        ProgressBar progressBar;
        Activity activity;
        String backUrl;

        public ProgressWebViewClient(ProgressBar progressBar, Activity activity, String backUrl) {
            this.progressBar = progressBar;
            this.activity = activity;
            this.backUrl = backUrl;
        }

        /**
         * Logs the patient-registered analytics event through the shared manager, using the
         * application context.
         */
        private void trackRegistration() {
            FireBaseEvents fireBaseEvents = new FireBaseEvents();
            fireBaseEvents.setEventName(AnalyticsEvent.ACTION_PATIENT_REGISTERED.toString());
            AnalyticsManager.Companion.getInstance(activity.getApplicationContext()).logEvent(fireBaseEvents);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Branches are checked in order: a URL containing the login marker finishes the host
            // activity, a URL containing both query flags logs registration, and only other URLs
            // show the bar and fall through to default handling. Example: a page ending in
            // ?is_patient_app=1&success=1 logs the event but neither shows the bar nor calls
            // super.
            if (url.contains("index.php?file=med_app_login")) {
                activity.finish();
            } else if (url.contains("is_patient_app=1&success=1")) {
                    trackRegistration();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }
        }
    }

}
