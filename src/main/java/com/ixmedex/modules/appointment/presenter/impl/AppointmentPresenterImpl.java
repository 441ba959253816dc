/*
 * Drives the appointment booking form. Request methods pass their arguments to the model with this
 * object as listener, and the AppointmentView callbacks write results into the form. The form is
 * reached only through viewRef, which handleItem sets; until then viewRef is null and any method
 * that reads it throws NullPointerException, so handleItem must run first. Every callback checks
 * that the weak reference still holds a form and otherwise does nothing. Some request methods call
 * refreshView on the form before the model call, while the slot, date, request and
 * past-appointment lookups go straight to the model.
 */
package com.ixmedex.modules.appointment.presenter.impl;

import android.text.TextUtils;

import com.ixmedex.commonutils.exceptions.InvalidDateFormatException;
import com.ixmedex.commonutils.utils.DateFormatUtils;
import com.ixmedex.modules.appointment.datamodels.DmInteraction;
import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionResponseDao;
import com.ixmedex.modules.appointment.fragments.AppointmentFormFragment;
import com.ixmedex.modules.appointment.model.AppointmentView;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.presenter.AppointmentPresenter;
import com.ixmedex.modules.appointment.view.AppointmentBookingView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Booking presenter that also acts as the model's AppointmentView callback. Requests go to
 * com.ixmedex.modules.appointment.model.AppointmentPresenter with this as the listener. Results come back through the AppointmentView
 * methods below, which forward to the attached view.
 */
public class AppointmentPresenterImpl implements AppointmentPresenter<AppointmentBookingView>, AppointmentView {

    /**
     * Weak so the presenter does not keep the form reachable; get() returns null once the form is
     * collected, which is what each guard below tests.
     */
    protected WeakReference<AppointmentBookingView> viewRef;
    /**
     * Set once in the constructor and shared by all request methods; despite the type name this is
     * the model layer, which calls back into this object.
     */
    protected com.ixmedex.modules.appointment.model.AppointmentPresenter appointmentModel;

    public AppointmentPresenterImpl(com.ixmedex.modules.appointment.model.AppointmentPresenter appointmentModel) {
        this.appointmentModel = appointmentModel;
    }

    /**
     * An int day and a Calendar go to the form's setSelectedDate; showDateTime below sends the
     * same pair to setSelectedTime instead.
     */
    @Override
    public void showTime(int date, Calendar strReason) {
        if (viewRef.get() != null)
            viewRef.get().setSelectedDate(date, strReason);
    }

    @Override
    public void hideLoading() {
        if (viewRef.get() != null)
            viewRef.get().showProgress();
    }

    @Override
    public void bookAppointment(Office itemOffice, Provider itemProvider, String strReason, String selectedDate, String startTime, String endTime, String confirmCode, String strNote, String strPhone, boolean isAvailable, String slotPosition, DmInteraction dmInteraction) {
        // refreshView runs before the model call; the model takes dmInteraction and this listener
        // before slotPosition, an order different from this method's, so keep it when editing.
        if (viewRef.get() != null)
            viewRef.get().refreshView();
        appointmentModel.rescheduleAppointment(itemOffice, itemProvider, strReason, selectedDate, startTime, endTime, confirmCode, strNote, strPhone, isAvailable, dmInteraction, this, slotPosition);
    }

    @Override
    public void loadSlotsByDate(int date, Date strReason, String strOfficeId, String strProviderId, String strNote, String semantics) {
        appointmentModel.validateSelectedDate(date, strReason, strOfficeId, strProviderId, strNote, semantics, this);
    }

    @Override
    public void loadSlotsForCalendar(int date, Calendar strReason, String strOfficeId, String strProviderId, String strNote, String semantics) {
        // Calendar counterpart of loadSlotsByDate, routed to the model's updateTimeLabels with the
        // same argument order.
        appointmentModel.updateTimeLabels(date, strReason, strOfficeId, strProviderId, strNote, semantics, this);
    }

    @Override
    public void submitRequest(AppointmentResponseDao.RequestedDataModel dao) {
        appointmentModel.prefillRequest(dao, this);
    }

    @Override
    public void loadProviders(Office item) {
        if (viewRef.get() != null)
            viewRef.get().refreshView();
        appointmentModel.loadProviders(item, this);
    }

    @Override
    public void loadInteractionTypes(int date, String strOfficeId, String strProviderId) {
        // The day and ids go to the model's setSelectedDate without a form refresh first.
        appointmentModel.setSelectedDate(date, strOfficeId, strProviderId, this);
    }

