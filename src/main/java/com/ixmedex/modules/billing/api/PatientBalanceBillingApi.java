package com.ixmedex.modules.billing.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao;
import com.ixmedex.modules.billing.model.dao.MakePaymentRequestDao2400;
import com.ixmedex.modules.billing.model.dao.PatientBalanceBillingResponseDao;

import retrofit2.http.POST;

/**
 * The PatientBalanceBillingApi Interface.
 */
 public interface PatientBalanceBillingApi {

    /**
     * Fetch Current Patient Balance.
     *
     * @param requestDao the Request Object of Patient Balance Request
     * @return Observable
     */
    @POST("/")
    rx.Observable<ResponseObject<PatientBalanceBillingResponseDao>> fetchPatientBalance(@retrofit2.http.Body BillingListRequestDao requestDao);

    /**
     * Make Billing Payment.
     *
     * @param requestDao the Request Object of Billing Payment Request
     * @return Observable
     */
    @POST("/")
    rx.Observable<ResponseObject<String>> makePayment(@retrofit2.http.Body MakePaymentRequestDao2400 requestDao);
}
