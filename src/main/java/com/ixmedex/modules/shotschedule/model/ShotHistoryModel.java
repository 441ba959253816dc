/*
 * Model contract: takes its callback through accept, then loads shot history.
 */
package com.ixmedex.modules.shotschedule.model;

import com.ixmedex.commonutils.parent.ValueConsumer;

public interface ShotHistoryModel extends ValueConsumer<ShotHistoryCallback> {
    void loadShotHistory();
}
