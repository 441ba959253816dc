/*
 * Supplies a new Validator bound to SettingsModule's ChangePasswordFragment on each get().
 */
package com.ixmedex.modules.settings.di.modules;

import com.mobsandgeeks.saripaar.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsValidatorFactory implements Factory<Validator> {
  private final SettingsModule module;

  public SettingsValidatorFactory(SettingsModule module) {
    this.module = module;
  }

  public static SettingsValidatorFactory create(SettingsModule module) {
    return new SettingsValidatorFactory(module);
  }

  public static Validator proxyProvideValidator(SettingsModule instance) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideValidator());
  }

  @Override
  public Validator get() {
    return proxyProvideValidator(module);
  }
}
