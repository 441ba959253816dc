/*
 * Declares what an appointments home screen must support: building and refreshing tabs from
 * supplied fragments and titles, a loading state, dialogs, alerts, messages and snackbars, and
 * showing the future, past and requested appointment lists together with four text values.
 */
package com.ixmedex.modules.appointment.view;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.ArrayList;
import java.util.List;

public interface AppointmentHomeView {
    void clearAppointments();

    void dismissDialog();

    void refreshTabs();

    void setupTabs(ArrayList<Fragment> fragments, ArrayList<String> titles);

    void showAlert(String message);

    void showAppointmentLists(List<AppointmentResponseDao.FutureDataModel> futureAppointments, List<AppointmentResponseDao.PastDataModel> pastAppointments, List<AppointmentResponseDao.RequestedDataModel> requestedAppointments, String firstText, String secondText, String thirdText, String fourthText);

    void showDialog(String title, String message);

    void showLoading();

    void showMessage(String message);

    void showSnackbar(String message);
}
