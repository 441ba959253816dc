/*
 * View callbacks for appointment lists. Past and future lists each have a method that shows a list
 * and one that appends a list, while requested lists only have a show method. The remaining
 * methods take a single message string or nothing.
 */
package com.ixmedex.modules.appointment.model;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.List;

public interface AppointmentListView
{
    void showPastAppointments(List<AppointmentResponseDao.PastDataModel> list);

    void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> list);

    void showRequestedAppointments(List<AppointmentResponseDao.RequestedDataModel> list);

    void showError(String message);

    void showMessage(String message);

    void showInfo(String message);

    void appendFutureAppointments(List<AppointmentResponseDao.FutureDataModel> list);

    void appendPastAppointments(List<AppointmentResponseDao.PastDataModel> appointmentResponseDao);

    void showCancelResult(String message);

    void hideProgress();

    void showProgress();
}
