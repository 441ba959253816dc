/*
 * Supplies the year choices built by PaymentModule.createYearList: a blank first entry followed by
 * fifty consecutive years.
 */
package com.ixmedex.modules.billing.di.module;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YearListFactory implements Factory<ArrayList<String>> {
  private final PaymentModule module;

  public YearListFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<String> get() {
    return provideYearList(module);
  }

  public static YearListFactory create(PaymentModule module) {
    return new YearListFactory(module);
  }

  public static ArrayList<String> provideYearList(PaymentModule module) {
    // The list is recomputed from the current calendar year on every call, so a list kept across a
    // change of year starts one year behind.
    return  Preconditions.checkNotNullFromProvides(module.createYearList());
  }
}
