/*
 * Supplies the AppDatabase by resolving the Application from its Provider and passing it to
 * AppModule.provideAppDatabase. That module method runs Room's builder, so each get() on this
 * factory yields a new database object and never reuses an earlier one.
 */
package com.ixmedex.modules.dagger.modules;

import android.app.Application;

import com.ixmedex.modules.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDatabaseProvider implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Application> application;

  public AppDatabaseProvider(AppModule module, Provider<Application> application) {
    this.module = module;
    this.application = application;
  }

  public static AppDatabaseProvider create(AppModule module, Provider<Application> application) {
    return new AppDatabaseProvider(module, application);
  }

  public static AppDatabase provideAppDatabase(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(application));
  }

  @Override
public AppDatabase get() {
    // The Application is resolved first because provideAppDatabase uses it as the builder's
    // context.
    return provideAppDatabase(module, application.get());
  }
}
