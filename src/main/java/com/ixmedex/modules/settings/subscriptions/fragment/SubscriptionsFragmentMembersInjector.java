/*
 * Holds static setters that write the injected layoutId and presenter straight into the fragment's
 * fields, so those fields must stay non-private within this package.
 */
package com.ixmedex.modules.settings.subscriptions.fragment;

import com.ixmedex.modules.settings.subscriptions.mvp.presenter.SubscriptionsPresenter;

public final class SubscriptionsFragmentMembersInjector implements dagger.MembersInjector<SubscriptionsFragment> {

    public static void injectLayoutId(SubscriptionsFragment instance, int layoutId) {
          instance.layoutId = layoutId;
    }

    public static void injectPresenter(SubscriptionsFragment instance, SubscriptionsPresenter presenter) {
          instance.presenter = presenter;
    }

    @Override
    public void injectMembers(SubscriptionsFragment instance) {
    }
}