    @Override
    public void loadOffices() {
        // Delegates to the model's loadPastAppointments; refreshAppointments below is the method
        // that calls the model's loadOffices.
        appointmentModel.loadPastAppointments(this);
    }

    @Override
    public void loadRequestedAppointments() {
        appointmentModel.loadRequestedAppointments(this);
    }

    @Override
    public void showLoading() {
        if (viewRef.get() != null)
            viewRef.get().clearForm();
    }

    @Override
    public void showContactInfo(String strReason2, String strReason1) {
        if (viewRef.get() != null) {
            // The second argument goes to showPatientName and the first to showErrorMessage, the
            // same setters showRequestedAppointment uses for phone and email; location and status
            // are then reset to null.
            viewRef.get().showPatientName(strReason1);
            viewRef.get().showErrorMessage(strReason2);
            viewRef.get().showLocation(null);
            viewRef.get().showStatus(null);
            // A static flag is shared by every AppointmentFormFragment instance, so this reaches
            // form code beyond the one view reference; it is set only while the form is still
            // reachable.
            AppointmentFormFragment.clearInteractionOnLoad = true;
        }
    }

    @Override
    public void showAvailableInteractions(GetAvailableInteractionResponseDao dao) {
        if (viewRef.get() != null) {
            // Several result callbacks call showEmptyState before filling their field; here it
            // precedes the slot list.
            viewRef.get().showEmptyState();
            viewRef.get().showAvailableSlots(dao);
        }
    }

    @Override
    public void showMessage(String strReason) {
        if (viewRef.get() != null) {
            // The message text is not passed on; the form only gets showEmptyState.
            viewRef.get().showEmptyState();
        }
    }

    @Override
    public void loadNextAvailable(Office office, Provider provider) {
        if (viewRef.get() != null) {
            viewRef.get().refreshView();
        }
        // A null office or provider becomes an empty id, so the model is always called; with an
        // office set and no provider it receives (officeId, "").
        String strOfficeId = office != null ? office.getStrOfficeId() : "";
        String strProviderId = provider != null ? provider.getStrEmployeeId() : "";
        appointmentModel.loadAvailableInteractions(strOfficeId, strProviderId, this);
    }

    @Override
    public void handleItem(AppointmentBookingView view) {
        // The only assignment of viewRef; each call replaces the previous form, so one form is
        // served at a time.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void showRequestedAppointment(AppointmentResponseDao.RequestedDataModel requestedDataModel) {
        if (viewRef.get() != null) {
            viewRef.get().showLocation(requestedDataModel.getOfficeId());
            viewRef.get().showStatus(requestedDataModel.getInteractionTypeId());
            // Only a flag of "Y", in any case, takes the next-available branch; any other value,
            // such as "N", fills preferred dates and times instead.
            boolean isNextAvailable = requestedDataModel.getRequestedNextAvailable().equalsIgnoreCase("Y");
            if (isNextAvailable) {
                viewRef.get().resetSelection();
            } else {
                try {
                    // Dates are rewritten from yyyy-MM-dd to day, short month name and four-digit
                    // year; both sit in one try, so if the from date fails the to date is skipped
                    // too, while showNoData and the times below still run.
                    viewRef.get().showReason(DateFormatUtils.reformatDate(requestedDataModel.getPreferredFromDate1(), "yyyy-MM-dd", "dd MMM yyyy"));
                    viewRef.get().showSuccessMessage(DateFormatUtils.reformatDate(requestedDataModel.getPreferredToDate1(), "yyyy-MM-dd", "dd MMM yyyy"));
                } catch (InvalidDateFormatException e) {
                    e.printStackTrace();
                }
                viewRef.get().showNoData();
                // Null or empty times are skipped, leaving those fields untouched; each present
                // time goes in with an empty second argument.
                if (!TextUtils.isEmpty(requestedDataModel.getPreferredFromTime1())) {
                    viewRef.get().showDateAndTime(requestedDataModel.getPreferredFromTime1(), "");
                }
                if (!TextUtils.isEmpty(requestedDataModel.getPreferredToTime1())) {
                    viewRef.get().showConfirmDialog(requestedDataModel.getPreferredToTime1(), "");
                }
            }
            // Note, phone and email are set in both branches.
            viewRef.get().showSpecialty(requestedDataModel.getScheduleNote());
            // Hyphens are stripped, e.g. "12-34-56" becomes "123456"; a null phone becomes an
            // empty string, so showPatientName gets no null from here.
            String strPhone = requestedDataModel.getPhone() != null ? requestedDataModel.getPhone().replaceAll("[-]", "") : "";
            viewRef.get().showPatientName(strPhone);
            viewRef.get().showErrorMessage(requestedDataModel.getEmail());
        }
    }

