/*
 * Concrete form presenter that fills in the three calls the base leaves open: page changes and the
 * date picker request go to the view, and initialize starts by asking the model to load the
 * patient balance.
 */
package com.ixmedex.modules.billing.presenter.impl;

import com.ixmedex.modules.billing.model.BillingApiModel;
import com.ixmedex.modules.billing.view.BillingFormView;

public class BillingFormPresenterImpl extends BaseBillingPresenterImpl {

    public BillingFormPresenterImpl(BillingFormView view, BillingApiModel model) {
        super(view, model);
    }

    @Override
    public void setPage(int pageType) {
        view.setPage(pageType);
    }

    @Override
    public void initialize() {
        model.loadPatientBalance(this);
    }

    @Override
    public void openDatePicker() {
        view.showDatePicker();
    }
}
