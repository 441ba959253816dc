package com.ixmedex.imscare.dashboard.model;

import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import java.util.List;

/**
 * What the dashboard list's model reports (DashboardActionsImpl receives it). A check-in shows
 * its progress message through showMessage and ends with onCancel; retry means no network.
 */
public interface DashboardView {

    void showMessage(String message);

    void onCancel();

    void retry();

    void setPatientName(String firstname);

    void setAddress(String address);

    void showModules(List<LoginResponseDao.Modules.Module> modules);

    void setProfilePhoto(String photo);

    void onCheckInSuccess(WalkInPatientResponseDao responseDao, String message);

    void showCheckInError(String errorMessage);

    /**
     * openModule picks one of these by module id. Ids without a method here go to
     * openDefaultModule.
     */
    void openModule335();

    void openModule74();

    void openModule116();

    void openModule73();

    void openModule90();

    void openModule84();

    void openModule114();

    void openDefaultModule();

    void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> futureAppointment);

    void showAppointmentError(String message);

}
