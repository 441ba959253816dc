/*
 * Supplies the PhotosDetailsPagerView by calling the module's provideView on every get, with no
 * caching of its own; proxyProvideView throws NullPointerException if the module returns null, so
 * the presenter never receives a null view from here.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.modules;

import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory implements Factory<PhotosDetailsPagerView> {
  private final PhotosDetailsPagerModule module;

  public ViewFactory(PhotosDetailsPagerModule module) {
    this.module = module;
  }

  @Override
  public com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView get() {
    return proxyProvideView(module);
  }

  public static ViewFactory create(
      PhotosDetailsPagerModule module) {
    return new ViewFactory(module);
  }

  public static PhotosDetailsPagerView proxyProvideView(PhotosDetailsPagerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
