/*
 * Single entry point through which a built upcoming-shots graph fills an UpcomingShotsFragment.
 */
package com.ixmedex.modules.shotschedule.di.components;

import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragment;

public interface ShotScheduleListInjector {
    void inject(UpcomingShotsFragment upcomingShotsFragment);
}
