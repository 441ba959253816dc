/*
 * Creates the past-appointments recycler adapter by reading a layout id and a PastDataModel list
 * from its providers and handing both to AppointmentListModule.createPastAdapter. Every get()
 * reads both providers and builds a new adapter, and a null adapter is rejected with
 * NullPointerException.
 */
package com.ixmedex.modules.appointment.di.module;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.PastDataModel;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PastAdapterFactory implements Factory<BaseRecyclerAdapter> {
    private final AppointmentListModule module;

    private final Provider<Integer> layoutIdProvider;

    private final Provider<ArrayList<PastDataModel>> pastDataProvider;

    public PastAdapterFactory(AppointmentListModule module,
                              Provider<Integer> layoutIdProvider,
                              Provider<ArrayList<PastDataModel>> pastDataProvider) {
        this.module = module;
        this.layoutIdProvider = layoutIdProvider;
        this.pastDataProvider = pastDataProvider;
    }

    public static PastAdapterFactory create(AppointmentListModule module,
                                            Provider<Integer> layoutIdProvider,
                                            Provider<ArrayList<PastDataModel>> pastDataProvider) {
        return new PastAdapterFactory(module, layoutIdProvider, pastDataProvider);
    }

    public static BaseRecyclerAdapter providePastAdapter(
            AppointmentListModule instance, int layoutId,
            ArrayList<PastDataModel> items) {
        return Preconditions.checkNotNullFromProvides(instance.createPastAdapter(layoutId, items));
    }

    @Override
    public BaseRecyclerAdapter get() {
        // The layout id is unboxed to int for providePastAdapter, so a null Integer would throw
        // NullPointerException before the module is reached.
        return providePastAdapter(module, layoutIdProvider.get(), pastDataProvider.get());
    }
}
