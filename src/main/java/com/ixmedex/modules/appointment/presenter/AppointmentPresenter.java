/*
 * Declares the booking operations a form screen drives, typed by the view it is handed through
 * ItemHandler. The methods split into lookups (offices, providers, interaction types, slots by
 * date or calendar, next available, requested appointments) and submissions (checkAvailability,
 * bookAppointment, rescheduleAppointment, submitRequest). Every method returns void, so in
 * AppointmentPresenterImpl results reach the screen through model callbacks on that class.
 */
package com.ixmedex.modules.appointment.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.appointment.datamodels.DmInteraction;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.Calendar;
import java.util.Date;

public interface AppointmentPresenter<T> extends ItemHandler<T> {
    /**
     * In AppointmentPresenterImpl this reaches com.ixmedex.modules.appointment.model.AppointmentPresenter.rescheduleAppointment. It takes
     * the same first ten arguments as checkAvailability.
     */
    void bookAppointment(Office office, Provider provider, String strReason, String selectedDate, String startTime, String endTime, String confirmCode, String strNote, String strPhone, boolean isAvailable, String slotPosition, DmInteraction dmInteraction);

    void loadSlotsByDate(int index, Date date, String strOfficeId, String strProviderId, String strReason, String strNote);

    void loadSlotsForCalendar(int index, Calendar calendar, String strOfficeId, String strProviderId, String strReason, String strNote);

    void submitRequest(AppointmentResponseDao.RequestedDataModel dao);

    void loadProviders(Office item);

    /**
     * The int selects a day rather than carrying a Date; the implementation passes it with both
     * ids to the model's setSelectedDate.
     */
    void loadInteractionTypes(int date, String strOfficeId, String strProviderId);

    void loadOffices();

    void loadRequestedAppointments();

    void loadNextAvailable(Office office, Provider provider);

    void rescheduleAppointment(int mPosition, String strOfficeId, String strProviderId, String strReason, String strNote);

    void refreshAppointments();

    void checkAvailability(Office office, Provider provider, String strReason, String selectedDate, String startTime, String endTime, String confirmCode, String strNote, String strPhone, boolean isAvailable);
}
