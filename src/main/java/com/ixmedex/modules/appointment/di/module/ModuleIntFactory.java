/*
 * Binds an Integer read from AppointmentFragmentModule.layoutId(), asking the module again on
 * every get().
 */
package com.ixmedex.modules.appointment.di.module;

public final class ModuleIntFactory implements dagger.internal.Factory<Integer> {
    private final AppointmentFragmentModule module;

    public ModuleIntFactory(AppointmentFragmentModule module) {
        this.module = module;
    }

    public static ModuleIntFactory create(AppointmentFragmentModule module) {
        return new ModuleIntFactory(module);
    }

    public static int proxyProvideCount(AppointmentFragmentModule module) {
        // The int is returned unchanged and get() boxes it; no null check is needed because a
        // primitive cannot be null.
        return module.layoutId();
    }

    @Override
    public Integer get() {
        return proxyProvideCount(module);
    }
}
