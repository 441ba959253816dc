package com.ixmedex.modules.settings;

/**
 * Callback methods when settings operations are completed.
 */
public interface SettingsCallback {

  /**
   * Operation completed
   */
  void onDone();

}
