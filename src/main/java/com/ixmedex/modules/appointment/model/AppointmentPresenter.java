/*
 * Presenter contract for the appointment request form; every method is void and sends its results
 * to the AppointmentView it receives. The form's dates and times travel as four strings, mFrom,
 * mTo, ft and tt, for start date, end date, start time and end time. The picker methods take an
 * int code saying which of these is being picked. addAppointment and rescheduleAppointment take
 * the same form values, and the latter also takes an interaction and an appointment id.
 */
package com.ixmedex.modules.appointment.model;

import com.ixmedex.modules.appointment.datamodels.DmInteraction;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.Calendar;
import java.util.Date;

public interface AppointmentPresenter {

    void loadProviders(Office office, AppointmentView appointmentView);

    void addAppointment(Office mOffice, Provider mProvider, String reason,String patEmail,String patMobile, String mFrom,
            String ft, String mTo, String tt, boolean next,AppointmentView appointmentView);

    /**
     * The first parameter is the same picker code that selectTime and validateSelectedDate call
     * timerType; the implementation handles 3 and 4 here.
     */
    void updateTimeLabels(int _timePickerId, Calendar c, String mFrom,String mTo,String ft, String tt,
            AppointmentView appointmentView);

    void selectTime(int timerType, String mFrom,
                    String mTo, String ft,
                    String tt,
                    AppointmentView appointmentView);

    void loadPastAppointments(AppointmentView appointmentView);

    void loadAvailableInteractions(String oid, String pid,
            AppointmentView appointmentView);

    void prefillRequest(AppointmentResponseDao.RequestedDataModel requestedDataModels,
            AppointmentView appointmentView);

    void validateSelectedDate(final int timerType,
            Date date, String mFrom,String mTo,String ft, String tt,
            AppointmentView appointmentView);

    void loadOffices(AppointmentView appointmentTabsView);

    void loadRequestedAppointments(AppointmentView appointmentView);

    void setSelectedDate(final int timerType, String mFrom,
                         String mTo,AppointmentView appointmentView);

    void rescheduleAppointment(Office mOffice, Provider mProvider, String reason,String patEmail,String patMobile, String mFrom,
            String ft, String mTo, String tt, boolean next, DmInteraction dmInteraction, AppointmentView appointmentView,
            String appId);
}
