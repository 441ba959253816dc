/*
 * Screen contract that DashboardActionsImpl drives. Each method shows one piece of model output,
 * while notification callbacks and general screen actions come from the two extended interfaces.
 */
package com.ixmedex.imscare.dashboard.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.callbacks.NotificationCallbacks;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import java.util.List;

public interface DashboardListView extends NotificationCallbacks, ScreenActions {

    void showPatient(String strPhoto);

    void showModules(List<LoginResponseDao.Modules.Module> moduleList);

    void showSubtitle(String strName);

    /**
     * DashboardActionsImpl.onCheckInSuccess passes its check-in message as the second argument,
     * even though the parameter is named strId.
     */
    void showWalkInPatient(WalkInPatientResponseDao dm, String strId);

    void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> futureModuleList);

    void showStatus(String strMessage);

    void showNotice(String strMessage);

    /**
     * DashboardActionsImpl sends check-in error messages here, through showCheckInError.
     */
    void showInfo(String strAddress);
}
