/*
 * Presenter contract: receives its view through handleItem and starts loading shot history.
 */
package com.ixmedex.modules.shotschedule.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.shotschedule.view.ShotHistoryView;

public interface ShotHistoryPresenter extends ItemHandler<ShotHistoryView> {
    void loadShotHistory();
}
