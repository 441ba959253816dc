/*
 * Fills PrivacyFragment's eight view fields (title bar, back button, title text, WebView,
 * checkbox, continue and agree buttons, progress bar) by id from the inflated dialog layout, and
 * unbind nulls them again. Lookups run in declaration order and throw at the first missing or
 * wrongly typed view, so the layout must contain every id. onCreateDialog relies on all eight
 * being set before it picks the flow, which is why binding happens there before any field is read.
 */
package com.ixmedex.imscare.registration.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedex.imscare.R;
import com.ixmedex.modules.theme.ConfigurableButton;

public class PrivacyFragment_ViewBinding implements Unbinder {
    private PrivacyFragment target;

    @UiThread
    public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
        // Keeping target is what lets unbind reach the same fragment later and detect a repeated
        // call.
        this.target = target;

        // findRequiredViewAsType checks the class as well as the id, so a layout that uses another
        // view type for one of these ids fails here rather than at first use.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title
                , "field 'mRlTitle'", RelativeLayout.class);
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.back_btn
                , "field 'mBtnBack'", ImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title
                , "field 'mTvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.txtMessagePrivacy
                , "field 'mWebView'", WebView.class);
        target.mDoNotShowPrivacy = Utils.findRequiredViewAsType(source, R.id.chkDoNotShowAgain
                , "field 'mDoNotShowPrivacy'", CheckBox.class);
        target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue
                , "field 'mBtnContinue'", ConfigurableButton.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree
                , "field 'mBtnAgree'", ConfigurableButton.class);
        target.mPbWebView = Utils.findRequiredViewAsType(source, R.id.pbLoading
                , "field 'mPbWebView'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PrivacyFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing every field stops the fragment from holding on to views of a dialog that is
        // gone.
        target.mRlTitle = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.mWebView = null;
        target.mDoNotShowPrivacy = null;
        target.mBtnContinue = null;
        target.mBtnAgree = null;
        target.mPbWebView = null;
    }
}
