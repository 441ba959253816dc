package com.ixmedex.modules.billing.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao;
import com.ixmedex.modules.billing.model.dao.MakePaymentRequestDao2400;
import com.ixmedex.modules.billing.model.dao.PatientBalanceBillingResponseDao;

import retrofit2.http.o;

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
    @o("/")
    rx.c<ResponseObject<PatientBalanceBillingResponseDao>> fetchPatientBalance(@retrofit2.http.a BillingListRequestDao requestDao);

    /**
     * Make Billing Payment.
     *
     * @param requestDao the Request Object of Billing Payment Request
     * @return Observable
     */
    @o("/")
    rx.c<ResponseObject<String>> makePayment(@retrofit2.http.a MakePaymentRequestDao2400 requestDao);
}
