/*
 * Static setters that write a presenter, theme colors and an int into ForgotPasswordFragment
 * fields, one field per call with no checks.
 */
package com.ixmedex.imscare.login.fragment;

import com.ixmedex.imscare.login.presenter.UserLoginPresenter;
import com.ixmedex.modules.ThemeColors;

public final class ForgotPasswordFragment_MembersInjector implements dagger.MembersInjector<ForgotPasswordFragment> {
  public static void injectPresenter(ForgotPasswordFragment instance, UserLoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectModule(ForgotPasswordFragment instance, ThemeColors module) {
    // The ThemeColors argument lands in the field named theme.
    instance.theme = module;
  }

  public static void injectPosition(ForgotPasswordFragment instance, int position) {
    // The position argument is stored as layoutId.
    instance.layoutId = position;
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
  }
}
