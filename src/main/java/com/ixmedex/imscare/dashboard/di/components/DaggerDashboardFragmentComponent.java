/*
 * Wires DashboardFragment's dependencies from a DashboardFragmentModule and an AppComponent.
 * initialize links fourteen providers: module factories wrapped in DoubleCheck are built on first
 * get and then reused, while the patient profile, Retrofit and network client are fetched from the
 * AppComponent on every get. Injection sets four fragment fields: a count, the presenter built
 * over the view and model, the module adapter, and the module ArrayList.
 */
package com.ixmedex.imscare.dashboard.di.components;

import android.content.Context;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.dashboard.di.modules.AdapterLayoutIdFactory;
import com.ixmedex.imscare.dashboard.di.modules.DashboardFragmentModule;
import com.ixmedex.imscare.dashboard.di.modules.FragmentContextFactory;
import com.ixmedex.imscare.dashboard.di.modules.FragmentLayoutIdFactory;
import com.ixmedex.imscare.dashboard.di.modules.FragmentPresenterFactory;
import com.ixmedex.imscare.dashboard.di.modules.FragmentViewFactory;
import com.ixmedex.imscare.dashboard.di.modules.ModuleAdapterFactory;
import com.ixmedex.imscare.dashboard.di.modules.ModuleArrayListFactory;
import com.ixmedex.imscare.dashboard.di.modules.ModuleIconMapFactory;
import com.ixmedex.imscare.dashboard.di.modules.ModuleIconPhoneMapFactory;
import com.ixmedex.imscare.dashboard.di.modules.ModuleListFactory;
import com.ixmedex.imscare.dashboard.di.modules.ModuleModelFactory;
import com.ixmedex.imscare.dashboard.fragment.DashboardFragment;
import com.ixmedex.imscare.dashboard.fragment.DashboardFragment_MembersInjector;
import com.ixmedex.imscare.dashboard.model.DashboardPresenter;
import com.ixmedex.imscare.dashboard.presenter.DashboardActions;
import com.ixmedex.imscare.dashboard.view.DashboardListView;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDashboardFragmentComponent implements DashboardFragmentComponent {
  private Provider<Integer> selectedIndexProvider;

  private Provider<DashboardListView> presenterViewProvider;

  private Provider<List<LoginResponseDao.Modules.Module>> modulesListProvider;

  private Provider<Map<String, Integer>> iconMapProvider;

  /**
   * Named nameMap but filled by ModuleIconPhoneMapFactory; passed to the model factory right after
   * iconMapProvider.
   */
  private Provider<Map<String, Integer>> nameMapProvider;

  private Provider<PatientProfile> patientProfileProvider;

  private Provider<Context> contextProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiRequestHandler> networkProvider;

  private Provider<DashboardPresenter> dashboardModelProvider;

  private Provider<DashboardActions> dashboardPresenterProvider;

  private Provider<Integer> intProvider;

  private Provider<ArrayList<LoginResponseDao.Modules.Module>> modulesProvider;

  private Provider<BaseRecyclerAdapter> adapterProvider;

  /**
   * No AppComponent field is kept: every AppComponent value is reached through the nested
   * providers.
   */
  private DaggerDashboardFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers are assigned before the factories that take them: the model factory needs seven
    // earlier ones, and the presenter factory needs the view and model providers.
    this.selectedIndexProvider = DoubleCheck.provider(FragmentLayoutIdFactory.create(builder.fragmentModule));
    this.presenterViewProvider = DoubleCheck.provider(FragmentViewFactory.create(builder.fragmentModule));
    this.modulesListProvider = DoubleCheck.provider(ModuleListFactory.create(builder.fragmentModule));
    this.iconMapProvider = DoubleCheck.provider(ModuleIconMapFactory.create(builder.fragmentModule));
    this.nameMapProvider = DoubleCheck.provider(ModuleIconPhoneMapFactory.create(builder.fragmentModule));
    this.patientProfileProvider = new PatientProfileProvider(builder.appComponentDependency);
    this.contextProvider = DoubleCheck.provider(FragmentContextFactory.create(builder.fragmentModule));
    this.retrofitProvider = new RetrofitProvider(builder.appComponentDependency);
    this.networkProvider = new NetworkProvider(builder.appComponentDependency);
    // Typed DashboardPresenter yet made by ModuleModelFactory; it is the model handed to the
    // presenter factory below, and being cached, one instance serves every later get.
    this.dashboardModelProvider = DoubleCheck.provider(ModuleModelFactory.create(builder.fragmentModule, modulesListProvider, iconMapProvider, nameMapProvider, patientProfileProvider, contextProvider, retrofitProvider, networkProvider));
    // Typed DashboardActions; this is what the fragment receives through injectPresenter.
    this.dashboardPresenterProvider = DoubleCheck.provider(FragmentPresenterFactory.create(builder.fragmentModule, presenterViewProvider, dashboardModelProvider));
    this.intProvider = DoubleCheck.provider(AdapterLayoutIdFactory.create(builder.fragmentModule));
    this.modulesProvider = DoubleCheck.provider(ModuleArrayListFactory.create(builder.fragmentModule));
    // The adapter gets modulesProvider, the same cached provider injected into the fragment's
    // modules field, so both hold one ArrayList instance once it is built.
    this.adapterProvider = DoubleCheck.provider(ModuleAdapterFactory.create(builder.fragmentModule, intProvider, modulesProvider));
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    // selectedIndexProvider comes from FragmentLayoutIdFactory and is stored through injectCount.
    DashboardFragment_MembersInjector.injectCount(instance, selectedIndexProvider.get());
    // The first get here builds the presenter, its model and, lazily, the model's maps, context
    // and AppComponent inputs.
    DashboardFragment_MembersInjector.injectPresenter(instance, dashboardPresenterProvider.get());
    // Building the adapter first creates the ArrayList cached in modulesProvider; the next line
    // reuses that same list.
    DashboardFragment_MembersInjector.injectBaseView(instance, adapterProvider.get());
    DashboardFragment_MembersInjector.injectModules(instance, modulesProvider.get());
    return instance;
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    // Repeated inject calls on the same component hand out the same cached presenter, adapter and
    // list.
    injectDashboardFragment(dashboardFragment);
  }

  public static final class Builder {
    private DashboardFragmentModule fragmentModule;

    private AppComponent appComponentDependency;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either the fragment module or the AppComponent was never
     * set.
     */
    public DashboardFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, DashboardFragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponentDependency, AppComponent.class);
      return new DaggerDashboardFragmentComponent(this);
    }

    public Builder setFragmentModule(DashboardFragmentModule fragmentModule) {
      // A null module is rejected here with NullPointerException.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setAppComponentDependency(AppComponent appComponent) {
      this.appComponentDependency = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Uncached: getPatientProfile runs on every get, and a null result throws NullPointerException
   * with the quoted message.
   */
  private static class PatientProfileProvider implements Provider<PatientProfile> {
    private final AppComponent appComponent;

    PatientProfileProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PatientProfile get() {
      return Preconditions.checkNotNull(appComponent.getPatientProfile(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches Retrofit anew from the AppComponent each time get is called.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the network client; only the model factory consumes it.
   */
  private static class NetworkProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
