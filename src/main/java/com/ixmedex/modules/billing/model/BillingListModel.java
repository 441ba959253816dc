/*
 * Declares the billing-list model: paged list loading, statement loading, payment details and
 * cancelling pending requests. It extends ValueConsumer of BillingListCallback, and
 * loadPaymentDetails alone reports to a BillingPresenter instead.
 */
package com.ixmedex.modules.billing.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.billing.presenter.BillingListCallback;
import com.ixmedex.modules.billing.presenter.BillingPresenter;

public interface  BillingListModel extends ValueConsumer<BillingListCallback> {

    void loadBillingList(int pageNumber, boolean recordPerPage, BillingListCallback callback);

    void loadStatement(String docPathOfBillDoc, BillingListCallback callback);

    void cancelPendingRequests();

    void loadPaymentDetails(int scheduleId, BillingPresenter callback);

}
