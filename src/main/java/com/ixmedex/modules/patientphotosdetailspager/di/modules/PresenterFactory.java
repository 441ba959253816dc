/*
 * Creates the PhotosDetailsPagerPresenter through the module's providePresenter, from a view and
 * an interactor taken from the given providers. get asks for the view first and the model second,
 * so when neither is cached yet the model's own dependencies are fetched only after the view
 * exists. proxyProvidePresenter throws NullPointerException when providePresenter returns null.
 */
package com.ixmedex.modules.patientphotosdetailspager.di.modules;

import com.ixmedex.modules.patientphotosdetailspager.model.PhotosDetailsPagerInteractor;
import com.ixmedex.modules.patientphotosdetailspager.presenter.PhotosDetailsPagerPresenter;
import com.ixmedex.modules.patientphotosdetailspager.view.PhotosDetailsPagerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PhotosDetailsPagerPresenter> {
  private final PhotosDetailsPagerModule module;

  private final Provider<PhotosDetailsPagerView> viewProvider;

  private final Provider<PhotosDetailsPagerInteractor> modelProvider;

  public PresenterFactory(PhotosDetailsPagerModule module,
      Provider<PhotosDetailsPagerView> viewProvider,
      Provider<PhotosDetailsPagerInteractor> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhotosDetailsPagerPresenter get() {
    // Each get calls providePresenter again; reuse of one presenter comes from a DoubleCheck
    // wrapper such as the component's.
    return proxyProvidePresenter(module, viewProvider.get(), modelProvider.get());
  }

  public static PresenterFactory create(
      PhotosDetailsPagerModule module,
      Provider<PhotosDetailsPagerView> viewProvider,
      Provider<PhotosDetailsPagerInteractor> modelProvider) {
    return new PresenterFactory(module, viewProvider, modelProvider);
  }

  public static PhotosDetailsPagerPresenter proxyProvidePresenter(PhotosDetailsPagerModule instance,
      PhotosDetailsPagerView view, PhotosDetailsPagerInteractor model) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(view, model));
  }
}
