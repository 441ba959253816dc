/*
 * Builds the object graph for the prescription details screen and injects a
 * PrescriptionDetailsFragment with its layout id and presenter. The Builder collects a
 * PrescriptionDetailsModule and an AppComponent. build() creates the implementation, whose
 * initialize() wires providers in dependency order: layout and context come from the module,
 * Retrofit and the network client come from the AppComponent, and then the API service, model and
 * presenter are built on top of them. Scoped providers create each value once per built component,
 * so repeated inject calls share one presenter.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.prescriptions.api.Prescription1020Api;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.ApiServiceFactory;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.ContextFactory;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.LayoutFactory;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.ModelFactory;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.PresenterFactory;
import com.ixmedex.modules.prescriptions.prescriptiondetails.di.modules.PrescriptionDetailsModule;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.fragments.PrescriptionDetailsFragmentInjector;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.model.PrescriptionDetailsModel;
import com.ixmedex.modules.prescriptions.prescriptiondetails.mvp.presenter.PrescriptionDetailsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrescriptionDetailsComponent {
  // Both the module and the appComponent must be set before build().
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PrescriptionDetailsModule prescriptionDetailsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException rather than leaving the failure for
     * build().
     */
    public Builder prescriptionDetailsModule(PrescriptionDetailsModule prescriptionDetailsModule) {
      this.prescriptionDetailsModule = Preconditions.checkNotNull(prescriptionDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either dependency was never supplied; each call returns a
     * new graph with its own cached instances.
     */
    public PrescriptionDetailsInjector build() {
      Preconditions.checkBuilderRequirement(prescriptionDetailsModule, PrescriptionDetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PrescriptionDetailsComponentImpl(prescriptionDetailsModule, appComponent);
    }
  }

  private static final class PrescriptionDetailsComponentImpl implements PrescriptionDetailsInjector {
    private final PrescriptionDetailsComponentImpl prescriptionDetailsComponentImpl = this;

    private Provider<Integer> provideLayoutResIdProvider;

    private Provider<Context> provideContextProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Prescription1020Api> provideApiServiceProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<PrescriptionDetailsModel> provideModelProvider;

    private Provider<PrescriptionDetailsPresenter> providePresenterProvider;

    private PrescriptionDetailsComponentImpl(
        PrescriptionDetailsModule prescriptionDetailsModuleParam,
        AppComponent appComponentParam) {
      initialize(prescriptionDetailsModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PrescriptionDetailsModule prescriptionDetailsModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck memoizes with double-checked locking, so the wrapped module method runs at
      // most once per component and later get() calls return the same value.
      this.provideLayoutResIdProvider = DoubleCheck.provider(LayoutFactory.create(prescriptionDetailsModuleParam));
      this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(prescriptionDetailsModuleParam));
      // Not memoized: every get() asks the AppComponent again; Retrofit is read once in practice
      // only because the API service built from it is cached.
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      // Order matters: each factory receives provider fields that are already assigned, so a
      // dependency must be set before the provider that uses it.
      this.provideApiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(prescriptionDetailsModuleParam, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponentParam);
      // The context is captured when the model is first created, which happens during the first
      // inject, so the fragment must be attached by then or ContextFactory's null check throws.
      this.provideModelProvider = DoubleCheck.provider(ModelFactory.create(prescriptionDetailsModuleParam, provideContextProvider, provideApiServiceProvider, networkClientProvider));
      this.providePresenterProvider = DoubleCheck.provider(PresenterFactory.create(prescriptionDetailsModuleParam, provideModelProvider));
    }

    @Override
    public void inject(PrescriptionDetailsFragment fragment) {
      injectPrescriptionDetailsFragment(fragment);
    }

    /**
     * Sets the layout id first, then the presenter; on the first call, fetching the presenter
     * creates the model, context and API service chain.
     */
    private PrescriptionDetailsFragment injectPrescriptionDetailsFragment(
        PrescriptionDetailsFragment instance) {
      PrescriptionDetailsFragmentInjector.injectLayoutId(instance, provideLayoutResIdProvider.get());
      PrescriptionDetailsFragmentInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }

    /**
     * Bridges the AppComponent's getRetrofitThird() into a Provider so the module factories can
     * depend on it.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Throws NullPointerException if the AppComponent hands back null.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Does the same bridging for the shared network client, which is also fetched anew on every
     * get().
     */
    private static final class NetworkClientProvider implements Provider<ApiRequestHandler> {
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
}
