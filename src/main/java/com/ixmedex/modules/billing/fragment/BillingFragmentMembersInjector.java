/*
 * Stores injected objects into BillingFragment's package-private fields, with one static method
 * per field: adapter, layout id, statement list and presenter. Each method only assigns the
 * reference it receives. The injectMembers override has an empty body and sets nothing.
 */
package com.ixmedex.modules.billing.fragment;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.presenter.BillingPresenter;

import java.util.ArrayList;

public final class BillingFragmentMembersInjector implements dagger.MembersInjector<BillingFragment> {

  public static void injectAdapter(BillingFragment instance, BaseRecyclerAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectLayoutRes(BillingFragment instance, int layoutRes) {
    instance.layoutResId = layoutRes;
  }

  public static void injectBillingStatements(BillingFragment instance,
      ArrayList<BillingListResponseDao.BillingStatement> billingStatements) {
    instance.billingStatements = billingStatements;
  }

  public static void injectPresenter(BillingFragment instance, BillingPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BillingFragment instance) {
  }
}
