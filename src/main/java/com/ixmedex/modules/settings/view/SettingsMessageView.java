/*
 * Two message outputs for a settings screen: notice text and error text.
 */
package com.ixmedex.modules.settings.view;

public interface SettingsMessageView {
    public void showNotice(String message);
    public void showError(String message);
}
