package com.ixmedex.modules.billing.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;

import retrofit2.http.POST;

/**
 * The BillingListApi Interface.
 */
 public interface BillingListApi {

    /**
     * Fetch Billing List in detail.
     *
     * @param billingRequest the Request Object of Billing List Request
     * @return Observable
     */
    @POST("/")
    rx.Observable<ResponseObject<BillingListResponseDao>> fetchBillingList(@retrofit2.http.Body BillingListRequestDao
                                                                       billingRequest);
}
