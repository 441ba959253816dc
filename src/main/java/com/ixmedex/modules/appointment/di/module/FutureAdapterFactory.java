/*
 * Creates the future-appointments recycler adapter by reading a layout id and a FutureDataModel
 * list from its providers and handing both to AppointmentListModule.createFutureAdapter. Every
 * get() reads both providers and builds a new adapter, and a null adapter is rejected with
 * NullPointerException.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FutureAdapterFactory implements Factory<BaseRecyclerAdapter> {
    private final AppointmentListModule module;

    private final Provider<Integer> layoutIdProvider;

    private final Provider<ArrayList<FutureDataModel>> futureDataProvider;

    public FutureAdapterFactory(AppointmentListModule module,
                                Provider<Integer> layoutIdProvider,
                                Provider<ArrayList<FutureDataModel>> futureDataProvider) {
        this.module = module;
        this.layoutIdProvider = layoutIdProvider;
        this.futureDataProvider = futureDataProvider;
    }

    public static FutureAdapterFactory create(AppointmentListModule module,
                                              Provider<Integer> layoutIdProvider,
                                              Provider<ArrayList<FutureDataModel>> futureDataProvider) {
        return new FutureAdapterFactory(module, layoutIdProvider, futureDataProvider);
    }

    public static BaseRecyclerAdapter provideFutureAdapter(
            AppointmentListModule instance, int layoutId,
            ArrayList<FutureDataModel> items) {
        return Preconditions.checkNotNullFromProvides(instance.createFutureAdapter(layoutId, items));
    }

    @Override
    public BaseRecyclerAdapter get() {
        // The layout id is unboxed to int for provideFutureAdapter, so a null Integer would throw
        // NullPointerException before the module is called.
        return provideFutureAdapter(module, layoutIdProvider.get(), futureDataProvider.get());
    }
}
