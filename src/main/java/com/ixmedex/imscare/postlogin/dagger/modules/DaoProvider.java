/*
 * Factory that turns a PostLoginModule and an AppDatabase provider into a ClientDao on demand.
 * get() pulls the database from its provider and hands it to the static provideDao, which
 * delegates to the module. create is the static constructor the component calls.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoProvider implements Factory<ClientDao> {
  private final PostLoginModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DaoProvider(PostLoginModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ClientDao get() {
    // Nothing is cached at this level, and a fresh database lookup happens on every call unless an
    // outer wrapper caches the result.
    return provideDao(module, databaseProvider.get());
  }

  /**
   * Static form used by get(). The module's result goes through Preconditions.checkNotNull together with a message about
   * null returns.
   */
  public static ClientDao provideDao(PostLoginModule instance, AppDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoProvider create(PostLoginModule module, Provider<AppDatabase> databaseProvider) {
    return new DaoProvider(module, databaseProvider);
  }
}
