package com.ixmedex.modules.billing.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.billing.model.dao.BillingListRequestDao;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;

import retrofit2.http.o;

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
    @o("/")
    rx.c<ResponseObject<BillingListResponseDao>> fetchBillingList(@retrofit2.http.a BillingListRequestDao
                                                                       billingRequest);
}
