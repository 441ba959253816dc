/*
 * Declares a single request for the forms of an appointment, answered through the FormListView
 * given to accept.
 */
package com.ixmedex.modules.todaysvisit.mvp.model;

import com.ixmedex.commonutils.parent.ValueConsumer;
import com.ixmedex.modules.todaysvisit.datamodels.RecommendedAppt;

public interface ScheduleFormModel extends ValueConsumer<FormListView> {
    void requestFormList(RecommendedAppt recommendedAppt, Boolean is_meeting);
}
