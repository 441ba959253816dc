package com.ixmedex.modules.authreflist.fragment;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.authreflist.viewmodel.AuthRefListViewModel;

import dagger.MembersInjector;

/**
 * Field setters for AuthRefListFragment2, which, unlike AuthRefListFragment, also takes an
 * AuthRefListViewModel.
 */
public final class SummaryFragmentMembersInjector implements MembersInjector<AuthRefListFragment2> {

  public static void injectListener(AuthRefListFragment2 instance,
      ThemeColors configuration) {
    instance.mConfiguration = configuration;
  }

  public static void injectViewModel(AuthRefListFragment2 instance,
      AuthRefListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(AuthRefListFragment2 instance) {
  }
}
