/*
 * Screen contract for DashboardPresenterImpl's callbacks, which reach these methods only while the
 * weakly held view is still alive. Notification display methods come from NotificationCallbacks.
 */
package com.ixmedex.imscare.dashboard.view;

import com.ixmedex.modules.appointment.datamodels.Office;
import com.ixmedex.modules.callbacks.NotificationCallbacks;

import java.util.List;

public interface DashboardView extends NotificationCallbacks {

    void showProgress();

    void hideProgress();

    void showErrorMessage(String strMessage);

    void showEmptyState();

    void showMessage(String strMessage);

    void navigateBack();

    void showAlert(String strMessage, String strTitle);

    void refreshList2();

    /**
     * DashboardPresenterImpl passes 2 or 3 as nType.
     */
    void showSnackbar(String strMessage, int nType);

    void showTodaysVisits();

    void showTitle(String strMessage);

    void showOffices(List<Office> officeList);

}
