/*
 * Declares the callbacks a booking screen implements so that calling code can fill in the form and
 * its detail fields, list offices, providers and available slots, toggle progress and the submit
 * button, and report success, errors or empty results. Every member is abstract, so the
 * implementing screen decides how each one is rendered.
 */
package com.ixmedex.modules.appointment.view;

import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.appointment.datamodels.Provider;
import com.ixmedex.modules.appointment.datamodels.dao.GetAvailableInteractionResponseDao;

import java.util.Calendar;
import java.util.List;

public interface AppointmentBookingView {
    void clearForm();

    void hideProgress();

    void navigateBack();

    void refreshView();

    void resetSelection();

    void setSelectedDate(int i, Calendar calendar);

    void setSelectedTime(int i, Calendar calendar);

    void setSubmitEnabled(boolean enabled);

    /**
     * Receives the whole available-interaction response, so the implementing screen picks the
     * slots out of it itself.
     */
    void showAvailableSlots(GetAvailableInteractionResponseDao response);

    void showConfirmDialog(String title, String message);

    void showDateAndTime(String date, String time);

    void showDoctorName(String doctorName);

    void showEmptyState();

    void showErrorMessage(String message);

    void showLocation(String location);

    void showNote(String note);

    void showNoData();

    void showOffices(List<Office> offices);

    void showPatientName(String patientName);

    void showProgress();

    void showProviders(List<Provider> providers);

    void showReason(String reason);

    void showSpecialty(String specialty);

    void showStatus(String status);

    void showSuccessMessage(String message);

    void showTitle(String title);

    void resetInteraction();

    /**
     * Shows the televisit switch when the clinic offers televisits, and hides it otherwise.
     */
    void setTelevisitEnabled(boolean enabled);
}
