/*
 * Supplies the pager position as the int from the module's getLayoutId(); proxyProvidePosition
 * returns a primitive, which get boxes into an Integer, so no null check is needed.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.modules;

import dagger.internal.Factory;

public final class PositionFactory implements Factory<Integer> {
  private final PhotosDetailsPagerModule module;

  public PositionFactory(PhotosDetailsPagerModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvidePosition(module);
  }

  public static PositionFactory create(PhotosDetailsPagerModule module) {
    return new PositionFactory(module);
  }

  public static int proxyProvidePosition(PhotosDetailsPagerModule instance) {
    return instance.getLayoutId();
  }
}
