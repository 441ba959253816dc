/*
 * Injection entry point for TodaysVisitFragment, returned by HistoryFragmentComponent's builder.
 */
package com.ixmedex.modules.todaysvisit.di.components;

import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFragment;

public interface HistoryFragmentInjector {

    void inject(TodaysVisitFragment fragment);
}
