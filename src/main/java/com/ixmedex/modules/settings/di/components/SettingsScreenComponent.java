package com.ixmedex.modules.settings.di.components;

import com.ixmedex.modules.settings.fragment.SettingsFragment;

/**
 * Settings Component
 */
public interface SettingsScreenComponent {

  // fragment to inject dependencies
  void inject(SettingsFragment fragment);
}
