/*
 * Static setters that write an AuthPresenter, theme colors and an int into ForgotUsernameFragment
 * fields, one field per call with no checks.
 */
package com.ixmedex.imscare.login.fragment;

import com.ixmedex.imscare.login.presenter.AuthPresenter;
import com.ixmedex.modules.ThemeColors;

public final class ForgotUsernameFragment_MembersInjector implements dagger.MembersInjector<ForgotUsernameFragment> {
  public static void injectPresenter(ForgotUsernameFragment instance, AuthPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectModule(ForgotUsernameFragment instance, ThemeColors module) {
    // The ThemeColors argument lands in the field named theme.
    instance.theme = module;
  }

  public static void injectPosition(ForgotUsernameFragment instance, int position) {
    // The position argument is stored as layoutId.
    instance.layoutId = position;
  }

  @Override
  public void injectMembers(ForgotUsernameFragment instance) {
  }
}
