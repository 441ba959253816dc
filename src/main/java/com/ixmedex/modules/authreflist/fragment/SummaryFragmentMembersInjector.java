/*
 * Sets the mConfiguration and viewModel fields of an AuthRefTabsFragment by plain assignment. Each
 * static setter overwrites whatever the field already held. Passing null stores null, since
 * neither setter checks its argument.
 */
package com.ixmedex.modules.authreflist.fragment;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.authreflist.viewmodel.AuthRefListViewModel;

import dagger.MembersInjector;

/**
 * Field setters for AuthRefTabsFragment, which, unlike AuthRefListFragment, also takes an
 * AuthRefListViewModel.
 */
public final class SummaryFragmentMembersInjector implements MembersInjector<AuthRefTabsFragment> {

  public static void injectListener(AuthRefTabsFragment instance,
      ThemeColors configuration) {
    instance.mConfiguration = configuration;
  }

  public static void injectViewModel(AuthRefTabsFragment instance,
      AuthRefListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(AuthRefTabsFragment instance) {
  }
}
