/*
 * Stores injected objects into BillingPaymentFragment's form fields: four string adapters, the
 * month and year lists, the layout id, a Saripaar Validator and the billing presenter. Each static
 * method assigns one reference. The method names do not follow the field names:
 * injectSecondAdapter fills monthAdapter, injectThirdAdapter fills paymentTypeAdapter,
 * injectFourthAdapter fills yearAdapter and injectAdapter fills accountTypeAdapter. injectOptions
 * fills monthList and injectValues fills yearList. The injectMembers override has an empty body.
 */
package com.ixmedex.modules.billing.fragment;

import android.widget.ArrayAdapter;

import com.ixmedex.modules.billing.presenter.BaseBillingPresenter;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;

public final class FormFragmentMembersInjector implements dagger.MembersInjector<BillingPaymentFragment> {

    public static void injectSecondAdapter(BillingPaymentFragment instance, ArrayAdapter<String> adapter) {
        instance.monthAdapter = adapter;
    }

    public static void injectThirdAdapter(BillingPaymentFragment instance, ArrayAdapter<String> adapter) {
        instance.paymentTypeAdapter = adapter;
    }

    public static void injectFourthAdapter(BillingPaymentFragment instance, ArrayAdapter<String> adapter) {
        instance.yearAdapter = adapter;
    }

    public static void injectAdapter(BillingPaymentFragment instance, ArrayAdapter<String> adapter) {
        instance.accountTypeAdapter = adapter;
    }

    public static void injectOptions(BillingPaymentFragment instance, ArrayList<String> options) {
        instance.monthList = options;
    }

    public static void injectValues(BillingPaymentFragment instance, ArrayList<String> values) {
        instance.yearList = values;
    }

    public static void injectLayoutRes(BillingPaymentFragment instance, int layoutRes) {
        instance.layoutId = layoutRes;
    }

    public static void injectValidator(BillingPaymentFragment instance, Validator validator) {
        instance.validator = validator;
    }

    public static void injectPresenter(BillingPaymentFragment instance, BaseBillingPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(BillingPaymentFragment instance) {
    }
}
