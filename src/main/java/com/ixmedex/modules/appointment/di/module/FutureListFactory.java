/*
 * Supplies the future-appointments list by calling AppointmentListModule.newFutureList() on every
 * get(), so a caller that does not memoize gets a fresh empty list each time.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FutureListFactory implements Factory<ArrayList<FutureDataModel>> {
    private final AppointmentListModule module;

    public FutureListFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static FutureListFactory create(AppointmentListModule module) {
        return new FutureListFactory(module);
    }

    public static ArrayList<FutureDataModel> provideFutureList(
            AppointmentListModule instance) {
        // The null check only fires if the module returns null, and newFutureList always returns a
        // new ArrayList.
        return Preconditions.checkNotNullFromProvides(instance.newFutureList());
    }

    @Override
    public ArrayList<FutureDataModel> get() {
        return provideFutureList(module);
    }
}
