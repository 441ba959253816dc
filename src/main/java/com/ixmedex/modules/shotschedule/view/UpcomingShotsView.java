/*
 * Screen contract for upcoming shots: shows a list, an empty state, an error message or a loading
 * state, on top of ScreenActions.
 */
package com.ixmedex.modules.shotschedule.view;

import com.ixmedex.commonutils.parent.ScreenActions;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;

import java.util.ArrayList;

public interface UpcomingShotsView extends ScreenActions {
   void showUpcomingShots(ArrayList<DmUpcomingShots> shotList);
   void showEmpty();
   void showError(String message);
   void showLoading();
}
