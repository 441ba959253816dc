/*
 * Drives the appointment request form. It fetches offices, providers and available interactions
 * through AppointmentApi, checks and formats the dates and times the user picks, and builds and
 * sends the add-appointment request. Results are never returned: they go to the AppointmentView
 * passed into each call. Each request runs through the one ApiRequestHandler given to the
 * constructor, with a callback that routes success, error and server error to that view. Dates are
 * "dd MMM yyyy" text and times use "HH:mm" or "hh:mm a" by the device's 24-hour setting. Picker
 * codes 1 to 4 are start date, end date, start time and end time. setSelectedDate and selectTime
 * give the view a Calendar to start a picker at, and validateSelectedDate and updateTimeLabels
 * take a picked value.
 */
package com.ixmedex.modules.appointment.model.impl;

import android.content.Context;
import android.text.Html;
import android.text.format.DateFormat;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.commonutils.utils.DateUtils2;
import com.ixmedex.commonutils.utils.MiscUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.appointment.api.AppointmentApi;
import com.ixmedex.modules.appointment.datamodels.DmInteraction;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.datamodels.dao.AddAppointmentRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetInteractionResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetOfficeRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetOfficeResponseDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetProviderRequestDao;
import com.ixmedex.modules.appointment.datamodels.dao.GetProviderResponseDao;
import com.ixmedex.modules.appointment.model.AppointmentPresenter;
import com.ixmedex.modules.appointment.model.AppointmentView;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

import java.util.Calendar;
import java.util.Date;

