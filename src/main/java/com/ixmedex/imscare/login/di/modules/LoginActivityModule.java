/*
 * Supplies the login activity's layout, its view, an EmptyLoginModel and a ScreenPresenterImpl
 * that joins view and model, all starting from the one Context given at construction.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.model.LoginContract;
import com.ixmedex.imscare.login.model.impl.EmptyLoginModel;
import com.ixmedex.imscare.login.presenter.ScreenPresenter;
import com.ixmedex.imscare.login.presenter.impl.ScreenPresenterImpl;
import com.ixmedex.imscare.login.view.ScreenView;

public class LoginActivityModule {
  private Context context;

  public LoginActivityModule(Context context) {
    this.context = context;
  }

  int provideLayout() {
    return R.layout.activity_login;
  }

  ScreenView provideView() {
    // The Context passed to the constructor must implement ScreenView; otherwise this cast throws
    // ClassCastException when the view is requested.
    return (ScreenView) context;
  }

  LoginContract provideModel() {
    return new EmptyLoginModel();
  }

  ScreenPresenter providePresenter(ScreenView view, LoginContract model) {
    return new ScreenPresenterImpl(view, model);
  }
}
