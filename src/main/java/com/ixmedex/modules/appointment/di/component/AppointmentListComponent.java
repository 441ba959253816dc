/*
 * Wires an AppointmentListFragment. The Builder requires an AppointmentListModule and an
 * AppComponent, and build creates AppointmentListComponentImpl, whose initialize sets up memoized
 * providers from module factories for three appointment lists (past, future, requested), layout
 * ids, the view, the context, the loader model, the presenter and three adapters. Retrofit, the
 * network client and DeviceInfo are instead fetched from the AppComponent on each request. inject
 * copies one value from each of these providers, plus the app info theme, into the fragment.
 */
package com.ixmedex.modules.appointment.di.component;

import android.content.Context;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.appointment.di.module.AppointmentListModule;
import com.ixmedex.modules.appointment.di.module.FutureAdapterFactory;
import com.ixmedex.modules.appointment.di.module.FutureLayoutIdFactory;
import com.ixmedex.modules.appointment.di.module.FutureListFactory;
import com.ixmedex.modules.appointment.di.module.ListContextFactory;
import com.ixmedex.modules.appointment.di.module.ListLayoutIdFactory;
import com.ixmedex.modules.appointment.di.module.ListModelFactory;
import com.ixmedex.modules.appointment.di.module.ListPresenterFactory;
import com.ixmedex.modules.appointment.di.module.ListViewFactory;
import com.ixmedex.modules.appointment.di.module.PastAdapterFactory;
import com.ixmedex.modules.appointment.di.module.PastLayoutIdFactory;
import com.ixmedex.modules.appointment.di.module.PastListFactory;
import com.ixmedex.modules.appointment.di.module.RequestedAdapterFactory;
import com.ixmedex.modules.appointment.di.module.RequestedLayoutIdFactory;
import com.ixmedex.modules.appointment.di.module.RequestedListFactory;
import com.ixmedex.modules.appointment.fragments.AppointmentListFragment;
import com.ixmedex.modules.appointment.fragments.AppointmentListFragment_MembersInjector;
import com.ixmedex.modules.appointment.model.AppointmentListLoader;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;
import com.ixmedex.modules.appointment.presenter.InteractionPresenter;
import com.ixmedex.modules.appointment.view.AppointmentListView;
import com.ixmedex.modules.dagger.components.AppComponent;

import java.util.ArrayList;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component class which manages dependency flow.
 * <p>
 * This is responsible for clubbing module with application level
 * components.
 */
public final class AppointmentListComponent {
  /**
   * Each call returns a fresh builder with no module or component set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppointmentListModule appointmentListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appointmentListModule(AppointmentListModule appointmentListModule) {
      // Rejects null right away, so a null module fails at this call and not later in build.
      this.appointmentListModule = dagger.internal.Preconditions.checkNotNull(appointmentListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build throws if either dependency was never supplied, and each call creates a separate impl
     * with its own cached instances.
     */
    public AppointmentListFragmentInjector build() {
      dagger.internal.Preconditions.checkBuilderRequirement(appointmentListModule, AppointmentListModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppointmentListComponentImpl(appointmentListModule, appComponent);
    }
  }

  private static final class AppointmentListComponentImpl implements AppointmentListFragmentInjector {
    private final AppointmentListComponentImpl appointmentListComponentImpl = this;

    /**
     * One memoized list provider per appointment group; the fragment's items and the matching
     * adapter factory draw on the same provider, so within a component both see the same cached
     * ArrayList.
     */
    private Provider<ArrayList<AppointmentResponseDao.PastDataModel>> pastListProvider;

    private Provider<ArrayList<AppointmentResponseDao.FutureDataModel>> futureListProvider;

    private Provider<ArrayList<AppointmentResponseDao.RequestedDataModel>> requestedListProvider;

    /**
     * Delivered to the fragment through setPageIndex, not through a setter named for a layout.
     */
    private Provider<Integer> listLayoutIdProvider;

    private Provider<AppointmentListView> listViewProvider;

    private Provider<Context> listContextProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<DeviceInfo> utilsProvider;

    /**
     * The loader model, built once from the context, Retrofit, the network client and DeviceInfo.
     */
    private Provider<AppointmentListLoader> listModelProvider;

    private Provider<InteractionPresenter> listPresenterProvider;

    private Provider<Integer> pastLayoutIdProvider;

    private Provider<BaseRecyclerAdapter> pastAdapterProvider;

    private Provider<Integer> futureLayoutIdProvider;

    private Provider<BaseRecyclerAdapter> futureAdapterProvider;

    private Provider<Integer> requestedLayoutIdProvider;

    private Provider<BaseRecyclerAdapter> requestedAdapterProvider;

    /**
     * Used only at injection time, to fetch the app info for the theme.
     */
    private final AppComponent appComponent;

    private AppointmentListComponentImpl(AppointmentListModule appointmentListModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Runs in the constructor so no provider field is unassigned when inject is first called.
      initialize(appointmentListModuleParam, appComponentParam);
    }

    /**
     * Holds nothing: each get calls appComponent.getRetrofitThird().
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Each get calls appComponent.getNetworkClient().
     */
    private static final class NetworkClientProvider implements Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }

