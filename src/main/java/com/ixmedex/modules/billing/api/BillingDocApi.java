package com.ixmedex.modules.billing.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.billing.model.dao.BillingDocResponseDao;
import com.ixmedex.modules.billing.model.dao.GetBillingDocRequestDao;

import retrofit2.http.POST;

/**
 * The BillingDocApi Interface.
 */
public interface BillingDocApi {

  /**
   * Fetch Billing Document.
   *
   * @param billingDocRequestDao the Request Object of BillingDocApi Request
   * @return Observable
   */
  @POST("/")
  rx.Observable<ResponseObject<BillingDocResponseDao>> fetchBillingDoc(@retrofit2.http.Body GetBillingDocRequestDao
                                                              billingDocRequestDao);
}
