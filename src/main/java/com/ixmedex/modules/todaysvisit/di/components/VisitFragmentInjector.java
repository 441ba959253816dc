/*
 * Injection entry point for TodaysVisitFormsFragment, returned by VisitFragmentComponent's
 * builder.
 */
package com.ixmedex.modules.todaysvisit.di.components;

import com.ixmedex.modules.todaysvisit.fragments.TodaysVisitFormsFragment;

public interface VisitFragmentInjector {

    void inject(TodaysVisitFormsFragment fragment);
}
