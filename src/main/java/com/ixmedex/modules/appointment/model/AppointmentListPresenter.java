/*
 * Presenter contract that works through an AppointmentTabsView passed to every method, and every
 * method is void. showAppointmentLists takes the future, past and requested lists together with
 * three headers, two messages and a has-more flag. loadAppointments takes patient, login, token
 * and offset, and loadPage takes only a page number.
 */
package com.ixmedex.modules.appointment.model;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.List;

public interface AppointmentListPresenter
{

    void showAppointmentLists(List<AppointmentResponseDao.FutureDataModel> list,
                              List<AppointmentResponseDao.PastDataModel> list1,
                              List<AppointmentResponseDao.RequestedDataModel> list2,String mFutureHeader,
                              String mPastHeader,String mReqHeader,String mFutureMsg,String mPastMsg,
            AppointmentTabsView appointmentTabsView, boolean mHasMore);

    void loadAppointments(final String patientId, final String loginId,final String mToken,
            int offset, AppointmentTabsView appointmentTabsView);

    void loadPage(int i, AppointmentTabsView appointmentTabsView);
}
