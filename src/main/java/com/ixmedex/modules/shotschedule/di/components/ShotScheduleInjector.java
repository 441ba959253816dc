/*
 * Single entry point through which a built shot-history graph fills a ShotHistoryFragment.
 */
package com.ixmedex.modules.shotschedule.di.components;

import com.ixmedex.modules.shotschedule.fragments.ShotHistoryFragment;

public interface ShotScheduleInjector {
    void inject(ShotHistoryFragment shotHistoryFragment);
}
