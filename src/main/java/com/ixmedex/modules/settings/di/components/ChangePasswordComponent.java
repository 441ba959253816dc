package com.ixmedex.modules.settings.di.components;

import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;

/**
 * Settings Component
 */
public interface ChangePasswordComponent {

  // fragment to inject dependencies
  void inject(ChangePasswordFragment fragment);
}
