/*
 * Builds the object graph for the pharmacy screen: a builder collects a PharmacyModule and an
 * AppComponent, and the component wires providers so PharmacyFragment receives its layout id and
 * presenter. Data flows from the app component's Retrofit and network client through the module's
 * API, model and presenter provider methods. Each of these is memoized per component instance by
 * DoubleCheck, so every injection from one component shares the same model and presenter. Both
 * builder inputs must be set before build(), and inject() may be called any number of times.
 */
package com.ixmedex.modules.prescriptions.pharmacy.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.prescriptions.pharmacy.api.PharmacyApi;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.ApiFactory;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.ContextFactory;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.IntegerFactory;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.ModelFactory;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.PharmacyModule;
import com.ixmedex.modules.prescriptions.pharmacy.di.modules.PresenterFactory;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragmentInjector;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModel;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.PharmacyPresenter;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * The type Dagger pharmacy component.
 */
public final class DaggerPharmacyComponent {

  /**
   * Builder pharmacy component builder.
   *
   * @return the pharmacy component builder
   */
  public static PharmacyComponentBuilder builder() {
    // Each call gives a fresh builder; nothing is shared between components built from different
    // builders.
    return new PharmacyComponentBuilder();
  }

  private static final class PharmacyComponentImpl implements PharmacyComponent {
    private final PharmacyComponentImpl pharmacyComponentImpl = this;

    private javax.inject.Provider<Context> provideContextProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<PharmacyApi> provideApiProvider;

    private javax.inject.Provider<ApiRequestHandler> networkClientProvider;

    private javax.inject.Provider<PharmacyModel> provideModelProvider;

    private javax.inject.Provider<PharmacyPresenter> providePresenterProvider;

    private javax.inject.Provider<Integer> provideLimitProvider;

    private PharmacyComponentImpl(PharmacyModule pharmacyModuleParam, AppComponent appComponentParam) {
      initialize(pharmacyModuleParam, appComponentParam);
    }

    private void initialize(final PharmacyModule pharmacyModuleParam,
                            final AppComponent appComponentParam) {
      // Providers are created in dependency order: each factory below receives providers already
      // assigned above, so moving a line ahead of its inputs would pass a null provider.
      this.provideLimitProvider = dagger.internal.DoubleCheck.provider(IntegerFactory.create(pharmacyModuleParam));
      this.provideContextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(pharmacyModuleParam));
      // The app-level bindings are not wrapped in DoubleCheck, so they call the app component on
      // each get; they are reached only through the memoized API and model providers.
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      this.provideApiProvider = dagger.internal.DoubleCheck.provider(ApiFactory.create(pharmacyModuleParam, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponentParam);
      this.provideModelProvider = dagger.internal.DoubleCheck.provider(ModelFactory.create(pharmacyModuleParam, provideContextProvider, provideApiProvider, networkClientProvider));
      // The presenter depends on the single memoized model, so presenter and model form one pair
      // per component.
      this.providePresenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(pharmacyModuleParam, provideModelProvider));
    }

    @Override
    public void inject(PharmacyFragment pharmacyFragment) {
      injectPharmacyFragment(pharmacyFragment);
    }

    /**
     * The layout id is set before the presenter; both come from memoized providers, so a second
     * inject hands the same presenter instance to another fragment.
     */
    private PharmacyFragment injectPharmacyFragment(PharmacyFragment instance) {
      PharmacyFragmentInjector.injectLayoutId(instance, provideLimitProvider.get());
      PharmacyFragmentInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    /**
     * Wraps the app component's Retrofit as a Provider so ApiFactory can take it as a dependency;
     * appComponent.getRetrofitThird() is called on each get().
     */
    private static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // checkNotNullFromComponent throws NullPointerException if the app component returns null,
        // rather than letting null reach ApiFactory.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Wraps the app component's ApiRequestHandler as a Provider for ModelFactory;
     * appComponent.getNetworkClient() is called on each get().
     */
    private static final class NetworkClientProvider implements javax.inject.Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }
  }

  /**
   * The type Pharmacy component builder.
   */
  public static final class PharmacyComponentBuilder {
    private PharmacyModule pharmacyModule;

    private AppComponent appComponent;

    private PharmacyComponentBuilder() {
    }

    /**
     * Pharmacy module pharmacy component builder.
     *
     * @param pharmacyModule the pharmacy module
     * @return the pharmacy component builder
     */
    public PharmacyComponentBuilder pharmacyModule(PharmacyModule pharmacyModule) {
      // Null is rejected here at once with NullPointerException, so build() sees an unset value
      // only if this setter was never called.
      this.pharmacyModule = Preconditions.checkNotNull(pharmacyModule);
      return this;
    }

    /**
     * App component pharmacy component builder.
     *
     * @param appComponent the app component
     * @return the pharmacy component builder
     */
    public PharmacyComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Build pharmacy component.
     *
     * @return the pharmacy component
     */
    public PharmacyComponent build() {
      // Throws IllegalStateException naming the missing class when either setter was skipped;
      // these checks run before any provider is created.
      Preconditions.checkBuilderRequirement(pharmacyModule, PharmacyModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a new component with its own memoized providers, even when it is called
      // twice on the same builder.
      return new PharmacyComponentImpl(pharmacyModule, appComponent);
    }
  }
}
