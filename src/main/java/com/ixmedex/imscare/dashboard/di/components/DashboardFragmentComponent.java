package com.ixmedex.imscare.dashboard.di.components;

import com.ixmedex.imscare.dashboard.fragment.DashboardFragment;

/**
 * Implemented by DaggerDashboardFragmentComponent, obtained from its builder.
 */
public interface DashboardFragmentComponent {
    void inject(DashboardFragment dashboardFragment);  // Dagger will inject the objects in DashboardFragment which are @Inject annotated.

}
