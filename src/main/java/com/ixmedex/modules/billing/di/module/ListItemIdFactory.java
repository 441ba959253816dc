/*
 * Supplies PaymentModule's payment list item layout id, boxed to Integer.
 */
package com.ixmedex.modules.billing.di.module;

import dagger.internal.Factory;

public final class ListItemIdFactory implements Factory<Integer> {
  private final PaymentModule module;

  public ListItemIdFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideListItemId(module);
  }

  public static ListItemIdFactory create(PaymentModule module) {
    return new ListItemIdFactory(module);
  }

  public static int provideListItemId(PaymentModule module) {
    // The module returns a primitive, so there is no null check to fail.
    return module.provideListItemId();
  }
}
