/*
 * Declares the presenter contract for the check-in screen, bound to a CheckInView through
 * ItemHandler. It covers tab switching, showing and updating a recommended appointment's status,
 * submitting vitals, back navigation, refresh and opening a titled URL.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.mvp.view.CheckInView;

import java.util.HashMap;

public interface VisitActionsPresenter extends ItemHandler<CheckInView> {
    void showTab(int index);

    void showApptStatus(int status, RecommendedAppt recommendedAppt, String notes);

    /**
     * Takes the same status, appointment and notes as showApptStatus, plus a cancelReason.
     */
    void updateApptStatus(int status, RecommendedAppt recommendedAppt, String notes, String cancelReason);

    void submitVitals(double amount, HashMap<String, Object> values, String pharmacyId);

    void onBackPressed();

    void refresh();

    void openUrl(String url, String title);
}
