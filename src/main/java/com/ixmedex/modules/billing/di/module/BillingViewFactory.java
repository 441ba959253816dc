/*
 * Exposes the billing fragment as the BillingListView by delegating to BillingModule.provideView
 * on each get call.
 */
package com.ixmedex.modules.billing.di.module;

import com.ixmedex.modules.billing.view.BillingListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingViewFactory implements Factory<BillingListView> {
  private final BillingModule module;

  public BillingViewFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public BillingListView get() {
    return provideView(module);
  }

  public static BillingViewFactory create(BillingModule module) {
    return new BillingViewFactory(module);
  }

  public static BillingListView provideView(BillingModule module) {
    // The module only assigns the fragment in its constructor, so this check throws only if the
    // module was built with a null fragment.
    return  Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
