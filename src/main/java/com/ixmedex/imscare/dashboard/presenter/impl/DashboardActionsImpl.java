/*
 * Presenter between a DashboardListView and the dashboard model. Each DashboardActions command is
 * forwarded to one model method, with this object passed in as the receiver. The model reports
 * back through the DashboardView methods, and this class turns each of those into a single call on
 * the list view. No state is kept beyond the two references set in the constructor. Some callbacks
 * check view for null and others do not, so view must be non-null whenever the unchecked ones run.
 */
package com.ixmedex.imscare.dashboard.presenter.impl;

import com.ixmedex.imscare.dashboard.model.DashboardView;
import com.ixmedex.imscare.dashboard.model.DashboardPresenter;
import com.ixmedex.imscare.dashboard.presenter.DashboardActions;
import com.ixmedex.imscare.dashboard.view.DashboardListView;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import java.util.List;

/**
 * Presenter for the dashboard list screen; it also receives the model's results as
 * DashboardView.
 */
public class DashboardActionsImpl implements DashboardActions, DashboardView {

    private DashboardListView view;
    /**
     * This is the DashboardPresenter from the dashboard.model package, not the presenter-package
     * interface of the same name. Every command method calls it with this as the result receiver.
     */
    private DashboardPresenter model;

    public DashboardActionsImpl(DashboardListView view, DashboardPresenter model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void loadTodaysVisits() {
        // Today's visits are served by the model's patient-profile load. Results come back through
        // this object's DashboardView methods, not through a return value.
        model.loadPatientProfile(this);
    }

    @Override
    public void setProfilePhoto(String strPhoto) {
        view.showPatient(strPhoto);
    }

    @Override
    public void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> futureDataModelList) {
        if (view != null)
            view.showFutureAppointments(futureDataModelList);
    }

    @Override
    public void openModule114() {
        // Each openModuleNNN callback turns one view setting off with a fixed false argument. None
        // of them takes any data from the model.
        view.onCountLoaded(false, null);
    }

    @Override
    public void openModule74() {
        view.setDimmed(false);
    }

    @Override
    public void showCheckInError(String strMessage) {
        if (view != null)
            view.showInfo(strMessage);
    }

    @Override
    public void openModule90() {
        view.setProgressVisible(false);
    }

    @Override
    public void openModule73() {
        view.setMarkAllVisible(false);
    }

    @Override
    public void onCancel() {
        if (view != null)
            view.onCancel();
    }

    @Override
    public void onCheckInSuccess(WalkInPatientResponseDao dm, String strMessage) {
        if (view != null)
            view.showWalkInPatient(dm, strMessage);
    }

    @Override
    public void openModule84() {
        view.setUnreadVisible(false);
    }

    @Override
    public void openModule116() {
        view.setRefreshing(false);
    }

    @Override
    public void showModules(List<LoginResponseDao.Modules.Module> moduleList) {
        view.showModules(moduleList);
    }

    @Override
    public void updateStatus(String strName, String strId) {
        // The name and id go to the model unchanged. Nothing is validated here, so empty or null
        // values reach checkIn as given.
        model.checkIn(strName, strId, this);
    }

    @Override
    public void showAppointmentError(String strMessage) {
        if (view != null)
            view.showStatus(strMessage);
    }

    @Override
    public void retry() {
        if (view != null)
            view.onRetry();
    }

    @Override
    public void setAddress(String strAddress) {
        view.showNotice(strAddress);
    }

    @Override
    public void showMessage(String strMessage) {
        if (view != null)
            view.showMessage(strMessage);
    }

    @Override
    public void setPatientName(String strName) {
        view.showSubtitle(strName);
    }

    @Override
    public void openDefaultModule() {
        view.clearNotifications();
    }

    @Override
    public void openModule335() {
        view.onBadgeUpdated(false);
    }

    @Override
    public void loadAccountInfo() {
        // Command names and model calls differ here. Account info loads beacon appointments,
        // walk-ins load televisit appointments, upcoming appointments load the module list, and
        // selectModule opens the given module.
        model.loadBeaconAppointments(this);
    }

    @Override
    public void selectModule(LoginResponseDao.Modules.Module module) {
        model.openModule(module, this);
    }

    @Override
    public void loadWalkInPatients() {
        model.loadTelevisitAppointments(this);
    }

    @Override
    public void loadUpcomingAppointments() {
        model.loadModules(this);
    }


}
