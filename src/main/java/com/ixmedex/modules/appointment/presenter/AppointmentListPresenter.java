/*
 * Declares the calls a list screen makes to load appointments: a detail fetch from three URLs and
 * a position, a page load by index, and a pass of lists already held, with filter, date range and
 * layout flag.
 */
package com.ixmedex.modules.appointment.presenter;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.List;

public interface AppointmentListPresenter {
    void loadAppointmentDetail(String strFutureUrl, String strPreviousUrl, String strRequestedUrl, int position);

    void loadAppointmentsByProvider(int providerPosition);

    void loadAppointments(List<AppointmentResponseDao.FutureDataModel> futureDataModels, List<AppointmentResponseDao.PastDataModel> pastDataModels, List<AppointmentResponseDao.RequestedDataModel> requestedDataModels, String strFilterIdentifier, String strFilterValue, String strPosition, String startDate, String endDate, boolean isTwoColumnLayout);
}
