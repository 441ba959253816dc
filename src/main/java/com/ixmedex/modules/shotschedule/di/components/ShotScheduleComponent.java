/*
 * Assembles the objects behind the shot-history screen and injects them into a
 * ShotHistoryFragment. A caller gets a builder, supplies a ShotScheduleModule and an AppComponent,
 * and calls build, which returns the graph as a ShotScheduleInjector. Module-backed factories
 * supply two layout integers, the view, the context, the model and the presenter, while the
 * Retrofit instance and network client come from the AppComponent. Each inject call pulls values
 * through these providers and writes them into the fragment.
 */
package com.ixmedex.modules.shotschedule.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleContextProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleFirstIntProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleModelProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleModule;
import com.ixmedex.modules.shotschedule.di.modules.ShotSchedulePresenterProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleSecondIntProvider;
import com.ixmedex.modules.shotschedule.di.modules.ShotScheduleViewProvider;
import com.ixmedex.modules.shotschedule.fragments.ShotHistoryFragment;
import com.ixmedex.modules.shotschedule.fragments.ShotHistoryFragmentMembersInjector;
import com.ixmedex.modules.shotschedule.model.ShotHistoryModel;
import com.ixmedex.modules.shotschedule.presenter.ShotHistoryPresenter;
import com.ixmedex.modules.shotschedule.view.ShotHistoryView;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShotScheduleComponent {
  public static ShotScheduleComponentBuilder builder() {
    return new ShotScheduleComponentBuilder();
  }

  /**
   * Both setters must be called before build, in either order. Each setter rejects null at once
   * with a NullPointerException, so a bad argument fails at the call site rather than at build.
   */
  public static final class ShotScheduleComponentBuilder {
    private ShotScheduleModule shotScheduleModule;

    private AppComponent appComponent;

    private ShotScheduleComponentBuilder() {
    }

    /**
     * If either setter was skipped, checkBuilderRequirement throws an IllegalStateException naming
     * the missing type, so a half-configured builder never yields an injector.
     */
    public ShotScheduleInjector build() {
      Preconditions.checkBuilderRequirement(shotScheduleModule, ShotScheduleModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ShotScheduleComponentImpl(shotScheduleModule, appComponent);
    }

    public ShotScheduleComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShotScheduleComponentBuilder setShotScheduleModule(ShotScheduleModule shotScheduleModule) {
      this.shotScheduleModule = Preconditions.checkNotNull(shotScheduleModule);
      return this;
    }
  }

  /**
   * The provider fields are filled once by initialize from the constructor and then read by every
   * inject call. Because of DoubleCheck, injecting a second fragment through the same component
   * hands it the same presenter, model and context that the first one received.
   */
  private static final class ShotScheduleComponentImpl implements ShotScheduleInjector {
    private final ShotScheduleComponentImpl shotScheduleComponentImpl = this;

    private Provider<Integer> provideFirstIntProvider;

    private Provider<Integer> provideSecondIntProvider;

    private Provider<ShotHistoryView> provideViewProvider;

    private Provider<Context> provideContextProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ApiRequestHandler> provideNetworkProvider;

    private Provider<ShotHistoryModel> provideModelProvider;

    private Provider<ShotHistoryPresenter> providePresenterProvider;

    private ShotScheduleComponentImpl(ShotScheduleModule shotScheduleModuleParam,
        AppComponent appComponentParam) {
      initialize(shotScheduleModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(ShotScheduleModule shotScheduleModuleParam,
        AppComponent appComponentParam) {
      // Module bindings are wrapped so each one is created only once per component
      this.provideSecondIntProvider = dagger.internal.DoubleCheck.provider(ShotScheduleSecondIntProvider.create(shotScheduleModuleParam));
      this.provideFirstIntProvider = dagger.internal.DoubleCheck.provider(ShotScheduleFirstIntProvider.create(shotScheduleModuleParam));
      this.provideViewProvider = dagger.internal.DoubleCheck.provider(ShotScheduleViewProvider.create(shotScheduleModuleParam));
      this.provideContextProvider = dagger.internal.DoubleCheck.provider(ShotScheduleContextProvider.create(shotScheduleModuleParam));
      // These two are not wrapped, so each get asks the AppComponent again. The model provider is
      // cached, though, so in this graph they are asked only once.
      this.provideRetrofitProvider = new RetrofitProvider(appComponentParam);
      this.provideNetworkProvider = new NetworkProvider(appComponentParam);
      // This line must run after the context, Retrofit and network fields are assigned, because
      // create captures those fields as they are now. Moving it earlier would pass null providers
      // and fail when the model is first requested.
      this.provideModelProvider = dagger.internal.DoubleCheck.provider(ShotScheduleModelProvider.create(shotScheduleModuleParam, provideContextProvider, provideRetrofitProvider, provideNetworkProvider));
      // Nothing is constructed here. The presenter, and through it the model and the context, is
      // first built during the first inject call.
      this.providePresenterProvider = dagger.internal.DoubleCheck.provider(ShotSchedulePresenterProvider.create(shotScheduleModuleParam, provideViewProvider, provideModelProvider));
    }

    /**
     * The second integer becomes the item layout id and the first becomes the layout id. On the
     * first call, fetching the presenter triggers the chain view, model, context, Retrofit and
     * network client. Later calls reuse the cached results.
     */
    private ShotHistoryFragment injectShotHistoryFragment(ShotHistoryFragment instance) {
      ShotHistoryFragmentMembersInjector.setItemLayoutId(instance, provideSecondIntProvider.get());
      ShotHistoryFragmentMembersInjector.setLayoutId(instance, provideFirstIntProvider.get());
      ShotHistoryFragmentMembersInjector.setPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ShotHistoryFragment shotHistoryFragment) {
      injectShotHistoryFragment(shotHistoryFragment);
    }

    private static final class NetworkProvider implements Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      NetworkProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        // Throws a NullPointerException if the AppComponent's network client accessor returns
        // null, so null never reaches the model.
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Reads getRetrofitThird on every call and applies the same null check as the network
        // provider.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }
  }
}
