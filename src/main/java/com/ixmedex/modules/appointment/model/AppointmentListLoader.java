/*
 * Each method is void and reports back through the AppointmentListView passed with it. Fetching
 * takes a patient id and token, paging takes an index, a first-page flag and a page size, and
 * cancelling takes an appointment id.
 */
package com.ixmedex.modules.appointment.model;

/**
 * Loads the appointment lists and cancels future or requested appointments.
 */
public interface AppointmentListLoader
{

    void fetchAppointments(String patientId, String  mToken,
                           AppointmentListView appointmentListView);

    void fetchAppointmentPage(int pageIndex, boolean isFirst,int recordPerPage,AppointmentListView appointmentListView);

    void cancelFutureAppointment(String mAppId,
            AppointmentListView appointmentView);

    void cancelRequestedAppointment(String mAppId,
            AppointmentListView appointmentView);
}
