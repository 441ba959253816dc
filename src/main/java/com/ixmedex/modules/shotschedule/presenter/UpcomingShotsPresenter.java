/*
 * Presenter contract: receives its view through handleItem and starts loading the upcoming shots.
 */
package com.ixmedex.modules.shotschedule.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.shotschedule.view.UpcomingShotsView;

public interface UpcomingShotsPresenter extends ItemHandler<UpcomingShotsView> {
    void loadUpcomingShots();
}
