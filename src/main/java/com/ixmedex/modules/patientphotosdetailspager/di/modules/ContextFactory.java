/*
 * Supplies the Context held by PhotosDetailsPagerModule: get and the static proxy both return
 * module.getContext() with no null check, so a null context reaches the model factory as is.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.modules;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final PhotosDetailsPagerModule module;

  public ContextFactory(PhotosDetailsPagerModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ContextFactory create(PhotosDetailsPagerModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvideContext(PhotosDetailsPagerModule instance) {
    return instance.getContext();
  }
}
