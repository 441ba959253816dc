/*
 * Writes a ThemeColors into the mConfiguration field of an AuthRefListFragment by direct
 * assignment, so that field must be reachable from this package.
 */
package com.ixmedex.modules.authreflist.fragment;

import com.ixmedex.modules.ThemeColors;

import dagger.MembersInjector;

public final class DetailFragmentMembersInjector implements MembersInjector<AuthRefListFragment> {

  public static void injectListener(AuthRefListFragment instance,
      ThemeColors configuration) {
    instance.mConfiguration = configuration;
  }

  @Override
  public void injectMembers(AuthRefListFragment instance) {
  }
}
