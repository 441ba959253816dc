/*
 * Model contract: takes its callback through accept, then loads upcoming shots.
 */
package com.ixmedex.modules.shotschedule.model;

import com.ixmedex.commonutils.parent.ValueConsumer;

public interface UpcomingShotsModel extends ValueConsumer<UpcomingShotsCallback> {
    void loadUpcomingShots();
}
