/*
 * Static setters that each assign one dependency of a LoginFragment: its presenter, gradient
 * direction, int layout id, client DAO and a BaseUrlInterceptor. Each is a single field write with
 * no null check, so passing null leaves that field null.
 */
package com.ixmedex.imscare.login.fragment;

import android.graphics.drawable.GradientDrawable;

import com.ixmedex.imscare.login.presenter.LoginPresenter;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.room.dao.ClientDao;

public final class LoginFragment_MembersInjector implements dagger.MembersInjector<LoginFragment> {
  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOrientation(LoginFragment instance, GradientDrawable.Orientation orientation) {
    instance.gradientOrientation = orientation;
  }

  public static void injectPosition(LoginFragment instance, int position) {
    instance.layoutId = position;
  }

  public static void injectDao(LoginFragment instance, ClientDao dao) {
    instance.clientDao = dao;
  }

  public static void injectAppManager(LoginFragment instance, BaseUrlInterceptor appManager) {
    // The interceptor argument is stored in the field named browserHelper.
    instance.browserHelper = appManager;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
  }
}
