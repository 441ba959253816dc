package com.ixmedex.modules.todaysvisit.mvp.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import java.util.HashMap;
import java.util.List;

/**
 * Screen contract for the check-in flow: patient and date headers, appointment lists, check-in and
 * walk-in results, payment amounts, and empty or error states.
 */
public interface CheckInView extends ScreenActions {

    public void showTitle(String msg);

    public void showPatientName(String name);

    public void showDate(String date);

    public void showRefresh();

    public void showCheckInAppointment(RecommendedAppt appt, CheckInPatientResponseDao resp, String res);

    /** A next page could not be loaded; the list stays as it is. */
    public void showLoadMoreError(String message);

    /** Shows the progress dialog while a check-in or walk-in request runs. */
    public void showLoader();

    public void hideLoader();

    /** Shows the spinner under the list while the next page loads. */
    public void showLoadMoreProgress();

    public void showCheckInPatient(CheckInPatientResponseDao checkinPatientResponseDao, String status);

    public void showWalkInPatient(WalkInPatientResponseDao response, String status);

    public void showStatus(String msg);

    public void showAmount(double exp, String msg);

    public void showNoPatients();

    public void showAppointmentList(List<RecommendedAppt> appts);

    public void showPaymentDetails(double amount, HashMap<String, Object> dao);

    public void showRecommendedAppts(List<RecommendedAppt> list);

    /**
     * The meaning of the int argument is set by the implementing screen and callers.
     */
    public void showApptAction(int i, RecommendedAppt item, String id, String title);

    public void showEmptyList();

    public void showError(String message);

    public void hideLoading();
}
