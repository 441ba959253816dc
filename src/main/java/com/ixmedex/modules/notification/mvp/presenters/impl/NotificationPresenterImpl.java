/*
 * Sits between a notification model and a NotificationView. User actions (read, delete, paging,
 * refresh) go down to NotificationModel, and the model's results come back through the
 * NotificationListView and loading callbacks, which are passed on to the view. The model is bound
 * in the constructor, where the presenter registers itself as the model's listener. The view
 * arrives later through handleItem and is kept only as a weak reference. Each relay first checks
 * that the view is still reachable, so results that arrive after the view has been collected are
 * dropped.
 */
package com.ixmedex.modules.notification.mvp.presenters.impl;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.modules.notification.mvp.models.NotificationListView;
import com.ixmedex.modules.notification.mvp.models.NotificationModel;
import com.ixmedex.modules.notification.mvp.presenters.NotificationPresenter;
import com.ixmedex.modules.notification.mvp.views.NotificationView;
import com.ixmedex.modules.utils.ListLoadType;

import java.lang.ref.WeakReference;
import java.util.List;

public class NotificationPresenterImpl implements NotificationPresenter<NotificationView>, NotificationListView {
    /**
     * Held weakly so this presenter does not keep the view alive. handleItem must run before any
     * load or callback, because this field stays null until then.
     */
    private WeakReference<NotificationView> viewRef;
    /**
     * The same model that receives this presenter as its listener in the constructor; every user
     * action below is delegated to it.
     */
    private NotificationModel<NotificationListView> model;

    public NotificationPresenterImpl(NotificationModel<NotificationListView> model) {
        this.model = model;
        // Registers this presenter as the NotificationListView the model reports to, so load
        // results return through the callback methods below.
        this.model.accept(this);
    }

    @Override
    public void markAsRead(GetNotificationListResponseDao item) {
        model.markAsRead(item);
    }

    @Override
    public void deleteNotification(GetNotificationListResponseDao item) {
        model.markAsOpened(item);
    }

    @Override
    public void loadMore(int currentPage) {
        // Progress is shown before the request so the indicator is up while the model loads. The
        // page number is passed on unchanged, so loadMore(3) asks the model for page 3 with
        // LOAD_MORE.
        if (viewRef.get() != null) {
            viewRef.get().showLoadMoreProgress();
        }
        model.loadNotifications(currentPage, ListLoadType.LOAD_MORE);
    }

    @Override
    public void refreshWithProgress() {
        // Differs from refresh() only in the view call: this one shows the refresh indicator. Both
        // reload from page 1 with REFRESH, whatever page the list has reached.
        if (viewRef.get() != null) {
            viewRef.get().showRefreshProgress();
        }
        model.loadNotifications(1, ListLoadType.REFRESH);
    }

    @Override
    public void refresh() {
        // Hides the indicator instead of showing one, then issues the same page-1 REFRESH load.
        if (viewRef.get() != null) {
            viewRef.get().hideRefreshProgress();
        }
        model.loadNotifications(1, ListLoadType.REFRESH);
    }

    @Override
    public void showNotifications(List<GetNotificationListResponseDao> response) {
        // Replaces the displayed list, whereas appendNotifications adds a further page to it; if
        // the view has been collected, the result is discarded.
        if (viewRef.get() != null) {
            viewRef.get().showNotifications(response);
        }
    }

    @Override
    public void showRefreshError(String error) {
        if (viewRef.get() != null) {
            viewRef.get().showNetworkError(error);
        }
    }

    @Override
    public void showLoadMoreEmpty(String error) {
        if (viewRef.get() != null) {
            viewRef.get().showLoadError(error);
        }
    }

    @Override
    public void showLoadMoreError(String error) {
        if (viewRef.get() != null) {
            viewRef.get().showRefreshError(error);
        }
    }

    @Override
    public void showRefreshEmpty(String error) {
        if (viewRef.get() != null) {
            viewRef.get().showDeleteError(error);
        }
    }

    @Override
    public void handleItem(NotificationView view) {
        // A later call swaps in a new view, and from then on callbacks reach only that view; the
        // previous one is no longer referenced here.
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void appendNotifications(List<GetNotificationListResponseDao> response) {
        if (viewRef.get() != null) {
            viewRef.get().appendNotifications(response);
        }
    }

    /*LoadingView: the same loading and error display as the load callbacks above*/
    @Override
    public void showLoader() {
        if (viewRef.get() != null) {
            viewRef.get().showRefreshProgress();
        }
    }

    @Override
    public void hideLoader() {
        if (viewRef.get() != null) {
            viewRef.get().onRetry();
        }
    }

    @Override
    public void showError(String error) {
        // Routed through showRefreshError, so an error from the LoadingView path reaches the view
        // as showNetworkError.
        showRefreshError(error);
    }
}
