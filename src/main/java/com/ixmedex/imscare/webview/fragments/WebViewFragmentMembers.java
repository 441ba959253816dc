/*
 * Writes injected values straight into WebViewFragment's package-visible fields; the component
 * calls the two static setters, while injectMembers does nothing.
 */
package com.ixmedex.imscare.webview.fragments;

import com.ixmedex.imscare.webview.presenter.WebViewPresenter;

import dagger.MembersInjector;

public final class WebViewFragmentMembers implements MembersInjector<WebViewFragment> {

    @Override
    public void injectMembers(WebViewFragment instance) {

    }

    public static void injectLayoutId(WebViewFragment instance, int layoutId) {
        instance.layoutId = layoutId;
    }

    public static void injectPresenter(WebViewFragment instance, WebViewPresenter presenter) {
        instance.presenter = presenter;
    }
}
