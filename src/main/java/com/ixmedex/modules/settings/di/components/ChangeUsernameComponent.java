package com.ixmedex.modules.settings.di.components;

import com.ixmedex.modules.settings.fragment.ChangeUsernameFragment;

/**
 * Settings Component
 */
public interface ChangeUsernameComponent {

  // fragment to inject dependencies
  void inject(ChangeUsernameFragment fragment);
}
