/*
 * Supplies the LayoutIds.emptyText resource id from BillingModule, boxed to Integer.
 */
package com.ixmedex.modules.billing.di.module;

import dagger.internal.Factory;

public final class EmptyTextIdFactory implements Factory<Integer> {
  private final BillingModule module;

  public EmptyTextIdFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideEmptyTextId(module);
  }

  public static EmptyTextIdFactory create(BillingModule module) {
    return new EmptyTextIdFactory(module);
  }

  public static int provideEmptyTextId(BillingModule module) {
    // A primitive int cannot be null, so the value is boxed without any check.
    return module.provideEmptyTextId();
  }
}
