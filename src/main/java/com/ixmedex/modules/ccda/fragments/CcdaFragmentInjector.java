package com.ixmedex.modules.ccda.fragments;

import dagger.MembersInjector;

public final class CcdaFragmentInjector implements MembersInjector<CcdaFragment> {
  /**
   * Assigns the field directly, so mINTlayout must stay visible to this package.
   */
  public static void injectValue(CcdaFragment instance, Integer value) {
    instance.mINTlayout = value;
  }

  @Override
  public void injectMembers(CcdaFragment instance) {
  }
}
