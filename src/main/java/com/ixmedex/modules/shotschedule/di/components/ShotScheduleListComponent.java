/*
 * Builds the object graph for the upcoming-shots screen and uses it to fill an
 * UpcomingShotsFragment. The builder needs a ShotScheduleListModule and an AppComponent, and build
 * returns the result as a ShotScheduleListInjector. Layout integers, view, context, model and
 * presenter come from list-module factories, and the Retrofit instance and network client are read
 * from the AppComponent. On inject, each provider is asked for its value and the result is written
 * into the fragment's fields. The structure matches the shot-history component, with
 * upcoming-shots types in place of history types.
 */
package com.ixmedex.modules.shotschedule.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListContextProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListFirstIntProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListModelProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListModule;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListPresenterProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListSecondIntProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleListViewProvider;
import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragment;
import com.ixmedex.modules.shotschedule.fragments.UpcomingShotsFragmentMembersInjector;
import com.ixmedex.modules.shotschedule.model.UpcomingShotsModel;
import com.ixmedex.modules.shotschedule.presenter.UpcomingShotsPresenter;
import com.ixmedex.modules.shotschedule.view.UpcomingShotsView;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShotScheduleListComponent {
  public static ShotScheduleListComponentBuilder builder() {
    return new ShotScheduleListComponentBuilder();
  }

  /**
   * Both inputs are mandatory and may be set in any order. Passing null to either setter throws a
   * NullPointerException immediately.
   */
  public static final class ShotScheduleListComponentBuilder {
    private ShotScheduleListModule shotScheduleListModule;

    private AppComponent appComponent;

    private ShotScheduleListComponentBuilder() {
    }

    /**
     * A skipped setter makes checkBuilderRequirement throw an IllegalStateException that names the
     * missing class, before any provider is created.
     */
    public ShotScheduleListInjector build() {
      Preconditions.checkBuilderRequirement(shotScheduleListModule, ShotScheduleListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ShotScheduleListComponentImpl(shotScheduleListModule, appComponent);
    }

    public ShotScheduleListComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShotScheduleListComponentBuilder setShotScheduleListModule(
        ShotScheduleListModule shotScheduleListModule) {
      this.shotScheduleListModule = Preconditions.checkNotNull(shotScheduleListModule);
      return this;
    }
  }

  /**
   * initialize sets the provider fields once, in the constructor. Every later inject reads them,
   * and the DoubleCheck wrappers mean all fragments injected by one component instance share a
   * single presenter, model and context.
   */
  private static final class ShotScheduleListComponentImpl implements ShotScheduleListInjector {
    private final ShotScheduleListComponentImpl shotScheduleListComponentImpl = this;

    private Provider<Integer> provideFirstIntProvider;

    private Provider<Integer> provideSecondIntProvider;

    private Provider<UpcomingShotsView> provideViewProvider;

    private Provider<Context> provideContextProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ApiRequestHandler> provideNetworkProvider;

    private Provider<UpcomingShotsModel> provideModelProvider;

    private Provider<UpcomingShotsPresenter> providePresenterProvider;

    private ShotScheduleListComponentImpl(ShotScheduleListModule shotScheduleListModuleParam,
        AppComponent appComponentParam) {
      initialize(shotScheduleListModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(ShotScheduleListModule shotScheduleListModuleParam,
        AppComponent appComponentParam) {
      // Module bindings are wrapped so each one is created only once per component
      this.provideSecondIntProvider = dagger.internal.DoubleCheck.provider(ShotScheduleListSecondIntProvider.create(shotScheduleListModuleParam));
      this.provideFirstIntProvider = dagger.internal.DoubleCheck.provider(ShotScheduleListFirstIntProvider.create(shotScheduleListModuleParam));
      this.provideViewProvider = dagger.internal.DoubleCheck.provider(ShotScheduleListViewProvider.create(shotScheduleListModuleParam));
      this.provideContextProvider = dagger.internal.DoubleCheck.provider(ShotScheduleListContextProvider.create(shotScheduleListModuleParam));
      // Left unwrapped, so every get reaches into the AppComponent afresh. Only the cached model
      // provider calls them, so each is fetched once per component.
      this.provideRetrofitProvider = new ListRetrofitProvider(appComponentParam);
      this.provideNetworkProvider = new ListNetworkProvider(appComponentParam);
      // Order matters here: create stores the context, Retrofit and network provider fields as
      // they currently stand. Running this before those assignments would store nulls and fail on
      // the first model request.
      this.provideModelProvider = dagger.internal.DoubleCheck.provider(ShotScheduleListModelProvider.create(shotScheduleListModuleParam, provideContextProvider, provideRetrofitProvider, provideNetworkProvider));
      // Depends on the view and model fields above. No presenter exists yet; it is created lazily
      // on the first inject.
      this.providePresenterProvider = dagger.internal.DoubleCheck.provider(ShotScheduleListPresenterProvider.create(shotScheduleListModuleParam, provideViewProvider, provideModelProvider));
    }

    /**
     * Maps the second integer to the item layout id and the first to the layout id, then sets the
     * presenter. The first presenter fetch builds the view, model, context, Retrofit and network
     * client in turn. Repeat calls get the cached instances.
     */
    private UpcomingShotsFragment injectUpcomingShotsFragment(UpcomingShotsFragment instance) {
      UpcomingShotsFragmentMembersInjector.setItemLayoutId(instance, provideSecondIntProvider.get());
      UpcomingShotsFragmentMembersInjector.setLayoutId(instance, provideFirstIntProvider.get());
      UpcomingShotsFragmentMembersInjector.setPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UpcomingShotsFragment upcomingShotsFragment) {
      injectUpcomingShotsFragment(upcomingShotsFragment);
    }

    private static final class ListNetworkProvider implements Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      ListNetworkProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        // A null network client from the AppComponent is turned into a NullPointerException here
        // instead of being passed on to the model.
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }

    private static final class ListRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      ListRetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Queries getRetrofitThird each time it is called and null-checks the result the same way
        // as the network provider.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }
  }
}
