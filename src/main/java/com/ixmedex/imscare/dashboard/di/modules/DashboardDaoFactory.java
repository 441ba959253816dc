/*
 * Produces the OfficeDao for the activity graph. On each get(), it pulls an AppDatabase from the
 * injected provider and asks DashboardModule to take the DAO from it. A null DAO is rejected with
 * a NullPointerException instead of being passed on to the model.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.OfficeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardDaoFactory implements Factory<OfficeDao> {
  private final DashboardModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DashboardDaoFactory(DashboardModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DashboardDaoFactory create(DashboardModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DashboardDaoFactory(module, databaseProvider);
  }

  public static OfficeDao proxyProvideDao(DashboardModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfficeDao get() {
    // The database provider is queried on every call, so whether the same AppDatabase is reused
    // depends on that provider's own scoping.
    return proxyProvideDao(module, databaseProvider.get());
  }
}