public class AppointmentPresenterImpl
        implements AppointmentPresenter
{
    /**
     * Used for localized strings through getString and for reading the device's 24-hour clock
     * setting.
     */
    protected Context context;

    protected AppointmentApi appointmentApi;

    /**
     * All five handler fields hold the same object; their generic types only fix which response
     * type each callback is declared with.
     */
    protected ApiRequestHandler<GetProviderResponseDao>
            providerCall;

    protected ApiRequestHandler<GetOfficeResponseDao> officeCall;

    protected ApiRequestHandler<GetInteractionResponseDao>      interactionCall;

    protected ApiRequestHandler<GetAvailableInteractionResponseDao>      availableInteractionCall;

    protected ApiRequestHandler<String> addAppointmentCall;


    /**
     * Read only by prefillRequest, to fill the contact fields when there is no request to prefill.
     */
    protected PatientProfile patientProfile;

    /**
     * providerCall is a raw ApiRequestHandler, which is why Java lets it be stored in fields of
     * five different generic types, with only an unchecked warning. Every request this presenter
     * makes therefore goes through that single handler.
     */
    public AppointmentPresenterImpl(final Context context,
            final AppointmentApi appointmentApi,
            final ApiRequestHandler providerCall,PatientProfile profile)
    {
        this.context = context;
        this.appointmentApi = appointmentApi;
        this.providerCall = providerCall;
        this.officeCall = providerCall;
        this.interactionCall = providerCall;
        this.availableInteractionCall = providerCall;
        this.addAppointmentCall = providerCall;
        this.patientProfile = profile;
    }

    @Override
    public void loadProviders(final Office office,
            final AppointmentView appointmentView)
    {
        // Only the office id is set on the request, and office must be non-null because its id is
        // read before anything is sent.
        GetProviderRequestDao providerRequestDao = new GetProviderRequestDao();
        providerRequestDao.setStrOfficeId(office.getStrOfficeId());

        // Both failure paths show the text with showMessage, whereas addAppointment uses the error
        // style.
        providerCall.executeWrapped(appointmentApi.getProviders(providerRequestDao),
                new ResponseCallback<GetProviderResponseDao>()
        {

            @Override
            public void onError(final int errorCode, final String errorMsg)
            {
               appointmentView.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(final GetProviderResponseDao rawResponse,
                    final String successMsg)
            {
                // A Provider made from "N" is added at position 0 of the list from
                // getProviderList, ahead of the server's providers. showProviders is then called
                // with getProviderList again.
                rawResponse.getProviderList().add(0,new Provider("N"));
                appointmentView.showProviders(rawResponse.getProviderList());
            }

            @Override
            public void onServerError(final int serverErrorCode, final String serverError,
                    final GetProviderResponseDao serverErrorMsg)
            {
                appointmentView.showMessage(serverError);
            }
        });

    }

    @Override
    public void addAppointment(final Office mOffice, final Provider mProvider,
            final String reason, final String patEmail, final String patMobile,
            final String mFrom, final String ft, final String mTo,
            final String tt, final boolean next,
            final AppointmentView appointmentView)
    {
        // hasErrors gathers validation failures so the request is built only when none were found;
        // the phone length is the only check made.
        boolean hasErrors = false;
        // Every character counts toward the 10, so an 8-character "555-0100" is rejected while
        // "5550101234" passes.
        if (patMobile.length() < 10)
        {
            appointmentView.showValidationError(context.getString(
                    ResourceIds.invalidPhoneNumber));
            hasErrors = true;
        }
        if (! hasErrors)
        {
            AddAppointmentRequestDao addAppointmentRequestDao = new AddAppointmentRequestDao();
            addAppointmentRequestDao.setStrOfficeId(mOffice.getStrOfficeId());
            addAppointmentRequestDao.setStrProviderId(mProvider.getStrEmployeeId());
            addAppointmentRequestDao.setStrReason(reason);
            addAppointmentRequestDao.setStrEmail(patEmail);
            addAppointmentRequestDao.setStrPhone(patMobile);
            // With next set, the request asks for the next available slot. The flag is "Y" and all
            // four preferred date and time fields go out as empty strings, so any picked dates and
            // times are ignored.
            if (next)
            {
                addAppointmentRequestDao.setStrRequestedNextAvailable("Y");
                addAppointmentRequestDao.setStrPreferredFromDate1("");
                addAppointmentRequestDao.setStrPreferredToDate1("");
                addAppointmentRequestDao.setStrPreferredFromTime1("");
                addAppointmentRequestDao.setStrPreferredToTime1("");
            }
            else
            {
                try
                {
                    // Dates arrive as "dd MMM yyyy" and are sent as "yyyy-MM-dd"; an empty end date
                    // is sent empty. If parsing fails, the error is shown and no request is sent.
                    addAppointmentRequestDao.setStrPreferredFromDate1(
                            DateFormatUtils.reformatDate(mFrom, "dd MMM yyyy", "yyyy-MM-dd"));
                    addAppointmentRequestDao.setStrPreferredToDate1(MiscUtils.isNullOrBlank(mTo) ? ""
                            : DateFormatUtils.reformatDate(mTo, "dd MMM yyyy", "yyyy-MM-dd"));
                    // Times are sent unchanged, not reformatted like the dates.
                    addAppointmentRequestDao.setStrPreferredFromTime1(ft);
                    addAppointmentRequestDao.setStrPreferredToTime1(tt);
                } catch (InvalidDateFormatException e)
                {
                    e.printStackTrace();
                    appointmentView.showErrorMessage(context.getString(ResourceIds.invalidDateMessage));
                    return;
                }

            }


            // The same shared handler sends this request. The callback is typed String because
            // only the success message text is used.
            addAppointmentCall.executeWrapped(
                    appointmentApi.addAppointment(addAppointmentRequestDao),
                    new ResponseCallback<String>()
            {
                @Override
                public void onError(final int errorCode, final String errorMsg)
                {
                    appointmentView.showErrorMessage(errorMsg);
                }

                @Override
                public void onSuccess(final String rawResponse,
                        final String successMsg)
                {
                    // The success text may contain HTML: Html.fromHtml turns it into styled text
                    // and toString drops the markup, so "<b>Request sent</b>" is shown as "Request
                    // sent".
                    appointmentView.showSuccessMessage(Html.fromHtml(successMsg).toString());
                }

                @Override
                public void onServerError(final int serverErrorCode, final String serverError,
                        final String serverErrorMsg)
                {
                    // Server errors reach showErrorMessage just like transport errors, using the
                    // serverError text.
                    appointmentView.showErrorMessage(serverError);
                }
            });
        }
    }

    /**
     * Handles a time picked in picker 3 or 4, comparing it with the other end of the range as a
     * full "date time" string.
     */
    @Override
    public void updateTimeLabels(final int timerType, final Calendar cTime,
                                 final String mFrom,
            final String mTo, final String ft, final String tt,
            final AppointmentView appointmentView)
    {
        String feT;
        String fd;
        // The time pattern follows the device's 12/24-hour setting; fd is the same pattern with
        // "dd MMM yyyy" in front, used to parse the joined date and time strings.
        boolean is_24 = DateFormat.is24HourFormat(context);
        if (is_24)
        {
            feT = "HH:mm";
            fd = "dd MMM yyyy HH:mm";
        }
        else
        {
            feT = "hh:mm a";
            fd = "dd MMM yyyy hh:mm a";
        }
        // Codes other than 3 and 4 match no case, so nothing changes.
        switch (timerType)
        {

            // end time picker
            case 4:
                // Both timestamps are built as date, space, time: an ft of "10:00" gives mFrom
                // followed by " 10:00". The picked time is formatted with feT and joined to mTo
                // the same way.
                String stTime1 = mFrom + " " + ft;
                String stTime2 = mTo + " " + DateFormatUtils.formatDate(cTime.getTime(), feT);
                try
                {
                    // When isAfter holds for the start against the end, the endBeforeStart message
                    // is shown and the end label keeps its old value. If either string fails to
                    // parse, the exception is only printed and no label changes.
                    if (DateUtils2.isAfter(stTime1, stTime2,fd))
                    {
                        appointmentView.showErrorMessage(context.getString(
                                ResourceIds.endBeforeStart));
                    }
                    else
                            {
                        appointmentView.showEndTime(
                                DateFormatUtils.formatDate(cTime.getTime(), feT), feT);
                    }
                } catch (InvalidDateFormatException e)
                {
                    e.printStackTrace();
                }

                break;
            // start time picker
            case 3:
                // For the start time, the picked time is joined to mFrom, and the current end time
                // tt to mTo.
                String str1 = mFrom + " " + DateFormatUtils
                        .formatDate(cTime.getTime(), feT);
                String str2 = mTo + " " + tt;
                try
                {
                    // isAfter runs only when an end time exists, so a blank tt never reaches the
                    // parser. In both branches the start label gets the picked time and the end
                    // label gets a time 30 minutes later.
                    if(!MiscUtils.isNullOrBlank(tt) && DateUtils2.isAfter(str1, str2, fd))
                    {
                        appointmentView.showStartTime(
                                DateFormatUtils.formatDate(cTime.getTime(), feT),feT);
                        // add changes the Calendar the caller passed in, so after this call it
                        // holds the end time, not the picked start. A pick of 09:45 gives an end
                        // of 10:15, and 23:45 gives 00:15 on the next day, though only the time
                        // reaches the label.
                        cTime.add(Calendar.MINUTE, 30);
                        appointmentView.showEndTime(
                                DateFormatUtils.formatDate(cTime.getTime(), feT),feT);
                    }
                    else
                            {
                        appointmentView.showStartTime(
                                DateFormatUtils.formatDate(cTime.getTime(), feT),feT);
                        cTime.add(Calendar.MINUTE, 30);
                        appointmentView.showEndTime(
                                DateFormatUtils.formatDate(cTime.getTime(), feT),feT);
                    }
                } catch (InvalidDateFormatException e)
                {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Gives the view a Calendar for a time picker. It is set to the time already chosen for that
     * picker, or to the current time when none is chosen or the stored text does not parse.
     */
    @Override
    public void selectTime(int timerType, String mFrom,
                           String mTo,
                           String ft,
                           String tt,
                           AppointmentView appointmentView)
    {
        Calendar cTime = Calendar.getInstance();
        String fmt;
        switch (timerType)
        {
            // end time picker
            case 4:
                // The end time picker is refused until a start time exists: the
                // selectStartTimeFirst message is shown and showTime is not called.
                if (MiscUtils.isNullOrBlank(ft))
                {
                    appointmentView.showErrorMessage(
                            context.getString(ResourceIds.selectStartTimeFirst));
                }
                else
                        {
                    if (! MiscUtils.isNullOrBlank(tt))
                    {
                        // These are the same full patterns updateTimeLabels compares with, so a
                        // time written in the other clock style than the current setting fails to
                        // parse here.
                        boolean is_24 = DateFormat.is24HourFormat(context);
                        if (is_24)
                        {
                            fmt = "dd MMM yyyy HH:mm";
                        }
                        else
                        {
                            fmt = "dd MMM yyyy hh:mm a";
                        }
                        // The stored end date and time are joined with a space and parsed. On a
                        // parse failure cTime stays at the current time, and the picker is still
                        // given it.
                        String stTime = mTo + " " + tt;
                        try
                        {
                            Date dateSelected = DateFormatUtils.parseDate(stTime, fmt);
                            cTime.setTime(dateSelected);
                        } catch (InvalidDateFormatException e)
                        {
                            e.printStackTrace();
                        }
                        appointmentView.showTime(4, cTime);
                    }
                    else
                    {
                        appointmentView.showTime(4, cTime);
                    }
                }
                break;
            // start time picker
            case 3:
                // The start picker always gets a Calendar: the stored start date and time when ft
                // is set and parses, otherwise the current time.
                if (!MiscUtils.isNullOrBlank(ft))
                {
                    boolean is_24 = DateFormat.is24HourFormat(context);
                    if (is_24)
                    {
                        fmt = "dd MMM yyyy HH:mm";
                    }
                    else
                    {
                        fmt = "dd MMM yyyy hh:mm a";
                    }
                    String stTime = mFrom + " " + ft;

                    try
                    {
                        Date dateSelected = DateFormatUtils.parseDate(stTime, fmt);
                        cTime.setTime(dateSelected);
                    } catch (InvalidDateFormatException e)
                    {
                        e.printStackTrace();
                    }

                }
                appointmentView.showTime(3, cTime);

                break;
        }
    }

    @Override
    public void loadPastAppointments(AppointmentView appointmentView)
    {

    }

    @Override
    public void loadAvailableInteractions(final String oid, final String pid,
            final AppointmentView appointmentView)
    {
        // The office and provider ids are passed as given, with no blank check here.
        GetAvailableInteractionRequestDao requestDao = new GetAvailableInteractionRequestDao();
        requestDao.setStrOfficeId(oid);
        requestDao.setStrProviderId(pid);

        availableInteractionCall.executeWrapped(appointmentApi.getAvailableInteractions(requestDao)
                , new ResponseCallback<GetAvailableInteractionResponseDao>()
        {
            @Override
            public void onError(final int errorCode, final String errorMsg)
            {
                appointmentView.showMessage(errorMsg);
            }

            @Override
            public void onSuccess(final GetAvailableInteractionResponseDao rawResponse,
                    final String successMsg)
            {
                // The whole response object goes to the view rather than a list taken from it.
                appointmentView.showAvailableInteractions(rawResponse);
            }

            @Override
            public void onServerError(final int serverErrorCode, final String serverError,
                    final GetAvailableInteractionResponseDao serverErrorMsg)
            {
               appointmentView.showMessage(serverError);
            }
        });


    }


    @Override
    public void prefillRequest(
            final AppointmentResponseDao.RequestedDataModel requestedDataModels,
            final AppointmentView appointmentView)
    {
        // With no model, the form gets the profile's email and cell phone, every hyphen removed
        // from the phone, so "555-010-1234" becomes "5550101234". A null phone becomes an empty
        // string. Any model is instead passed whole to showRequestedAppointment.
        if (requestedDataModels == null)
        {
            appointmentView.showContactInfo(patientProfile.getEmail(),patientProfile.
                    getCell_phone() != null ? patientProfile.
                    getCell_phone().replaceAll("[-]", "") : "");
        }
        else
        {
            appointmentView.showRequestedAppointment(requestedDataModels);
        }
    }

    /**
     * Checks a date picked in picker 1 or 2 against the other end of the range. Both dates are
     * compared as "dd MMM yyyy" text, with the picked Date formatted to that pattern first.
     */
    @Override
    public void validateSelectedDate(final int timerType,
            final Date date,
            final String mFrom, final String mTo,
            final String ft, final String tt, final AppointmentView appointmentView)
    {
        switch (timerType)
        {
            // start date picker
            case 1:

                try
                {
                    // The blank check comes first so isAfter and isBefore never parse an empty end
                    // date. With no end date, or one neither test separates from the pick, the
                    // picked date becomes the start date.
                    if(!MiscUtils.isNullOrBlank(mTo) && DateUtils2.isAfter(
                            DateFormatUtils.formatDate(date, "dd MMM yyyy"),
                            mTo,"dd MMM yyyy"))
                    {
                        appointmentView.showStartDate(
                                DateFormatUtils.formatDate(date,"dd MMM yyyy"));
                    }
                    else if(!MiscUtils.isNullOrBlank(mTo) && DateUtils2.isBefore(
                            DateFormatUtils.formatDate(date,"dd MMM yyyy"),mTo,
                            "dd MMM yyyy"))
                    {
                        appointmentView.showEndDate(
                                DateFormatUtils.formatDate(date,"dd MMM yyyy"));
                    }
                    else
                            {
                        appointmentView.showStartDate(
                                DateFormatUtils.formatDate(date,"dd MMM yyyy"));
                    }
                } catch (InvalidDateFormatException e)
                {
                    // A date that does not parse is only printed; the view is not told and no
                    // label changes.
                    e.printStackTrace();
                }
                break;
            // end date picker
            case 2:
                try
                {
                    // A picked end date for which isAfter(mFrom, end) is false goes to
                    // showFutureDate. setSelectedDate does not give the view an end picker
                    // Calendar until mFrom is set.
                    if(DateUtils2.isAfter(mFrom,
                            DateFormatUtils.formatDate(date,
                                    "dd MMM yyyy"),"dd MMM yyyy"))
                    {
                        appointmentView.showErrorMessage(
                                context.getString(ResourceIds.endBeforeStart));
                    }
                    else
                            {
                        appointmentView.showFutureDate(
                                DateFormatUtils.formatDate(date,
                                        "dd MMM yyyy"));
                    }
                } catch (InvalidDateFormatException e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void loadOffices(final AppointmentView appointmentTabsView)
    {
        // This code sets no fields on the office request; the office list from the response goes
        // straight to showOffices.
        GetOfficeRequestDao officeRequestDao = new GetOfficeRequestDao();
        officeCall.executeWrapped(appointmentApi
                        .getOffices(officeRequestDao),
                new ResponseCallback<GetOfficeResponseDao>()
                {
                    @Override
                    public void onError(final int errorCode, final String errorMsg)
                    {
                        appointmentTabsView.showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(final GetOfficeResponseDao rawResponse,
                            final String successMsg)
                    {
                        appointmentTabsView.showOffices(rawResponse.getOfficeList());
                    }

                    @Override
                    public void onServerError(final int serverErrorCode, final String serverError,
                            final GetOfficeResponseDao serverErrorMsg)
                    {
                        appointmentTabsView.showMessage(serverError);
                    }
                });
    }

    @Override
    public void loadRequestedAppointments(final AppointmentView appointmentView)
    {

    }

    /**
     * Gives the view a Calendar for a date picker. It is set to the stored date when that is
     * present and parses as "dd MMM yyyy", otherwise to the current date and time.
     */
    @Override
    public void setSelectedDate(final int timerType, String mFrom,
                                String mTo,AppointmentView appointmentView)
    {
        Calendar cDate = Calendar.getInstance();
        switch (timerType)
        {
            // start date picker
            case 1:
                if (!MiscUtils.isNullOrBlank(mFrom))
                {
                    try
                    {
                        Date dateSelected = DateFormatUtils.parseDate(mFrom, "dd MMM yyyy");
                        cDate.setTime(dateSelected);
                    } catch (InvalidDateFormatException e)
                    {
                        e.printStackTrace();
                    }
                }
                // The start picker is always given a Calendar, even when the stored start date
                // failed to parse.
                appointmentView.showDateTime(1, cDate);
                break;

            // end date picker
            case 2:
                // Like the end time in selectTime, the end date is refused with
                // selectStartDateFirst until a start date exists.
                if (MiscUtils.isNullOrBlank(mFrom))
                {
                    appointmentView.showErrorMessage(
                            context.getString(ResourceIds.selectStartDateFirst));
                }
                else
                        {
                    if (! MiscUtils.isNullOrBlank(mTo))
                    {
                        try
                        {
                            // An end date that does not parse leaves cDate at the current time,
                            // and showDateTime is still called.
                            Date dateSelected = DateFormatUtils.parseDate(mTo, "dd MMM yyyy");
                            cDate.setTime(dateSelected);
                        } catch (InvalidDateFormatException e)
                        {
                            e.printStackTrace();
                        }
                        appointmentView.showDateTime(2, cDate);
                    }
                    else
                    {
                        appointmentView.showDateTime(2, cDate);
                    }
                }
                break;
        }
    }

    @Override
    public void rescheduleAppointment(final Office mOffice, final Provider mProvider,
            final String reason, final String patEmail, final String patMobile,
            final String mFrom, final String ft, final String mTo,
            final String tt, final boolean next, final DmInteraction dmInteraction,
            final AppointmentView appointmentView, final String appId)
    {

    }



}