    /**
     * Each get calls appComponent.getPreferences(); the field name differs from the DeviceInfo type it
     * supplies.
     */
    private static final class UtilsProvider implements Provider<DeviceInfo> {
      private final AppComponent appComponent;

      UtilsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfo get() {
        // Throws if the app component returns null DeviceInfo rather than handing null to the
        // model factory.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
      }
    }

    /**
     * Order follows dependencies: the lists come before their adapters, the context, Retrofit,
     * network and DeviceInfo providers before the model, the view and model before the presenter,
     * and each layout id before its adapter. Factories receive the provider fields themselves, so
     * assigning one after its user would hand that factory null.
     */
    private void initialize(final AppointmentListModule appointmentListModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck makes the first get build the list and every later get in this component
      // return that same ArrayList.
      this.pastListProvider = dagger.internal.DoubleCheck.provider(PastListFactory.create(appointmentListModuleParam));
      this.futureListProvider = dagger.internal.DoubleCheck.provider(FutureListFactory.create(appointmentListModuleParam));
      this.requestedListProvider = dagger.internal.DoubleCheck.provider(RequestedListFactory.create(appointmentListModuleParam));
      this.listLayoutIdProvider = dagger.internal.DoubleCheck.provider(ListLayoutIdFactory.create(appointmentListModuleParam));
      this.listViewProvider = dagger.internal.DoubleCheck.provider(ListViewFactory.create(appointmentListModuleParam));
      this.listContextProvider = dagger.internal.DoubleCheck.provider(ListContextFactory.create(appointmentListModuleParam));
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      this.networkClientProvider = new NetworkClientProvider(appComponentParam);
      this.utilsProvider = new UtilsProvider(appComponentParam);
      // The context provider is memoized, but the Retrofit, network and DeviceInfo providers query
      // the app component each time they are asked.
      this.listModelProvider = dagger.internal.DoubleCheck.provider(ListModelFactory.create(appointmentListModuleParam, listContextProvider, retrofitProvider, networkClientProvider, utilsProvider));
      // The presenter receives the memoized view and model, so each fragment injected by this
      // component shares one presenter.
      this.listPresenterProvider = dagger.internal.DoubleCheck.provider(ListPresenterFactory.create(appointmentListModuleParam, listViewProvider, listModelProvider));
      this.pastLayoutIdProvider = dagger.internal.DoubleCheck.provider(PastLayoutIdFactory.create(appointmentListModuleParam));
      // Each adapter is built from its own layout id and its matching list provider; the three
      // adapter chains follow this same pattern.
      this.pastAdapterProvider = dagger.internal.DoubleCheck.provider(PastAdapterFactory.create(appointmentListModuleParam, pastLayoutIdProvider, pastListProvider));
      this.futureLayoutIdProvider = dagger.internal.DoubleCheck.provider(FutureLayoutIdFactory.create(appointmentListModuleParam));
      this.futureAdapterProvider = dagger.internal.DoubleCheck.provider(FutureAdapterFactory.create(appointmentListModuleParam, futureLayoutIdProvider, futureListProvider));
      this.requestedLayoutIdProvider = dagger.internal.DoubleCheck.provider(RequestedLayoutIdFactory.create(appointmentListModuleParam));
      this.requestedAdapterProvider = dagger.internal.DoubleCheck.provider(RequestedAdapterFactory.create(appointmentListModuleParam, requestedLayoutIdProvider, requestedListProvider));
    }

    /**
     * Hands each provider's cached value to the fragment through
     * AppointmentListFragment_MembersInjector; only the theme is looked up fresh on each call.
     */
    private AppointmentListFragment injectAppointmentListFragment(
        AppointmentListFragment instance) {
      // The three item lists are the cached instances, so injecting a second fragment from the
      // same component gives it the same lists.
      AppointmentListFragment_MembersInjector.setPastItems(instance, pastListProvider.get());
      AppointmentListFragment_MembersInjector.setFutureItems(instance, futureListProvider.get());
      AppointmentListFragment_MembersInjector.setRequestedItems(instance, requestedListProvider.get());
      AppointmentListFragment_MembersInjector.setPageIndex(instance, listLayoutIdProvider.get());
      AppointmentListFragment_MembersInjector.setPresenter(instance, listPresenterProvider.get());
      // setStateHelper receives the past adapter, setListHelper the future adapter and
      // setViewHelper the requested adapter, so the setter names do not show which list each
      // adapter serves.
      AppointmentListFragment_MembersInjector.setStateHelper(instance, pastAdapterProvider.get());
      AppointmentListFragment_MembersInjector.setListHelper(instance, futureAdapterProvider.get());
      AppointmentListFragment_MembersInjector.setViewHelper(instance, requestedAdapterProvider.get());
      // The app info is fetched again on each injection and checked for null.
      AppointmentListFragment_MembersInjector.setTheme(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
      return instance;
    }

    @Override
    public void inject(AppointmentListFragment fragment) {
      injectAppointmentListFragment(fragment);
    }
  }
}
