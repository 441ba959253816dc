/*
 * Static setters that assign a layout id and a WebViewPresenter directly to an OEWebViewFragment's
 * fields. Neither makes a null check, so a null argument is stored unchanged.
 */
package com.ixmedex.modules.openedge.fragments;

import com.ixmedex.modules.openedge.presenter.WebViewPresenter;

import dagger.MembersInjector;

public final class OpenedgeThirdFragmentMembersInjector implements MembersInjector<OEWebViewFragment> {
    public static void injectLayoutResId(OEWebViewFragment instance, Integer layoutResId) {
        instance.layoutResId = layoutResId;
    }

    public static void injectPresenter(OEWebViewFragment instance, WebViewPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(OEWebViewFragment instance) {
    }
}
