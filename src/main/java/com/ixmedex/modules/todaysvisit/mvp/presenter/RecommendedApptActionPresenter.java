/*
 * Declares a presenter contract, bound to a FormListView through ItemHandler, that acts on a
 * recommended appointment with a transport-confirmation flag.
 */
package com.ixmedex.modules.todaysvisit.mvp.presenter;

import com.ixmedex.commonutils.parent.ItemHandler;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;
import com.ixmedex.modules.todaysvisit.mvp.view.FormListView;

public interface RecommendedApptActionPresenter extends ItemHandler<FormListView> {
    void handleApptAction(RecommendedAppt recommendedAppt, Boolean confirmTransport);
}
