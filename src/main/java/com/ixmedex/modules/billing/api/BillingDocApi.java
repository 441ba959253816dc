package com.ixmedex.modules.billing.api;

import com.ixmedex.commonutils.network.ResponseObject;
import com.ixmedex.modules.billing.model.dao.BillingDocResponseDao;
import com.ixmedex.modules.billing.model.dao.GetBillingDocRequestDao;

import retrofit2.http.o;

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
  @o("/")
  rx.c<ResponseObject<BillingDocResponseDao>> fetchBillingDoc(@retrofit2.http.a GetBillingDocRequestDao
                                                              billingDocRequestDao);
}
