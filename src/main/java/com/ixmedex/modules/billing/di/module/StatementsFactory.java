/*
 * Supplies the statement list that the billing adapter starts from by delegating to
 * BillingModule.provideStatements.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatementsFactory implements Factory<ArrayList<BillingListResponseDao.BillingStatement>> {
  private final BillingModule module;

  public StatementsFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<BillingListResponseDao.BillingStatement> get() {
    // Each call yields a new empty ArrayList, so adapters built from separate calls share no
    // statements.
    return provideStatements(module);
  }

  public static StatementsFactory create(BillingModule module) {
    return new StatementsFactory(module);
  }

  public static ArrayList<BillingListResponseDao.BillingStatement> provideStatements(BillingModule module) {
    // The module always constructs a new list here, so this null check passes on every call.
    return  Preconditions.checkNotNullFromProvides(module.provideStatements());
  }
}
