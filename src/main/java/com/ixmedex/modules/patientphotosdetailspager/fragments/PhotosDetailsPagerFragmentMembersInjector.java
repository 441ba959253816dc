package com.ixmedex.modules.patientphotosdetailspager.fragments;

import com.ixmedex.modules.patientphotosdetailspager.presenter.PhotosDetailsPagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes position and presenter straight into the fragment's fields. The mINTlayout and
 * mPhotosDetailsPagerPresenter fields must therefore stay non-private in this package.
 */
public final class PhotosDetailsPagerFragmentMembersInjector implements MembersInjector<PhotosDetailsPagerFragment> {
  @Override
  public void injectMembers(PhotosDetailsPagerFragment instance) {
    injectPosition(instance, positionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  private Provider<Integer> positionProvider;

  private Provider<PhotosDetailsPagerPresenter> presenterProvider;

  private PhotosDetailsPagerFragmentMembersInjector(Provider<Integer> positionProvider,
      Provider<PhotosDetailsPagerPresenter> presenterProvider) {
    this.positionProvider = positionProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The value is called position here but is stored as the fragment's mINTlayout.
   */
  public static void injectPosition(PhotosDetailsPagerFragment instance, Integer position) {
    instance.mINTlayout = position;
  }

  public static void injectPresenter(PhotosDetailsPagerFragment instance,
      PhotosDetailsPagerPresenter presenter) {
    instance.mPhotosDetailsPagerPresenter = presenter;
  }
}
