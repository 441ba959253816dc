/*
 * Two message outputs for a settings screen: warning text and success text.
 */
package com.ixmedex.modules.settings.view;

public interface SettingsErrorView {
    public void showWarning(String message);
    public void showSuccess(String message);
}
