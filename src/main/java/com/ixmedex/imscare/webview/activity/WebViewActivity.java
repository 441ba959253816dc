/*
 * Hosts a single web page fragment. It reads the target and back URLs from the launching intent's
 * extras and passes both to a new WebViewFragment in the frame. It rebuilds that fragment on
 * retry, closes itself on cancel, and shows messages in an alert dialog.
 */
package com.ixmedex.imscare.webview.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.webview.fragments.WebViewFragment;
import com.ixmedex.imscare.webview.view.WebViewView;

public class WebViewActivity extends BaseActivity implements WebViewView, ResultCallback {

    /**
     * Both URLs stay null when the intent has no extras, and the fragment then receives null
     * values.
     */
    private String webViewUrl;
    private String backUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webViewUrl = bundle.getString("WEBVIEWURL");
            backUrl = bundle.getString("BACKURL");
        }
        // These keys match the ones WebViewFragment.newInstance writes into its arguments, so the
        // strings are forwarded unchanged.
        replaceFragment(R.id.frmWebView, WebViewFragment.newInstance(webViewUrl,backUrl));

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * The toolbar is installed as the action bar before its title is set; the fragment later hides
     * this action bar in its own onCreate.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.register_2100));
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        DialogUtils.showAlert(this, message);
    }

    @Override
    public void onRetry() {
        // Retry swaps in a fresh fragment built from the saved URLs instead of reloading, so
        // loading starts over from the start URL.
        replaceFragment(R.id.frmWebView, WebViewFragment.newInstance(webViewUrl, backUrl));
    }

    @Override
    public void onResult(BaseDialogFragment dialog) {

    }

    @Override
    public void onFailure(BaseFragment fragment) {

    }


}
