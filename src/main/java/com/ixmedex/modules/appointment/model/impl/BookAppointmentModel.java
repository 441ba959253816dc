/*
 * Adds request-appointment behavior to AppointmentPresenterImpl, using the context, appointmentApi
 * and addAppointmentCall it inherits. Two overrides only tell the view which booking flow to show
 * and whether televisit is on, using a version check and the session's telemedicine feature.
 * rescheduleAppointment checks the phone and reason, builds an add-appointment request with either
 * a next-available flag or converted preferred dates, and sends it. A successful request shows the
 * server's message as plain text and logs a booking event tagged with whether it was a televisit.
 */
package com.ixmedex.modules.appointment.model.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsEvent;
import com.ixmedex.commonutils.firebaseanalytics.AnalyticsManager;
import com.ixmedex.commonutils.firebaseanalytics.EventParameter;
import com.ixmedex.commonutils.firebaseanalytics.EventValue;
import com.ixmedex.commonutils.firebaseanalytics.FireBaseEvents;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.api.AppointmentApi;
import com.ixmedex.modules.appointment.datamodels.DmInteraction;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.datamodels.dao.AddAppointmentRequestDao2200;
import com.ixmedex.modules.appointment.model.AppointmentView;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

public class BookAppointmentModel extends AppointmentPresenterImpl {

    public BookAppointmentModel(Context context, AppointmentApi appointmentApi,
                                ApiRequestHandler apiRequestHandler,
                                PatientProfile patientProfile) {
        super(context, appointmentApi, apiRequestHandler, patientProfile);
    }


    @Override
    public void loadPastAppointments(AppointmentView baseView) {

        // A null view is skipped here, though loadRequestedAppointments does no such check.
        if (baseView != null) {
            if(AndroidVersionChecker.isVersionAtLeast22()){
                baseView.showNewAppointmentFlow();
            } else {
                baseView.showLegacyAppointmentFlow();
            }
        }
    }

    @Override
    public void loadRequestedAppointments(AppointmentView baseView) {
        // Televisit is on when the session's telemedicine mode is "Y".
        baseView.setTelevisitEnabled(isTelevisitEnabled());
    }

