/*
 * Supplies a Validator bound to the module's ChangeUsernameFragment; each get() makes a new one
 * through AltSettingsModule.provideValidator.
 */
package com.ixmedex.modules.settings.di.modules;

import com.mobsandgeeks.saripaar.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AltSettingsValidatorFactory implements Factory<Validator> {
  private final AltSettingsModule module;

  public AltSettingsValidatorFactory(AltSettingsModule module) {
    this.module = module;
  }

  public static AltSettingsValidatorFactory create(AltSettingsModule module) {
    return new AltSettingsValidatorFactory(module);
  }

  public static Validator proxyProvideValidator(AltSettingsModule instance) {
    // A null from the module raises NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideValidator());
  }

  @Override
  public Validator get() {
    return proxyProvideValidator(module);
  }
}
