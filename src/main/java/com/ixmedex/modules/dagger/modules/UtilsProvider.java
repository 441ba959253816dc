/*
 * Supplies DialogHelper2 objects through UtilsModule.provideUtils. That method constructs a new
 * one per call, so every get() yields a distinct helper.
 */
package com.ixmedex.modules.dagger.modules;

import com.ixmedex.commonutils.utils.DialogHelper2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsProvider implements Factory<DialogHelper2> {
  private final UtilsModule module;

  public UtilsProvider(UtilsModule module) {
    this.module = module;
  }

  public static UtilsProvider create(UtilsModule module) {
    return new UtilsProvider(module);
  }

  public static DialogHelper2 provideUtils(UtilsModule instance) {
    // The null check never trips, because provideUtils returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(instance.provideUtils());
  }

  @Override
public DialogHelper2 get() {
    return provideUtils(module);
  }
}
