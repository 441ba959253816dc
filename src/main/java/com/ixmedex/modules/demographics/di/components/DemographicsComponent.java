/*
 * Wires the patient demographics screen with Dagger. A builder collects a
 * PatientDemographicsModule and an AppComponent, and build() returns a component that injects
 * DemographicsFragment. initialize creates one provider per dependency: context and Retrofit feed
 * the interactor, and view and interactor feed the presenter. Each provider backed by the module
 * is wrapped in DoubleCheck, so within one component each module method runs at most once and
 * later requests return the cached object.
 */
package com.ixmedex.modules.demographics.di.components;

import android.content.Context;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.demographics.di.modules.ConfigIntegerFactory;
import com.ixmedex.modules.demographics.di.modules.ContextFactory;
import com.ixmedex.modules.demographics.di.modules.DemographicsModelFactory;
import com.ixmedex.modules.demographics.di.modules.DemographicsPresenterFactory;
import com.ixmedex.modules.demographics.di.modules.DemographicsViewFactory;
import com.ixmedex.modules.demographics.di.modules.PatientDemographicsModule;
import com.ixmedex.modules.demographics.fragments.DemographicsFragment;
import com.ixmedex.modules.demographics.fragments.DemographicsFragmentInjector;
import com.ixmedex.modules.demographics.model.PatientDemographicsInteractor;
import com.ixmedex.modules.demographics.presenter.PatientDemographicsPresenter;
import com.ixmedex.modules.demographics.view.PatientDemographicsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DemographicsComponent {
  public static DemographicsComponentBuilder builder() {
    return new DemographicsComponentBuilder();
  }

  public static final class DemographicsComponentBuilder {
    private PatientDemographicsModule demographicsModule;

    private AppComponent appComponent;

    private DemographicsComponentBuilder() {
    }

    public DemographicsComponentBuilder demographicsModule(PatientDemographicsModule demographicsModule) {
      // Null is rejected here straight away by checkNotNull, not later at build time.
      this.demographicsModule = Preconditions.checkNotNull(demographicsModule);
      return this;
    }

    public DemographicsComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PatientDemographicsComponent build() {
      // Both setters must have been called; if either value is missing, checkBuilderRequirement
      // throws IllegalStateException naming the absent class.
      Preconditions.checkBuilderRequirement(demographicsModule, PatientDemographicsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DemographicsComponentImpl(demographicsModule, appComponent);
    }
  }

  private static final class DemographicsComponentImpl implements PatientDemographicsComponent {
    private final DemographicsComponentImpl self = this;

    private Provider<Integer> integerProvider;

    private Provider<PatientDemographicsView> viewProvider;

    private Provider<Context> contextProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<PatientDemographicsInteractor> modelProvider;

    private Provider<PatientDemographicsPresenter> presenterProvider;

    private DemographicsComponentImpl(PatientDemographicsModule demographicsModule,
        AppComponent appComponentParam) {

      initialize(demographicsModule, appComponentParam);

    }

    private void initialize(final PatientDemographicsModule demographicsModule,
        final AppComponent appComponentParam) {
      this.integerProvider = DoubleCheck.provider(ConfigIntegerFactory.create(demographicsModule));
      this.viewProvider = DoubleCheck.provider(DemographicsViewFactory.create(demographicsModule));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(demographicsModule));
      this.retrofitProvider = new RetrofitProvider(appComponentParam);
      // Must come after the context and Retrofit providers, which are passed in as references;
      // with the order reversed the factory would receive null providers.
      this.modelProvider = DoubleCheck.provider(DemographicsModelFactory.create(demographicsModule, contextProvider, retrofitProvider));
      // Needs viewProvider and modelProvider assigned already, for the same reason as the line
      // above.
      this.presenterProvider = DoubleCheck.provider(DemographicsPresenterFactory.create(demographicsModule, viewProvider, modelProvider));
    }

    @Override
    public void inject(DemographicsFragment fragment) {
      injectDemographicsFragment(fragment);
    }

    /**
     * Getting the presenter starts the whole chain on first use: the presenter needs the view and
     * interactor, and the interactor needs the context and Retrofit. A second fragment injected
     * from the same component reuses the cached objects.
     */
    private DemographicsFragment injectDemographicsFragment(DemographicsFragment instance) {
      DemographicsFragmentInjector.injectInteger(instance, integerProvider.get());
      DemographicsFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // checkNotNullFromComponent throws NullPointerException if the AppComponent returns null,
        // so a null Retrofit never reaches the interactor factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitAuth());
      }
    }
  }
}
