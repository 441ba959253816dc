/*
 * Screen contract for shot history: shows a list, an empty state, an error message or a loading
 * state, on top of ScreenActions.
 */
package com.ixmedex.modules.shotschedule.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.shotschedule.datamodel.DmShotHistory;

import java.util.ArrayList;

public interface ShotHistoryView extends ScreenActions {
   void showShotHistory(ArrayList<DmShotHistory> shotHistoryList);
   void showEmpty();
   void showError(String message);
   void showLoading();
}
