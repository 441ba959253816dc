/*
 * Supplies the past-appointments list by calling AppointmentListModule.newPastList() on every
 * get(), so a caller that does not memoize gets a fresh empty list each time.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.PastDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PastListFactory implements Factory<ArrayList<PastDataModel>> {
    private final AppointmentListModule module;

    public PastListFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static PastListFactory create(AppointmentListModule module) {
        return new PastListFactory(module);
    }

    public static ArrayList<PastDataModel> providePastList(
            AppointmentListModule instance) {
        // The check only fires if the module returns null, and newPastList always returns a new
        // ArrayList.
        return Preconditions.checkNotNullFromProvides(instance.newPastList());
    }

    @Override
    public ArrayList<PastDataModel> get() {
        return providePastList(module);
    }
}
