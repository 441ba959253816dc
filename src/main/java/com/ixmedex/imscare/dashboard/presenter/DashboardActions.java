/*
 * Commands a dashboard list screen sends to its presenter; DashboardActionsImpl serves each one
 * with a single model call.
 */
package com.ixmedex.imscare.dashboard.presenter;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;

public interface DashboardActions {

    void loadTodaysVisits();

    void updateStatus(String patientName, String inviteId);

    void loadAccountInfo();

    void selectModule(LoginResponseDao.Modules.Module module);

    void loadWalkInPatients();

    void loadUpcomingAppointments();

}
