/*
 * Assigns an AuthRefFilterFragment's dependencies straight into its fields: a ThemeColors into
 * mConfiguration and an AuthRefFilterViewModel into viewModel. The two static setters touch
 * separate fields, so they can run in either order.
 */
package com.ixmedex.modules.authreflist.fragment;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.authreflist.viewmodel.AuthRefFilterViewModel;

import dagger.MembersInjector;

public final class ListFragmentMembersInjector implements MembersInjector<AuthRefFilterFragment> {

  public static void injectListener(AuthRefFilterFragment instance,
      ThemeColors configuration) {
    instance.mConfiguration = configuration;
  }

  public static void injectViewModel(AuthRefFilterFragment instance,
      AuthRefFilterViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(AuthRefFilterFragment instance) {
  }
}
