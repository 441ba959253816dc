/*
 * Injection entry point for VisitState, returned by ScheduleFragmentComponent's builder.
 */
package com.ixmedex.modules.todaysvisit.di.components;

import com.ixmedex.modules.todaysvisit.fragments.VisitState;

public interface ScheduleFragmentInjector {

    void inject(VisitState fragment);
}
