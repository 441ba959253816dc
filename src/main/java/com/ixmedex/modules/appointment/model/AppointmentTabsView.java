/*
 * View contract for the tabbed appointment screen. It receives the tab fragments with their
 * titles, and the future, past and requested lists with their headers and one message. It also
 * receives an empty-state message, dialogs, errors and cancel messages, and can be told to clear
 * its appointments.
 */
package com.ixmedex.modules.appointment.model;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.ArrayList;
import java.util.List;

public interface AppointmentTabsView
{

    void showTabs();

    void showError(String message);

    void clearAppointments();

    void showDialog(String title, String message);

    void setTabPages(ArrayList<Fragment> fragments, ArrayList<String> fragmentTitleList);

    void showAppointments(List<AppointmentResponseDao.FutureDataModel> appoinmtent,
            List<AppointmentResponseDao.PastDataModel> pastAppt,
            List<AppointmentResponseDao.RequestedDataModel> reqAppt,String mFutureHeader,
            String mPastHeader,String mReqHeader,String mFutureMsg);

    void showCancelMessage(String message);

    void showEmptyState(String mFutureMessage);
}
