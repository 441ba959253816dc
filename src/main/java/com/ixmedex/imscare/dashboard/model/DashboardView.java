package com.ixmedex.imscare.dashboard.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import java.util.List;

/**
 * Loader and error methods that the presenter calls come from LoadingView.
 */
public interface DashboardView extends LoadingView {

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
