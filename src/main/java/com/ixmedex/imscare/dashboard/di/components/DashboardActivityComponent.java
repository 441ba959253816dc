package com.ixmedex.imscare.dashboard.di.components;

import com.ixmedex.imscare.dashboard.DashboardActivity;

/**
 * Implemented by DaggerDashboardActivityComponent, obtained from its builder.
 */
public interface DashboardActivityComponent {

    void inject(DashboardActivity dashboardActivity);  // Dagger will inject the objects in DashboardActivity which are @Inject annotated.
}
