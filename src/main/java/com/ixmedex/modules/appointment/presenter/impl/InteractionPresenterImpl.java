/*
 * Connects an interaction list screen to AppointmentListLoader. Each InteractionPresenter call
 * goes to a loader method with this object as callback, and each callback forwards the loader's
 * result to the screen. The class implements the model package's AppointmentListView while its
 * field is the view package's type of the same name, so check imports when editing. Names on the
 * two sides often differ, e.g. searchInteractions calls cancelRequestedAppointment, so follow the
 * bodies rather than the names.
 */
package com.ixmedex.modules.appointment.presenter.impl;

import com.ixmedex.modules.appointment.model.AppointmentListLoader;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.presenter.InteractionPresenter;
import com.ixmedex.modules.appointment.view.AppointmentListView;

import java.util.List;

public class InteractionPresenterImpl implements InteractionPresenter, com.ixmedex.modules.appointment.model.AppointmentListView {

    /**
     * Receives forwarded results; held strongly and set only in the constructor.
     */
    private AppointmentListView view;
    private AppointmentListLoader loader;

    public InteractionPresenterImpl(AppointmentListView view, AppointmentListLoader appointmentListLoader) {
        this.view = view;
        this.loader = appointmentListLoader;
    }

    @Override
    public void showPastAppointments(List<AppointmentResponseDao.PastDataModel> dmPastAppointments) {
        view.showPastAppointments(dmPastAppointments);
    }

    @Override
    public void showFutureAppointments(List<AppointmentResponseDao.FutureDataModel> futureDataModels) {
        view.showFutureAppointments(futureDataModels);
    }

    @Override
    public void searchInteractions(String strSearch) {
        // The search text becomes the argument of the loader's cancelRequestedAppointment.
        this.loader.cancelRequestedAppointment(strSearch, this);
    }

    @Override
    public void showRequestedAppointments(List<AppointmentResponseDao.RequestedDataModel> requestedDataModels) {
        view.showRequestedAppointments(requestedDataModels);
    }

    @Override
    public void showError(String strMessage) {
        view.showMessage(strMessage);
    }

    @Override
    public void updateInteractionStatus(int interactionId, boolean isPatient, int position) {
        // The int id, flag and position pass unchanged to fetchAppointmentPage.
        loader.fetchAppointmentPage(interactionId, isPatient, position, this);
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void saveInteraction(String strPreviousUrl, String strRequestedUrl) {
        // Both URLs go to fetchAppointments in the order received.
        loader.fetchAppointments(strPreviousUrl, strRequestedUrl, this);
    }

    @Override
    public void showInfo(String requestedNextAvailable) {
        view.showInfo(requestedNextAvailable);
    }

    @Override
    public void appendFutureAppointments(List<AppointmentResponseDao.FutureDataModel> omAppointmentHistoryList) {
        // Appended lists go to the view's update methods rather than the show methods used for the
        // initial future and past lists.
        view.updateFutureAppointments(omAppointmentHistoryList);
    }

    @Override
    public void appendPastAppointments(List<AppointmentResponseDao.PastDataModel> dmPastAppointments) {
        view.updatePastAppointments(dmPastAppointments);
    }

    @Override
    public void showCancelResult(String strCancellationId) {
        view.showWarning(strCancellationId);
    }

    @Override
    public void hideProgress() {
        view.showNoAppointments();
    }

    @Override
    public void deleteInteraction(String strInteractionID) {
        // Deletion is routed to the loader's cancelFutureAppointment with the id unchanged.
        loader.cancelFutureAppointment(strInteractionID, this);
    }

    @Override
    public void showProgress() {
        view.hideLoadingIndicator();
    }
}
