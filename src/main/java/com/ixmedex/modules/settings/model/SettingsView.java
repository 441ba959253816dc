package com.ixmedex.modules.settings.model;

/**
 * Screen contract filled by the settings presenter. showError4 shows request failures, showError
 * shows the progress text of a push-preference update until hideLoader, and hideLoading is the
 * last step of attachView.
 */
public interface SettingsView {

    void showIdleTimeOptions(String[] options, String selected);

    void showPushSettings();

    void showIdleSettings();

    void hideUsernameOption();

    void setPushNotificationEnabled(boolean flag);

    void hideLoading();

    void updateIdleTime(String idleTime);

    void showError4(String message);

    void showError(String message);

    void hideLoader();

    void showNoNetworkError();
}
