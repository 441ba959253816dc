/*
 * Factory that boxes the module's primitive layout resource id into an Integer, so no null check
 * is needed. The component caches it and writes it into InitialActivity.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import dagger.internal.Factory;

public final class LayoutResProvider implements Factory<Integer> {
  private final PostLoginModule module;

  public LayoutResProvider(PostLoginModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return Integer.valueOf(provideLayoutRes(module));
  }

  public static LayoutResProvider create(PostLoginModule module) {
    return new LayoutResProvider(module);
  }

  public static int provideLayoutRes(PostLoginModule instance) {
    return instance.provideLayoutRes();
  }
}
