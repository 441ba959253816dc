/*
 * Drives the settings screen. attachView fills a SettingsView from the Session singleton,
 * updatePushNotification sends the push preference and records it in the session, and
 * changeIdleTime sends the new auto-logout time and stores it back. The session's last-login value
 * is shared state: attachView reads it as the selected idle time, and a successful changeIdleTime
 * overwrites it, so the next attach shows the new choice. Presenter creation and each accepted
 * change are also logged as analytics events.
 */
package com.ixmedex.modules.settings.model.impl;

import android.content.Context;
import android.os.Bundle;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.commonutils.utils.StringUtils;
import com.ixmedex.modules.StyleIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.notification.datamodels.dao.UpdatePushNotificationPrefRequestDao;
import com.ixmedex.modules.settings.api.SettingsApi;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.model.SettingsView;
import com.ixmedex.modules.settings.model.dao.SettingsRequestDao;

public class SettingsPresenterImpl implements SettingsAdapterModel {

    private NotificationApi notificationApi;
    private Context context;
    private ApiRequestHandler pushClient;
    private String[] idleTimeOptions;
    private ApiRequestHandler<String> client;
    private SettingsApi settingsApi;
    SettingsView view;

    public SettingsPresenterImpl(final Context context, final String[] idleTimeOptions, final SettingsApi settingsApi, final ApiRequestHandler client) {

        this.idleTimeOptions = idleTimeOptions;
        this.settingsApi = settingsApi;
        this.client = client;
        // context is assigned before logViewSettings, which needs it to reach the analytics
        // manager; each construction logs one view event.
        this.context = context;
        logViewSettings();
    }

    /**
     * One handler serves both the push-preference call and the settings call.
     */
    public SettingsPresenterImpl(final Context context, final String[] idleTimeOptions, NotificationApi api, SettingsApi settingsApi, final ApiRequestHandler pushClient) {
        this.idleTimeOptions = idleTimeOptions;
        this.notificationApi = api;
        this.pushClient = pushClient;
        this.settingsApi = settingsApi;
        this.client = pushClient;
        this.context = context;
        logViewSettings();
    }

    /**
     * Logs the number sent to the server as the timeout parameter.
     */
    private void logAutoLogoutChange(final String minutes) {
        FireBaseEvents fbe = new FireBaseEvents();
        fbe.setEventName(AnalyticsEvent.ACTION_AUTO_LOGOUT_CHANGE.toString());
        Bundle eventProps = new Bundle();
        eventProps.putString(EventParameter.TIMEOUT_TIME.toString(), minutes);
        fbe.setEventProperties(eventProps);
        AnalyticsManager.Companion.getInstance(context).logEvent(fbe);
    }

    /**
     * Logs YES or NO for the push choice after the server accepts it.
     */
    private void logNotificationAccepted(final boolean isAccepted) {
        FireBaseEvents fbe = new FireBaseEvents();
        fbe.setEventName(AnalyticsEvent.ACTION_NOTIFICATION.toString());
        Bundle eventProps = new Bundle();
        eventProps.putString(EventParameter.ACTION_NOTIFICATION_ACCEPTED_TYPE.toString(), (isAccepted ? EventValue.YES : EventValue.NO).toString());
        fbe.setEventProperties(eventProps);
        AnalyticsManager.Companion.getInstance(context).logEvent(fbe);

    }

    private void logViewSettings() {
        FireBaseEvents fbe = new FireBaseEvents();
        fbe.setEventName(AnalyticsEvent.VIEW_SETTINGS.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(fbe);
    }

    /**
     * Needs attachView first, because view is read directly. When offline, only showNoNetworkError
     * runs and nothing is sent.
     */
    @Override
    public void updatePushNotification(final boolean isEnabled) {
        if(MiscUtils.isNetworkConnected(context)) {
            // Per the SettingsView contract, this shows progress text that stays up until a
            // response handler calls hideLoader.
            this.view.showError(context.getString(ResourceIds.resourceIdUpperA2));
            UpdatePushNotificationPrefRequestDao updatePushNotificationPrefRequestDao = new UpdatePushNotificationPrefRequestDao();
            updatePushNotificationPrefRequestDao.setEnablePushNotification(isEnabled ? "Y" : "N");
            pushClient.executeWrapped(notificationApi.updatePushPreference(updatePushNotificationPrefRequestDao), new ResponseCallback() {
                @Override
                public void onSuccess(Object o, String msg) {
                    view.hideLoader();
                    if (view != null) {
                        // The accepted preference is stored under the session's billing flag,
                        // which attachView reads back to set the toggle.
                        Session.getInstance().getFeatures().setShowBilling(isEnabled ? "Y" : "N");
                        logNotificationAccepted(isEnabled);
                        view.setPushNotificationEnabled(isEnabled);
                    }
                }

                // A failure leaves the session and the toggle unchanged and only shows the
                // message.
                @Override
                public void onError(final int errorCode, final String msg) {
                    view.hideLoader();
                    if (view != null) {
                        view.showError4(msg);
                    }
                }

                @Override
                public void onServerError(int code, String error, Object body) {
                    view.hideLoader();
                    if (view != null) {
                        view.showError4(error);
                    }
                }
            });
        }else{
            view.showNoNetworkError();
        }
    }

    @Override
    public void attachView(final SettingsView view) {
        this.view = view;
        // The stored last-login text is parsed as a count and used as the currently selected idle
        // time.
        int lastLoginDays = StringUtils.parseCount(Session.getInstance().getLastLogin());
        // The count both selects the plural form and fills the format argument. Under English
        // plural rules, 1 picks the "one" text and 5 picks the "other" text, each formatted with
        // its number.
        String idle_day_str = context.getResources().getQuantityString(StyleIds.id, lastLoginDays, lastLoginDays);
        view.showIdleTimeOptions(idleTimeOptions, idle_day_str);
        view.showPushSettings();
        view.showIdleSettings();
        // Site id "U", in either letter case, hides the username option.
        if (Session.getInstance().getSiteId().equalsIgnoreCase("U")) {
            view.hideUsernameOption();
        }

        String pushNotPref = Session.getInstance().getFeatures().getShowBilling();
        // "Y" in any case enables the toggle; null or any other value disables it.
        if ((pushNotPref != null) && pushNotPref.equalsIgnoreCase("Y")) {
            view.setPushNotificationEnabled(true);
        } else {
            view.setPushNotificationEnabled(false);
        }
        view.hideLoading();
    }

    /**
     * Reports results to the view passed in here, not to the attached one.
     */
    @Override
    public void changeIdleTime(final String idle_time, final SettingsView view) {
        final SettingsRequestDao settingsRequestDao = new SettingsRequestDao("CHANGE_IDLE_TIME");
        // only the leading number of the chosen option is sent
        final String idle_day_str = idle_time.split(" ")[0];
        // For an option such as "30 Minutes", the split gives "30". An option without a space is
        // sent whole, and an empty string sends an empty value.
        settingsRequestDao.setStrIdleTime(idle_day_str);
        client.executeWrapped(settingsApi.updateSettings(settingsRequestDao), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String unused, String msg) {
                // Storing the number as last-login makes the next attachView show it as selected.
                Session.getInstance().setLastLogin(idle_day_str);
                logAutoLogoutChange(idle_day_str);
                view.updateIdleTime(idle_day_str);
            }

            // On failure the session keeps its previous idle time.
            @Override
            public void onError(int code, String message) {
                view.showError4(message);
            }



            @Override
            public void onServerError(int code, String error, String message) {
                view.showError4(error);
            }
        });
    }
}
