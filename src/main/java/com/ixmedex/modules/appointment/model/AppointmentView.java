package com.ixmedex.modules.appointment.model;

import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionResponseDao;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.Calendar;
import java.util.List;

/**
 * Form screen driven by AppointmentPresenter.
 */
public interface AppointmentView
{

    void showProviders(List<Provider> providerList);

    void resetForm();

    void showAvailableInteractions(
            GetAvailableInteractionResponseDao body);

    void showMessage(String message);

    void showErrorMessage(String message);

    void showValidationError(String errorMsg);

    void showSuccessMessage(String message);

    void showContactInfo(String email,String phone);

    void showStartDate(String procDate);

    void showEndDate(String procDate);

    /**
     * timeFormat is the pattern procTime was written with. It is "HH:mm" or "hh:mm a", following
     * the device's 24-hour setting.
     */
    void showStartTime(String procTime, String timeFormat);

    void showEndTime(String procTime, String timeFormat);

    /**
     * timerType is 1 or 2, and cDate is the date the picker opens on.
     */
    void showDateTime(int timerType, Calendar cDate);

    /**
     * timerType is 3 or 4, and cTime is the time the picker opens on.
     */
    void showTime(int timerType, Calendar cTime);

    void setSubmitEnabled(boolean isEnabled);

    void showFutureDate(String dateformat);

    void showOffices(List<Office> officeList);

    void showRequestedAppointment(AppointmentResponseDao.RequestedDataModel model);

    void showLoading();

    void hideLoading();

    /**
     * The form for servers from 22.0.0: the visit type is chosen from the clinic's interaction
     * types.
     */
    void showNewAppointmentFlow();

    /**
     * The form for older servers, without the visit type.
     */
    void showLegacyAppointmentFlow();

    /**
     * Whether the clinic offers televisits, which shows the televisit switch.
     */
    void setTelevisitEnabled(boolean enabled);
}
