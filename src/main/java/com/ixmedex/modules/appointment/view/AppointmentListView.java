/*
 * Declares the callbacks of an appointment list screen: showing future, past or requested entries,
 * an empty state, hiding a loading indicator, and messages at info, warning and error levels.
 */
package com.ixmedex.modules.appointment.view;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.List;

public interface AppointmentListView {
    void hideLoadingIndicator();

    void showError(String message);

    void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> appointments);

    void showInfo(String message);

    void showMessage(String message);

    void showNoAppointments();

    void showPastAppointments(List<AppointmentResponseDao.PastDataModel> appointments);

    void showRequestedAppointments(List<AppointmentResponseDao.RequestedDataModel> appointments);

    void showWarning(String message);

    /**
     * Future and past lists each have an update method alongside their show method, while
     * requested entries have only a show method.
     */
    void updateFutureAppointments(List<AppointmentResponseDao.FutureDataModel> appointments);

    void updatePastAppointments(List<AppointmentResponseDao.PastDataModel> appointments);
}
