/*
 * Static setters that write injected values straight into an OEPaymentFragment's adapter layout
 * id, layout id and PaymentPresenter fields. Each one is a plain assignment with no null check, so
 * passing null leaves that field null.
 */
package com.ixmedex.modules.openedge.fragments;

import com.ixmedex.modules.openedge.presenter.PaymentPresenter;

import dagger.MembersInjector;

public final class OpenedgeFragmentMembersInjector implements MembersInjector<OEPaymentFragment> {
    public static void injectAdapterLayoutResId(OEPaymentFragment instance, Integer adapterLayoutResId) {
        instance.adapterLayoutResId = adapterLayoutResId;
    }

    public static void injectLayoutResId(OEPaymentFragment instance, Integer layoutResId) {
        instance.layoutResId = layoutResId;
    }

    public static void injectPresenter(OEPaymentFragment instance, PaymentPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(OEPaymentFragment instance) {
    }
}
