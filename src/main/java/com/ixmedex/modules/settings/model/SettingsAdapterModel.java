/*
 * Presenter contract: bind a settings view, update the push preference, and change the idle time.
 */
package com.ixmedex.modules.settings.model;

public interface SettingsAdapterModel {

    void updatePushNotification(boolean enabled);

    void attachView(SettingsView view);

    void changeIdleTime(String id, SettingsView view);

}
