/*
 * Supplies a DateFormatUtils by delegating to AppModule.provideFileHelper. That method builds a
 * new object on each call, so separate injections get separate instances.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.utils.DateFormatUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileHelperProvider implements Factory<DateFormatUtils> {
  private final AppModule module;

  public FileHelperProvider(AppModule module) {
    this.module = module;
  }

  public static FileHelperProvider create(AppModule module) {
    return new FileHelperProvider(module);
  }

  public static DateFormatUtils provideFileHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileHelper());
  }

  @Override
public DateFormatUtils get() {
    // Goes through the static method, so callers without a factory instance follow the same path.
    return provideFileHelper(module);
  }
}
