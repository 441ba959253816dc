/*
 * Callback contract through which the upcoming shots model reports a loaded list, an empty result
 * or an error message.
 */
package com.ixmedex.modules.shotschedule.model;

import com.ixmedex.commonutils.parent.LoadingView;
import com.ixmedex.modules.shotschedule.datamodel.DmUpcomingShots;

import java.util.ArrayList;

public interface UpcomingShotsCallback extends LoadingView {
    void onLoaded(ArrayList<DmUpcomingShots> shotsList);
    void onEmpty();
    void onError(String message);
}
