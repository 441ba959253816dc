/*
 * Loads the notification list page by page and reports each result to the attached view, and tells
 * the server when notifications are read or opened. The constructor logs a view-notifications
 * analytics event, and the same request handler serves the list, read and open calls. accept must
 * give the view before any list response arrives, since every list callback calls into that field.
 * A refresh that returns rows also marks its first row read, which resets the session's
 * notification count and broadcasts NOTIFICATION_RECEIVED so a badge can redraw.
 */
package com.ixmedex.modules.notification.mvp.models.impl;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.notification.datamodels.dao.GetNotificationListRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.MarkAllAsReadRequestDao;
import com.ixmedex.modules.notification.datamodels.dao.OpenNotificationRequestDao;
import com.ixmedex.modules.notification.mvp.models.NotificationListView;
import com.ixmedex.modules.notification.mvp.models.NotificationModel;
import com.ixmedex.modules.utils.ListLoadType;

import java.util.ArrayList;
import java.util.List;

public class NotificationModelImpl implements NotificationModel<NotificationListView> {
    Context context;

    private NotificationApi api;
    private NotificationListView view;

    private ApiRequestHandler<List<GetNotificationListResponseDao>> listClient;
    private ApiRequestHandler markReadClient;
    private ApiRequestHandler openClient;


    /**
     * The one handler passed in is stored in all three client fields, so each request goes through
     * the same instance.
     */
    public NotificationModelImpl(Context context, NotificationApi api, ApiRequestHandler listClient) {
        this.context = context;
        this.api = api;
        this.listClient = listClient;
        this.markReadClient = listClient;
        this.openClient = listClient;
        logEvent(AnalyticsEvent.VIEW_NOTIFICATIONS);
    }

    private void logEvent(AnalyticsEvent event) {
        FireBaseEvents analytics = new FireBaseEvents();
        analytics.setEventName(event.toString());
        AnalyticsManager.Companion.getInstance(context).logEvent(analytics);
    }

    @Override
    public void markAsRead(GetNotificationListResponseDao notification) {
        // Only a non-null notification whose isRead is "N", in any case, is sent; getIsRead must
        // not return null here.
        if (notification != null && notification.getIsRead().equalsIgnoreCase("N")) {
            MarkAllAsReadRequestDao dao = new MarkAllAsReadRequestDao();
            // The notification's id goes out as the last id of a mark-all-as-read request, which
            // is why success sets the whole count to zero rather than decrementing it.
            dao.setLastNotificationId(notification.getNotificationId());

            markReadClient.executeWrapped(api.markAllAsRead(dao), new ResponseCallback() {
                @Override
                public void onSuccess(Object result, String message) {
                    // The count is reset before the broadcast so that receivers of
                    // NOTIFICATION_RECEIVED read the new value.
                    Session.getInstance().getCounts().setNotificationCount("0");
                    //update badge
                    Intent intent = new Intent("NOTIFICATION_RECEIVED");
                    //send a broadcast so the badge count gets updated
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                // Failures are ignored, so the stored count and the badge keep their old values.
                @Override
                public void onError(int errorCode, String errorMessage) {

                }

                @Override
                public void onServerError(int httpCode, String errorMessage, Object value) {

                }

            });
        }
    }

    @Override
    public void loadNotifications(int page, ListLoadType loadType) {
        // Paging values travel as strings, for example page 3 with 20 records per page becomes "3"
        // and "20".
        GetNotificationListRequestDao requestDao = new GetNotificationListRequestDao();
        requestDao.setPage(String.valueOf(page));
        requestDao.setRecordPerPage(String.valueOf(20));

        listClient.executeWrapped(api.getNotificationList(requestDao), new ResponseCallback<List<GetNotificationListResponseDao>>() {
            @Override
            public void onSuccess(List<GetNotificationListResponseDao> notifications, String message) {
                // REFRESH replaces the shown list and LOAD_MORE appends to it; a null or empty
                // list shows that mode's empty state with the server message.
                switch (loadType) {
                    case REFRESH:
                        if (notifications != null && notifications.size() > 0) {
                            // The first row is marked read before the list is shown; the mark
                            // request runs through the handler's callback, so showing the list
                            // does not wait for it.
                            GetNotificationListResponseDao response = notifications.get(0);
                            markAsRead(response);
                            view.showNotifications(notifications);
                        } else {
                            view.showRefreshEmpty(message);
                        }
                        break;
                    case LOAD_MORE:
                        if (notifications != null && notifications.size() > 0) {
                            view.appendNotifications(notifications);
                        } else {
                            view.showLoadMoreEmpty(message);
                        }
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failed request is routed to the error state of the mode that asked for it.
                switch (loadType) {
                    case REFRESH:
                        view.showRefreshError(errorMessage);
                        break;
                    case LOAD_MORE:
                        view.showLoadMoreError(errorMessage);
                        break;
                }
            }

            @Override
            public void onServerError(int httpCode, String errorMessage, List<GetNotificationListResponseDao> value) {
                // An httpCode of 0 is shown as an empty result, not an error; any other code shows
                // the mode's error state.
                if (httpCode == 0 && loadType == ListLoadType.LOAD_MORE) {
                    view.showLoadMoreEmpty(errorMessage);
                } else if (httpCode == 0 && loadType == ListLoadType.REFRESH) {
                    view.showRefreshEmpty(errorMessage);
                } else {
                    if (loadType == ListLoadType.LOAD_MORE) {
                        view.showLoadMoreError(errorMessage);
                    } else if (loadType == ListLoadType.REFRESH) {
                        view.showRefreshError(errorMessage);
                    }
                }
            }
        });
    }

    @Override
    public void markAsOpened(GetNotificationListResponseDao notification) {
        // Unlike markAsRead there is no null check, so the notification and its isOpened value
        // must be non-null; only unopened ones are sent, as a one-id list, and every outcome is
        // ignored.
        if (notification.getIsOpened().equalsIgnoreCase("N")) {
            OpenNotificationRequestDao dao = new OpenNotificationRequestDao();
            ArrayList<String> ids = new ArrayList<>();
            ids.add(notification.getNotificationId());
            dao.setNotificationIds(ids);
            openClient.executeWrapped(api.openNotification(dao), new ResponseCallback() {
                @Override
                public void onSuccess(Object result, String message) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }

                @Override
                public void onServerError(int httpCode, String errorMessage, Object value) {

                }
            });
        }
    }

    @Override
    public void accept(NotificationListView view) {
        // The view is kept until replaced and is used by every later list response.
        this.view = view;
    }
}
