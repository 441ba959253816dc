/*
 * Callbacks through which the check-in presenter reports results: appointment list states for
 * refresh and load-more, location prompts, walk-in and check-in results or errors, the warning
 * prompt, and forms to sign.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.datamodels.dao.CheckInPatientResponseDao;
import com.ixmedex.modules.todaysvisit.datamodels.dao.WalkInPatientResponseDao;

import java.util.HashMap;
import java.util.List;

public interface CheckInView extends LoadingView {
    void showRefreshError(String message);
    void appendAppointments(List<RecommendedAppt> recommendedAppts);
    void showNoMoreAppointments(String message);
    void showLoadMoreError(String message);
    void showNoAppointments(String message);
    void showAppointments(List<RecommendedAppt> recommendedAppts);
    void showLocationRequired(double accuracy, HashMap<String, Object> call);
    void showOutOfRange(double accuracy, String errormsg);
    void showLocationDisabled();
    void showWalkInResult(WalkInPatientResponseDao responseDao, String message);
    void showWalkInError(String errormsg);
    void showCheckInError(String errormsg);
    void showCheckInResult(CheckInPatientResponseDao checkInPatientResponseDao, String message);
    /**
     * Receives the original request arguments so that a confirmed warning can be sent again with
     * the same appointment and check-in type.
     */
    void showWarningPrompt(int requestFrom, RecommendedAppt selectedAppointment, String message, String checkinType);
    /**
     * Called instead of showCheckInResult when the check-in response holds a non-empty form list.
     */
    void showFormsToSign(RecommendedAppt selectedAppointment, CheckInPatientResponseDao checkInPatientResponseDao, String message);
}
