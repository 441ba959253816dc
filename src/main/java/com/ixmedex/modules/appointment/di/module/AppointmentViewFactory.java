/*
 * Exposes the module's view as the AppointmentHomeView binding: get() returns module.getView()
 * after a null check, with no providers involved.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.view.AppointmentHomeView;

public final class AppointmentViewFactory implements dagger.internal.Factory<AppointmentHomeView> {
    private final AppointmentFragmentModule module;

    public AppointmentViewFactory(AppointmentFragmentModule module) {
        this.module = module;
    }

    public static AppointmentViewFactory create(AppointmentFragmentModule module) {
        return new AppointmentViewFactory(module);
    }

    public static AppointmentHomeView proxyProvideView(AppointmentFragmentModule module) {
        // A null from getView makes checkNotNullFromProvides throw rather than letting null be
        // injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getView());
    }

    @Override
    public AppointmentHomeView get() {
        return proxyProvideView(module);
    }
}