    @Override
    public void rescheduleAppointment(Office mSelectedOffice,
                                      Provider mSelectedProvider, String strReason, String strEmail,
                                      String strPhone, String preferredDateOne, String preferredTimeOne,
                                      String preferredDateTwo, String preferredTimeTwo, boolean requestNextAvailable,
                                      DmInteraction mSelectedInteractionType, AppointmentView baseView, String isTelevisit) {
        // Checks do not stop at the first failure, so a short phone and an empty reason both show
        // their errors before the request is dropped.
        boolean isError = false;

        /** Checking For Valid Phone Number **/
        if (strPhone.length() < 10) {
            baseView.showErrorMessage(context.getString(ResourceIds.invalidPhoneNumber));
            isError = true;
        }

        /** Checking For Valid Reason **/
        if(isTelevisitEnabled() && TextUtils.isEmpty(strReason)){
            baseView.showValidationError(context.getString(ResourceIds.reasonRequiredError));
            isError = true;
        }

        if (!isError) {
            AddAppointmentRequestDao2200 addAppointmentRequestDao = new AddAppointmentRequestDao2200();
            // The office and provider must be non-null once validation passes, since their ids are
            // read without a check.
            addAppointmentRequestDao.setStrOfficeId(mSelectedOffice.getStrOfficeId());
            addAppointmentRequestDao.setStrProviderId(mSelectedProvider.getStrEmployeeId());
            addAppointmentRequestDao.setStrReason(strReason);
            addAppointmentRequestDao.setStrEmail(strEmail);
            addAppointmentRequestDao.setStrPhone(strPhone);

            // When the version check passes, an interaction type is sent only if one is selected
            // and its id is not "-1"; otherwise the televisit flag is sent instead, and never
            // both.
            if(AndroidVersionChecker.isVersionAtLeast23()) {
                if (mSelectedInteractionType != null
                        && !mSelectedInteractionType.getInteractionTypeId().equalsIgnoreCase("-1")) {
                    addAppointmentRequestDao.setInteractionTypeId(mSelectedInteractionType.getInteractionTypeId());
                }
            } else {
                addAppointmentRequestDao.setIsTelevisit(isTelevisit);
            }

            // Asking for the next available slot sends "Y" and blanks all four preferred date and
            // time fields, so no date parsing is done.
            if (requestNextAvailable) {
                addAppointmentRequestDao.setStrRequestedNextAvailable("Y");
                addAppointmentRequestDao.setStrPreferredFromDate1("");
                addAppointmentRequestDao.setStrPreferredToDate1("");
                addAppointmentRequestDao.setStrPreferredFromTime1("");
                addAppointmentRequestDao.setStrPreferredToTime1("");
            } else {
                // Dates are converted from "dd MMM yyyy" to "yyyy-MM-dd"; an empty second date is
                // sent empty. If a date fails to parse, the error is shown and no request is sent.
                try {
                    addAppointmentRequestDao.setStrPreferredFromDate1(DateFormatUtils.reformatDate(preferredDateOne, "dd MMM yyyy", "yyyy-MM-dd"));
                    addAppointmentRequestDao.setStrPreferredToDate1(TextUtils.isEmpty(preferredDateTwo) ? "" : DateFormatUtils.reformatDate(preferredDateTwo, "dd MMM yyyy", "yyyy-MM-dd"));
                    addAppointmentRequestDao.setStrPreferredFromTime1(preferredTimeOne);
                    addAppointmentRequestDao.setStrPreferredToTime1(preferredTimeTwo);
                } catch (InvalidDateFormatException ex) {
                    ex.printStackTrace();
                    baseView.showErrorMessage(context.getString(ResourceIds.invalidDateMessage));
                    return;
                }
            }

            // Sent through the inherited handler; an invalid date returns before reaching this
            // call, so no request goes out for it.
            addAppointmentCall.executeWrapped(appointmentApi.addAppointment2200(addAppointmentRequestDao),
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(int responseCode, String errorMessage) {
                            baseView.showErrorMessage(errorMessage);
                        }

                        @Override
                        public void onSuccess(String data, String successMessage) {
                            // The success message may contain HTML, which Html.fromHtml turns into
                            // plain text before it is shown.
                            baseView.showSuccessMessage(Html.fromHtml(successMessage).toString());
                            // isTelevisit must be non-null here, because trackBookingEvent calls
                            // equalsIgnoreCase on it.
                            trackBookingEvent(AnalyticsEvent.ACTION_REQUEST_APPOINTMENT, isTelevisit);
                        }

                        @Override
                        public void onServerError(int responseCode, String errorMessage, String response) {
                            baseView.showErrorMessage(errorMessage);
                        }
                    });
        }
    }

    /**
     * Adds one property: TELEVISIT is YES when isTelevisit equals "Y" in any case, and NO for any
     * other value.
     */
    private void trackBookingEvent(AnalyticsEvent action, String isTelevisit){
        FireBaseEvents fireBaseEvents = new FireBaseEvents();
        fireBaseEvents.setEventName(action.toString());
            Bundle eventProperties = new Bundle();
        eventProperties.putString(EventParameter.TELEVISIT.toString(),
                isTelevisit.equalsIgnoreCase("Y") ? EventValue.YES.toString() : EventValue.NO.toString());
        fireBaseEvents.setEventProperties(eventProperties);
        AnalyticsManager.Companion.getInstance(context).logEvent(fireBaseEvents);
    }

    /**
     * @returns Whether televisit feature is enabled or not
     *
     */
    private boolean isTelevisitEnabled(){
        // Unlike the flag checks elsewhere, this match is case-sensitive, so "y" counts as
        // disabled.
        return (Session.getInstance().getFeatures().getTelemedicineMode().equals("Y"));
    }
}
