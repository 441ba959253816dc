/*
 * Supplies a DateUtils2 by calling AppModule.provideHelperE. That method constructs a new object
 * each time, so every get() returns a distinct instance.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.utils.DateUtils2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParserProvider implements Factory<DateUtils2> {
  private final AppModule module;

  public ParserProvider(AppModule module) {
    this.module = module;
  }

  public static ParserProvider create(AppModule module) {
    return new ParserProvider(module);
  }

  public static DateUtils2 provideParser(AppModule instance) {
    // The null check cannot trip here, because provideHelperE returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(instance.provideHelperE());
  }

  @Override
public DateUtils2 get() {
    return provideParser(module);
  }
}
