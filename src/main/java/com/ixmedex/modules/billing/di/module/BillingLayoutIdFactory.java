/*
 * Supplies the billing statement item layout id from BillingModule, boxed to Integer.
 */
package com.ixmedex.modules.billing.di.module;

import dagger.internal.Factory;

public final class BillingLayoutIdFactory implements Factory<Integer> {
  private final BillingModule module;

  public BillingLayoutIdFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideLayoutId(module);
  }

  public static BillingLayoutIdFactory create(BillingModule module) {
    return new BillingLayoutIdFactory(module);
  }

  public static int provideLayoutId(BillingModule module) {
    // The module returns a primitive int, which cannot be null, so no null check is needed.
    return module.provideLayoutId();
  }
}
