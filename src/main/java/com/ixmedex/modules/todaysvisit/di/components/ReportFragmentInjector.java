/*
 * Injection entry point for TodaysVisitFragment2, returned by ReportFragmentComponent's builder.
 */
package com.ixmedex.modules.todaysvisit.di.components;

import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment2;

public interface ReportFragmentInjector {

    void inject(TodaysVisitFragment2 fragment);
}
