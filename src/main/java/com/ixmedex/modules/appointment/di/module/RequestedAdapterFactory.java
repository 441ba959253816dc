/*
 * Creates the requested-appointments recycler adapter by reading a layout id and a
 * RequestedDataModel list from its providers and handing both to
 * AppointmentListModule.createRequestedAdapter. Every get() reads both providers and builds a new
 * adapter, and a null adapter is rejected with NullPointerException.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.RequestedDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestedAdapterFactory implements Factory<BaseRecyclerAdapter> {
    private final AppointmentListModule module;

    private final Provider<Integer> layoutIdProvider;

    private final Provider<ArrayList<RequestedDataModel>> requestedDataProvider;

    public RequestedAdapterFactory(AppointmentListModule module,
                                   Provider<Integer> layoutIdProvider,
                                   Provider<ArrayList<RequestedDataModel>> requestedDataProvider) {
        this.module = module;
        this.layoutIdProvider = layoutIdProvider;
        this.requestedDataProvider = requestedDataProvider;
    }

    public static RequestedAdapterFactory create(AppointmentListModule module,
                                                 Provider<Integer> layoutIdProvider,
                                                 Provider<ArrayList<RequestedDataModel>> requestedDataProvider) {
        return new RequestedAdapterFactory(module, layoutIdProvider, requestedDataProvider);
    }

    public static BaseRecyclerAdapter provideRequestedAdapter(
            AppointmentListModule instance, int layoutId,
            ArrayList<RequestedDataModel> items) {
        return Preconditions.checkNotNullFromProvides(instance.createRequestedAdapter(layoutId, items));
    }

    @Override
    public BaseRecyclerAdapter get() {
        // The layout id is unboxed to int for provideRequestedAdapter, so a null Integer would
        // throw NullPointerException before the module is reached.
        return provideRequestedAdapter(module, layoutIdProvider.get(), requestedDataProvider.get());
    }
}
