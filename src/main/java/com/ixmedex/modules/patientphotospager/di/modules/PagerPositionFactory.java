/*
 * Reads the pager position from PhotosPagerModule.getLayoutId() each time get is called; the
 * static proxy returns a primitive int, which get boxes into an Integer, so null never reaches the
 * injector.
 */
package com.ixmedex.modules.patientphotospager.di.modules;

import dagger.internal.Factory;

public final class PagerPositionFactory implements Factory<Integer> {
  private final PhotosPagerModule module;

  public PagerPositionFactory(PhotosPagerModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvidePosition(module);
  }

  public static PagerPositionFactory create(PhotosPagerModule module) {
    return new PagerPositionFactory(module);
  }

  public static int proxyProvidePosition(PhotosPagerModule instance) {
    return instance.getLayoutId();
  }
}
