/*
 * Supplies the requested-appointments list by calling AppointmentListModule.newRequestedList() on
 * every get(), so a caller that does not memoize gets a fresh empty list each time.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.RequestedDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestedListFactory implements Factory<ArrayList<RequestedDataModel>> {
    private final AppointmentListModule module;

    public RequestedListFactory(AppointmentListModule module) {
        this.module = module;
    }

    public static RequestedListFactory create(AppointmentListModule module) {
        return new RequestedListFactory(module);
    }

    public static ArrayList<RequestedDataModel> provideRequestedList(
            AppointmentListModule instance) {
        // The check only fires if the module returns null, and newRequestedList always returns a
        // new ArrayList.
        return Preconditions.checkNotNullFromProvides(instance.newRequestedList());
    }

    @Override
    public ArrayList<RequestedDataModel> get() {
        return provideRequestedList(module);
    }
}
