/*
 * Sets the fragment's injected frame id, layout id, URL interceptor and presenter through static
 * setters that a Dagger component can call when filling a LoginDobFragment.
 */
package com.ixmedex.imscare.logindob.fragments;

import dagger.MembersInjector;

import com.ixmedex.imscare.logindob.presenter.LoginDobPresenter;
import com.ixmedex.modules.application.BaseUrlInterceptor;

public final class LoginDobFragmentMembersInjector implements MembersInjector<LoginDobFragment> {
  /**
   * Writes package-private fields directly, so this class must stay in the fragment's package.
   */
  public static void injectFrameId(LoginDobFragment instance, int frameId) {
    instance.frameId = frameId;
  }

  public static void injectLayoutId(LoginDobFragment instance, int layoutId) {
    instance.layoutId = layoutId;
  }

  public static void injectAppSession(LoginDobFragment instance, BaseUrlInterceptor appSession) {
    instance.appSession = appSession;
  }

  public static void injectPresenter(LoginDobFragment instance, LoginDobPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(LoginDobFragment instance) {
  }
}
