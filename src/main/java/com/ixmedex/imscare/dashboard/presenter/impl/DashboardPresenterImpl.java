/*
 * Presenter that connects a DashboardView to a DashboardModel. The view is attached through
 * handleItem and held only through a WeakReference. Each load method calls one model operation
 * with this object as the DashboardModelCallback, and each callback forwards its result to the
 * view if the view is still reachable. A screen that has been garbage-collected therefore stops
 * getting updates instead of being kept alive by a pending model call. handleItem has to run
 * before any callback other than showOffices, because the others dereference viewRef directly.
 */
package com.ixmedex.imscare.dashboard.presenter.impl;

import com.ixmedex.commonutils.firebaseutils.GetNotificationListResponseDao;
import com.ixmedex.imscare.dashboard.model.DashboardModel;
import com.ixmedex.imscare.dashboard.model.DashboardModelCallback;
import com.ixmedex.imscare.dashboard.presenter.DashboardPresenter;
import com.ixmedex.imscare.dashboard.view.DashboardView;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;

import java.lang.ref.WeakReference;
import java.util.List;

public class DashboardPresenterImpl implements DashboardPresenter<DashboardView>, DashboardModelCallback {


    private DashboardModel model;
    /**
     * Null until handleItem runs. After that, get() returns null once the view has been collected,
     * and every callback checks for that.
     */
    private WeakReference<DashboardView> viewRef;

    public DashboardPresenterImpl(DashboardModel model) {
        this.model = model;
    }

    @Override
    public void showNoEula() {
        if (viewRef.get() != null)
            viewRef.get().showProgress();
    }

    @Override
    public void onLogoutSuccess() {
        if (viewRef.get() != null)
            viewRef.get().hideProgress();
    }

    @Override
    public void showPushError(String strMessage) {
        if (viewRef.get() != null)
            viewRef.get().showErrorMessage(strMessage);
    }

    @Override
    public void showTitledMessage(String strMessage, String strTitle) {
        if (viewRef.get() != null)
            viewRef.get().showAlert(strMessage, strTitle);
    }

    @Override
    public void loadDashboardData(boolean cancelable) {
        // The cancelable flag is passed unchanged to the model's push-notification update; this
        // presenter never reads it.
        model.updatePushNotification(cancelable, this);
    }

    @Override
    public void setDefaultNotificationSwitch(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setEmptyVisible(isPositive);
    }

    @Override
    public void loadUserInfo() {
        // loadUserInfo maps to the model's walk-in office load. showOffices is the callback in
        // this class that receives an office list.
        model.loadWalkInOffices(this);
    }

    @Override
    public void setNotificationSwitch74(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setDimmed(isPositive);
    }

    @Override
    public void setNotificationSwitch335(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().onBadgeUpdated(isPositive);
    }

    @Override
    public void setNotificationSwitch116(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setRefreshing(isPositive);
    }

    @Override
    public void setNotificationSwitch73(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setMarkAllVisible(isPositive);
    }

    @Override
    public void showEula(String strMessage) {
        if (viewRef.get() != null)
            viewRef.get().showTitle(strMessage);
    }

    @Override
    public void setNotificationSwitch90(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setProgressVisible(isPositive);
    }

    @Override
    public void showPrivacy(String strMessage) {
        // showPrivacy and showAlertMessage both go to showSnackbar and differ only in the type
        // code, 2 here and 3 in showAlertMessage. The view decides what the codes mean.
        if (viewRef.get() != null)
            viewRef.get().showSnackbar(strMessage, 2);
    }

    @Override
    public void loadNotifications(String strNotifications, boolean bNotifications,
                                  GetNotificationListResponseDao dm) {
        // Argument order changes here: the callback goes third and the notification data last,
        // unlike in this method's own signature.
        model.applyNotificationSetting(strNotifications, bNotifications, this, dm);
    }

    @Override
    public void setNotificationSwitch300(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setMenuEnabled(isPositive);
    }

    @Override
    public void showUpdateRequired() {
        if (viewRef.get() != null)
            viewRef.get().showTodaysVisits();
    }

    @Override
    public void setNotificationSwitch84(boolean isPositive) {
        if (viewRef.get() != null)
            viewRef.get().setUnreadVisible(isPositive);
    }

    @Override
    public void loadAppointments() {
        // loadAppointments starts the model's update check. showUpdateRequired is the callback
        // that moves the view to today's visits.
        model.checkForUpdate(this);
    }

    @Override
    public void handleItem(DashboardView dashboardView) {
        // Replaces any earlier view, so only the most recently attached screen gets callbacks. The
        // presenter never holds a strong reference to it.
        this.viewRef = new WeakReference<>(dashboardView);
    }

    @Override
    public void setNotificationSwitch114(boolean isPositive, GetNotificationListResponseDao dm) {
        // Of the setNotificationSwitch callbacks, this is the only one that also passes
        // notification data on to the view.
        if (viewRef.get() != null)
            viewRef.get().onCountLoaded(isPositive, dm);
    }

    @Override
    public void showAlertMessage(String strMessage) {
        if (viewRef.get() != null)
            viewRef.get().showSnackbar(strMessage, 3);
    }

    @Override
    public void onCancel() {
        if (viewRef.get() != null)
            viewRef.get().showEmptyState();
    }

    @Override
    public void showError(String strMessage) {

    }

    @Override
    public void setNotificationSwitch338(boolean isPositive) {
        // isPositive is ignored here; the view is always told to open with VisitSource.MENU.
        if (viewRef.get() != null)
            viewRef.get().openNotification(TodaysVisitFragment2.VisitSource.MENU);
    }

    @Override
    public void onLogoutError() {
        if (viewRef.get() != null)
            viewRef.get().navigateBack();
    }

    @Override
    public void retry() {
        if (viewRef.get() != null)
            viewRef.get().refreshList2();
    }

    @Override
    public void showMessage(String strMessage) {
        if (viewRef.get() != null)
            viewRef.get().showMessage(strMessage);
    }

    @Override
    public void loadWalkIns() {
        // Model operations are chosen here, not by name. loadWalkIns loads the EULA, loadVisits
        // logs out, and loadPatientList loads the privacy content.
        model.loadEula(this);
    }

    @Override
    public void loadVisits() {
        model.logout(this);
    }

    @Override
    public void showOffices(List<Office> officeList) {
        // This is the only callback that also checks viewRef itself for null. If it runs before
        // handleItem, it does nothing instead of throwing.
        if (viewRef != null && viewRef.get() != null)
            viewRef.get().showOffices(officeList);
    }

    @Override
    public void loadPatientList() {
        model.loadPrivacy(this);
    }
}
