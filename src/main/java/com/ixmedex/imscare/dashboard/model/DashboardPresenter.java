/*
 * Actions the dashboard screen can request. Every method takes the DashboardView to report to, so
 * the view is passed on each call rather than stored.
 */
package com.ixmedex.imscare.dashboard.model;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

/**
 * Dashboard Presenter interface.
 */
public interface DashboardPresenter {

    void loadPatientProfile(DashboardView view);

    void loadBeaconAppointments(DashboardView view);

    void checkIn(String appointmentTime, String officeId, DashboardView view);

    void openModule(LoginResponseDao.Modules.Module module, DashboardView view);

    void loadModules(DashboardView view);

    void loadTelevisitAppointments(DashboardView view);

}
