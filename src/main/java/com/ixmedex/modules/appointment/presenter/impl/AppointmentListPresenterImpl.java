/*
 * Links the appointment home screen and AppointmentListModel in both directions. Load requests
 * pass to the model with this object as the AppointmentTabsView callback, and each callback
 * forwards to the view, sometimes under a differently named method, e.g. clearAppointments
 * dismisses a dialog and showTabs shows loading. No state is kept beyond the two references set in
 * the constructor, and the view is held by a strong reference, so it stays reachable as long as
 * the presenter is.
 */
package com.ixmedex.modules.appointment.presenter.impl;

import androidx.fragment.app.Fragment;

import com.ixmedex.modules.appointment.model.impl.AppointmentListModel;
import com.ixmedex.modules.appointment.model.AppointmentTabsView;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.view.AppointmentHomeView;

import java.util.ArrayList;
import java.util.List;

public class AppointmentListPresenterImpl implements com.ixmedex.modules.appointment.presenter.AppointmentListPresenter, AppointmentTabsView {
    private AppointmentListModel listModel;
    private AppointmentHomeView view;

    public AppointmentListPresenterImpl(AppointmentHomeView view, AppointmentListModel listModel) {
        this.listModel = listModel;
        this.view = view;
    }

    @Override
    public void showTabs() {
        view.showLoading();
    }

    @Override
    public void showError(String strCode) {
        view.refreshTabs();
        view.showMessage(strCode);
    }

    @Override
    public void showDialog(String strKey, String requestedNextAvailable) {
        view.showDialog(strKey, requestedNextAvailable);
    }

    @Override
    public void loadAppointmentDetail(String strFutureUrl, String strPreviousUrl, String strRequestedUrl, int position) {
        // The model receives this object as its callback, so the detail result comes back through
        // the AppointmentTabsView methods of this class.
        this.listModel.loadAppointments(strFutureUrl, strPreviousUrl, strRequestedUrl, position, this);
    }

    @Override
    public void setTabPages(ArrayList<Fragment> fragments, ArrayList<String> mTabTitles) {
        view.setupTabs(fragments, mTabTitles);
    }

    @Override
    public void loadAppointmentsByProvider(int startRow) {
        // The view's current appointments are cleared before the model is asked for the page
        // starting at startRow.
        view.clearAppointments();
        this.listModel.loadPage(startRow, this);
    }

    @Override
    public void showAppointments(List<AppointmentResponseDao.FutureDataModel> omAppointmentHistoryList, List<AppointmentResponseDao.PastDataModel> dmPastAppointments, List<AppointmentResponseDao.RequestedDataModel> dmRequestedAppointments, String message, String strCode, String strFilterIdentifier, String strFilterValue) {
        // The view takes message and code after the filter pair, the reverse of the order received
        // here; refreshTabs runs after the lists are handed over so the tabs redraw against them.
        view.showAppointmentLists(omAppointmentHistoryList, dmPastAppointments, dmRequestedAppointments, strFilterIdentifier, strFilterValue, message, strCode);
        view.refreshTabs();
    }

    @Override
    public void loadAppointments(List<AppointmentResponseDao.FutureDataModel> omAppointmentHistoryList, List<AppointmentResponseDao.PastDataModel> dmPastAppointments, List<AppointmentResponseDao.RequestedDataModel> dmRequestedAppointments, String strFilterIdentifier, String strFilterValue, String strPosition, String startDate, String endDate, boolean isTwoColumnLayout) {
        // Lists go back through the model rather than straight to the view, and any result returns
        // via this object's callbacks.
        listModel.showAppointmentLists(omAppointmentHistoryList, dmPastAppointments, dmRequestedAppointments, strFilterIdentifier, strFilterValue, strPosition, startDate, endDate, this, isTwoColumnLayout);
    }

    @Override
    public void clearAppointments() {
        view.dismissDialog();
    }

    @Override
    public void showCancelMessage(String strMessage) {
        view.showSnackbar(strMessage);
    }

    @Override
    public void showEmptyState(String selectedDate) {
        view.showAlert(selectedDate);
    }
}
