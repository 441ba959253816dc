/*
 * Sets BarcodeFragment's package-private layoutRes and presenter fields directly. The component
 * calls these static methods, and injectMembers does nothing.
 */
package com.ixmedex.imscare.barcode.fragment;

import com.ixmedex.imscare.barcode.presenter.BarcodePresenter;

import dagger.MembersInjector;

public final class BarcodeFragmentInjector implements MembersInjector<BarcodeFragment> {
  public static void injectLayoutRes(BarcodeFragment instance, int layoutRes) {
    instance.layoutRes = layoutRes;
  }

  public static void injectPresenter(BarcodeFragment instance, BarcodePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BarcodeFragment instance) {
  }
}
