/*
 * Builds the billing statement list adapter on request. It resolves a layout id and a statement
 * list from two providers and passes both to BillingModule.createAdapter. The static create method
 * returns a factory bound to those providers, while provideAdapter builds an adapter directly from
 * values a caller already holds.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BillingAdapterFactory implements Factory<BaseRecyclerAdapter> {
  private final BillingModule module;

  private final Provider<Integer> layoutIdProvider;

  private final Provider<ArrayList<BillingListResponseDao.BillingStatement>> statementsProvider;

  public BillingAdapterFactory(BillingModule module, Provider<Integer> layoutIdProvider,
      Provider<ArrayList<BillingListResponseDao.BillingStatement>> statementsProvider) {
    this.module = module;
    this.layoutIdProvider = layoutIdProvider;
    this.statementsProvider = statementsProvider;
  }

  @Override
  public BaseRecyclerAdapter get() {
    // Both providers are queried on every call, and the module constructs a new adapter each time.
    return provideAdapter(module, layoutIdProvider.get(), statementsProvider.get());
  }

  public static BillingAdapterFactory create(BillingModule module,
      Provider<Integer> layoutIdProvider,
      Provider<ArrayList<BillingListResponseDao.BillingStatement>> statementsProvider) {
    return new BillingAdapterFactory(module, layoutIdProvider, statementsProvider);
  }

  public static BaseRecyclerAdapter provideAdapter(BillingModule module, int layoutId,
      ArrayList<BillingListResponseDao.BillingStatement> statements) {
    // createAdapter returns null when BillingStatementAdapter throws InvalidResourceIdException,
    // and this check turns that null into a NullPointerException instead of handing it to the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.createAdapter(layoutId, statements));
  }
}