    @Override
    public void rescheduleAppointment(int date, String strReason2, String strReason1, String strNote, String displayCode) {
        // The model's selectTime receives the day, both strings and the note values in this
        // method's order, with this as listener.
        appointmentModel.selectTime(date, strReason2, strReason1, strNote, displayCode, this);
    }

    @Override
    public void showSuccessMessage(String strReason) {
        if (viewRef.get() != null) {
            viewRef.get().showEmptyState();
            viewRef.get().showDoctorName(strReason);
        }
    }

    @Override
    public void showValidationError(String strReason) {
        if (viewRef.get() != null) {
            viewRef.get().showEmptyState();
            viewRef.get().showNote(strReason);
        }
    }

    @Override
    public void showFutureDate(String strReason) {
        if (viewRef.get() != null) {
            // showNoData comes first instead of showEmptyState, the same lead step used by
            // showStartDate and showEndDate.
            viewRef.get().showNoData();
            viewRef.get().showSuccessMessage(strReason);
        }
    }

    @Override
    public void refreshAppointments() {
        if (viewRef.get() != null)
            viewRef.get().refreshView();
        // Refreshes the form, then asks the model's loadOffices with this as listener.
        appointmentModel.loadOffices(this);
    }

    @Override
    public void showErrorMessage(String strReason) {
        if (viewRef.get() != null) {
            viewRef.get().showEmptyState();
            viewRef.get().showTitle(strReason);
        }
    }

    @Override
    public void showProviders(List<Provider> mProviders) {
        if (viewRef.get() != null) {
            // The form is emptied, navigated back, then given the provider list, in that order.
            viewRef.get().showEmptyState();
            viewRef.get().navigateBack();
            viewRef.get().showProviders(mProviders);
        }
    }

    @Override
    public void showStartTime(String startDate, String startTime) {
        if (viewRef.get() != null)
            viewRef.get().showDateAndTime(startDate, startTime);
    }

    @Override
    public void showStartDate(String strReason) {
        if (viewRef.get() != null) {
            // The same string goes to both showReason and showSuccessMessage, so one start date
            // fills two fields; showEndDate sets only showReason.
            viewRef.get().showNoData();
            viewRef.get().showReason(strReason);
            viewRef.get().showSuccessMessage(strReason);
        }
    }

    @Override
    public void checkAvailability(Office itemOffice, Provider itemProvider, String strReason, String selectedDate, String startTime, String endTime, String confirmCode, String strNote, String strPhone, boolean isAvailable) {
        if (viewRef.get() != null)
            viewRef.get().refreshView();
        // Same refresh-then-delegate as bookAppointment, but through addAppointment with neither
        // slotPosition nor an interaction.
        this.appointmentModel.addAppointment(itemOffice, itemProvider, strReason, selectedDate, startTime, endTime, confirmCode, strNote, strPhone, isAvailable, this);
    }

    @Override
    public void resetForm() {
        if (viewRef.get() != null) {
            viewRef.get().showEmptyState();
            viewRef.get().hideProgress();
        }
    }

    @Override
    public void showEndDate(String strReason) {
        if (viewRef.get() != null) {
            viewRef.get().showNoData();
            viewRef.get().showReason(strReason);
        }
    }

    @Override
    public void showDateTime(int date, Calendar strReason) {
        if (viewRef.get() != null)
            viewRef.get().setSelectedTime(date, strReason);
    }

    @Override
    public void showOffices(List<Office> items) {
        if (viewRef.get() != null) {
            viewRef.get().showEmptyState();
            viewRef.get().showOffices(items);
        }
    }

    @Override
    public void setSubmitEnabled(boolean status) {
        if (viewRef.get() != null)
            viewRef.get().setSubmitEnabled(status);
    }

    @Override
    public void showEndTime(String strReason, String startDate) {
        if (viewRef.get() != null) {
            viewRef.get().showConfirmDialog(strReason, startDate);
        }
    }

    @Override
    public void showNewAppointmentFlow() {
        // Only resets status to null; showLegacyAppointmentFlow calls resetInteraction instead.
        if (viewRef.get() != null)
            viewRef.get().showStatus(null);
    }

    @Override
    public void showLegacyAppointmentFlow() {
        if (viewRef.get() != null)
            viewRef.get().resetInteraction();
    }

    @Override
    public void setTelevisitEnabled(boolean enabled) {
        if (viewRef.get() != null)
            viewRef.get().setTelevisitEnabled(enabled);
    }
}
