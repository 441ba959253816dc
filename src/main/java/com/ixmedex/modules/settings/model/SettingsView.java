package com.ixmedex.modules.settings.model;

import com.ixmedex.commonutils.parent.LoadingView;

/**
 * Screen contract filled by the settings presenter. showError4 shows request failures, and
 * hideLoading is the last step of attachView.
 */
public interface SettingsView extends LoadingView {

    void showIdleTimeOptions(String[] options, String selected);

    void showPushSettings();

    void showIdleSettings();

    void hideUsernameOption();

    void setPushNotificationEnabled(boolean flag);

    void hideLoading();

    void updateIdleTime(String idleTime);

    void showError4(String message);
}
