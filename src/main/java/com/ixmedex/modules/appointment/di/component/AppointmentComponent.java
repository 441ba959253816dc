/*
 * Wires an AppointmentFormFragment. The Builder collects a ScheduleModule and an AppComponent, and
 * build checks that both were set before creating AppointmentComponentImpl, whose initialize links
 * a chain of providers. Retrofit, the network client and the patient profile are fetched from the
 * AppComponent on every request. The API service, model, page index and presenter come from module
 * factories wrapped in DoubleCheck, so each is created once per component and then reused. inject
 * then sets the page index, presenter, app utils and app info on the fragment through
 * AppointmentBaseFragment_MembersInjector.
 */
package com.ixmedex.modules.appointment.di.component;

import com.ixmedex.modules.appointment.api.AppointmentApi;
import com.ixmedex.modules.appointment.di.module.ScheduleModule;
import com.ixmedex.modules.appointment.di.module.ApiFactory;
import com.ixmedex.modules.appointment.di.module.AppointmentModelFactory;
import com.ixmedex.modules.appointment.di.module.PresenterFactory;
import com.ixmedex.modules.appointment.di.module.LayoutIdFactory;
import com.ixmedex.modules.appointment.fragments.AppointmentBaseFragment_MembersInjector;
import com.ixmedex.modules.appointment.fragments.AppointmentFormFragment;
import com.ixmedex.modules.appointment.presenter.AppointmentPresenter;
import com.ixmedex.modules.appointment.view.AppointmentBookingView;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.commonutils.network.ApiRequestHandler;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Component class which manages dependency flow.
 * <p>
 * This is responsible for clubbing module with application level
 * components.
 */
public final class AppointmentComponent {
  /**
   * Each call returns a fresh builder with neither dependency set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ScheduleModule appointmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appointmentModule(ScheduleModule appointmentModule) {
      // checkNotNull throws at once on null, so a missing module is reported here rather than in
      // build.
      this.appointmentModule = dagger.internal.Preconditions.checkNotNull(appointmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws if either setter was never called. Each build creates a new
     * impl with its own DoubleCheck caches, so separate components do not share a presenter.
     */
    public AppointmentFragmentInjector build() {
      dagger.internal.Preconditions.checkBuilderRequirement(appointmentModule, ScheduleModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppointmentComponentImpl(appointmentModule, appComponent);
    }
  }

  private static final class AppointmentComponentImpl implements AppointmentFragmentInjector {
    private final AppointmentComponentImpl appointmentComponentImpl = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<AppointmentApi> apiServiceProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<PatientProfile> patientProfileProvider;

    private Provider<com.ixmedex.modules.appointment.model.AppointmentPresenter> appointmentModelProvider;

    private Provider<Integer> pageIndexProvider;

    private Provider<AppointmentPresenter<AppointmentBookingView>> appointmentPresenterProvider;

    /**
     * Kept for the app utils and app info lookups at injection time, which do not go through
     * provider fields.
     */
    private final AppComponent appComponent;

    private AppointmentComponentImpl(ScheduleModule appointmentModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Runs inside the constructor, so every provider field is assigned before inject can be
      // called.
      initialize(appointmentModuleParam, appComponentParam);
    }

    /**
     * Keeps no value of its own: every get calls appComponent.getRetrofitThird() again, so the app
     * component decides the instance.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // checkNotNullFromComponent throws if the app component returns null, instead of passing
        // null on.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Delegates each get to appComponent.getNetworkClient().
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
     * Delegates each get to appComponent.getPatientProfile().
     */
    private static final class PatientProfileProvider implements Provider<PatientProfile> {
      private final AppComponent appComponent;

      PatientProfileProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PatientProfile get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPatientProfile());
      }
    }

    /**
     * The order of assignments matters: factories receive provider fields, not values.
     * retrofitProvider must exist before ApiFactory.create, the API, network and profile providers
     * before AppointmentModelFactory.create, and the model provider before
     * PresenterFactory.create. A factory given a field that is still unassigned would get null.
     */
    private void initialize(final ScheduleModule appointmentModuleParam,
        final AppComponent appComponentParam) {
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      // DoubleCheck.provider memoizes: the first get builds through the factory, and later gets
      // return that same instance for this component.
      this.apiServiceProvider = dagger.internal.DoubleCheck.provider(ApiFactory.create(appointmentModuleParam, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponentParam);
      this.patientProfileProvider = new PatientProfileProvider(appComponentParam);
      // The model is created once from the memoized API service and the two app-level suppliers.
      this.appointmentModelProvider = dagger.internal.DoubleCheck.provider(AppointmentModelFactory.create(appointmentModuleParam, apiServiceProvider, networkClientProvider, patientProfileProvider));
      this.pageIndexProvider = dagger.internal.DoubleCheck.provider(LayoutIdFactory.create(appointmentModuleParam));
      // Because the presenter is memoized, every fragment injected by this component gets the same
      // presenter and model.
      this.appointmentPresenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(appointmentModuleParam, appointmentModelProvider));
    }

    /**
     * The page index and presenter come from the cached providers, while the session (getAppUtils)
     * and theme (getAppInfo) are looked up again on each injection and checked for null.
     */
    private AppointmentFormFragment injectAppointmentFragment(AppointmentFormFragment instance) {
      AppointmentBaseFragment_MembersInjector.setPageIndex(instance, pageIndexProvider.get());
      AppointmentBaseFragment_MembersInjector.setPresenter(instance, appointmentPresenterProvider.get());
      AppointmentBaseFragment_MembersInjector.setSession(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppUtils()));
      AppointmentBaseFragment_MembersInjector.setTheme(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
      return instance;
    }

    @Override
    public void inject(AppointmentFormFragment fragment) {
      injectAppointmentFragment(fragment);
    }
  }
}
