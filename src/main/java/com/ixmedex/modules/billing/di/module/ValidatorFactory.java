/*
 * Supplies a Saripaar Validator bound to the payment fragment through
 * PaymentModule.createValidator.
 */
package com.ixmedex.modules.billing.di.module;

import com.mobsandgeeks.saripaar.Validator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidatorFactory implements Factory<Validator> {
  private final PaymentModule module;

  public ValidatorFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public Validator get() {
    return provideValidator(module);
  }

  public static ValidatorFactory create(PaymentModule module) {
    return new ValidatorFactory(module);
  }

  public static Validator provideValidator(PaymentModule module) {
    // Each call constructs a new Validator, so state set on one instance is not shared with
    // another.
    return  Preconditions.checkNotNullFromProvides(module.createValidator());
  }
}
