/*
 * Builds the dependency graph for the health record screens and injects a shared presenter into
 * each health record fragment. The builder needs a HealthRecModule and an AppComponent and passes
 * both to the component. The component first creates the view provider, then wraps it in a
 * view-reference provider, then creates four Retrofit providers that read from the AppComponent,
 * then the CCDA parser provider, and finally the model provider and the presenter provider. Every
 * inject method resolves the presenter through that chain.
 */
package com.ixmedex.modules.healthrec.di.components;

import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.healthrec.di.modules.CcdaParserFactory;
import com.ixmedex.modules.healthrec.di.modules.HealthRecModelFactory;
import com.ixmedex.modules.healthrec.di.modules.HealthRecModule;
import com.ixmedex.modules.healthrec.di.modules.HealthRecPresenterFactory;
import com.ixmedex.modules.healthrec.di.modules.HealthRecViewFactory;
import com.ixmedex.modules.healthrec.di.modules.ViewReferenceFactory;
import com.ixmedex.modules.healthrec.fragments.AllergyConcernFragment;
import com.ixmedex.modules.healthrec.fragments.CareTeamFragment;
import com.ixmedex.modules.healthrec.fragments.HealthRecBaseFragment;
import com.ixmedex.modules.healthrec.fragments.HealthRecFragmentMembersInjector;
import com.ixmedex.modules.healthrec.fragments.HealthRecordsFragment;
import com.ixmedex.modules.healthrec.fragments.ImmunizationFragment;
import com.ixmedex.modules.healthrec.fragments.LabResultFragment;
import com.ixmedex.modules.healthrec.fragments.MedicationFragment;
import com.ixmedex.modules.healthrec.fragments.ProblemFragment;
import com.ixmedex.modules.healthrec.fragments.ProcedureFragment;
import com.ixmedex.modules.healthrec.fragments.SmokingStatusFragment;
import com.ixmedex.modules.healthrec.fragments.VitalsFragment;
import com.ixmedex.modules.healthrec.model.HealthRecordPresenter;
import com.ixmedex.modules.healthrec.presenter.HealthRecPresenter;
import com.ixmedex.modules.healthrec.view.HealthRecView;
import com.solraren.ccda_parser.CcdaParser;

import java.lang.ref.WeakReference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds a HealthRecComponent from a HealthRecModule and an AppComponent. The health record model
 * takes four Retrofits from the AppComponent, in the order of HealthRecModule.provideHealthRecModel:
 * the medications page (records host, XML client), the auth token (auth API), the command API
 * (consent) and the CCDA records (records host, XML client and XML mapper).
 */
public final class HealthRecComponentBuilder {
  /**
   * Each call returns a new Builder with nothing set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HealthRecModule healthRecModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder healthRecModule(HealthRecModule healthRecModule) {
      // Throws NullPointerException at once on a null argument, so build never receives a null
      // dependency that was set explicitly.
      this.healthRecModule = Preconditions.checkNotNull(healthRecModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either dependency was never set.
     */
    public HealthRecComponent build() {
      Preconditions.checkBuilderRequirement(healthRecModule, HealthRecModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HealthRecComponentImpl(healthRecModule, appComponent);
    }
  }

  private static final class HealthRecComponentImpl implements HealthRecComponent {
    private final HealthRecComponentImpl self = this;

    private Provider<HealthRecView> viewProvider;

    private Provider<WeakReference<HealthRecView>> viewReferenceProvider;

    private Provider<Retrofit> medicationRetrofitProvider;

    private Provider<Retrofit> authRetrofitProvider;

    private Provider<Retrofit> commandRetrofitProvider;

    private Provider<Retrofit> recordsRetrofitProvider;

    private Provider<CcdaParser> ccdaParserProvider;

    private Provider<HealthRecordPresenter> modelProvider;

    private Provider<HealthRecPresenter> presenterProvider;

    private HealthRecComponentImpl(HealthRecModule healthRecModule, AppComponent appComponent) {
      initialize(healthRecModule, appComponent);
    }

    /**
     * The view and Retrofit providers must exist before the model and presenter providers that
     * capture them.
     */
    private void initialize(final HealthRecModule healthRecModule, final AppComponent appComponent) {
      // DoubleCheck memoizes the result, so one component creates a single view and every later
      // get returns that same view.
      this.viewProvider = DoubleCheck.provider(HealthRecViewFactory.create(healthRecModule));
      // Captures viewProvider, which is why that provider must already exist on the line above.
      this.viewReferenceProvider = DoubleCheck.provider(ViewReferenceFactory.create(healthRecModule, viewProvider));
      // These four providers are not wrapped in DoubleCheck, so each get calls the AppComponent
      // again.
      this.medicationRetrofitProvider = new Provider<Retrofit>() {
        @Override
        public Retrofit get() {
          // checkNotNullFromComponent throws NullPointerException if the AppComponent returns
          // null.
          return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitFourth());
        }
      };
      this.authRetrofitProvider = new Provider<Retrofit>() {
        @Override
        public Retrofit get() {
          // The auth provider is backed by getRetrofitMain.
          return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitMain());
        }
      };
      this.commandRetrofitProvider = new Provider<Retrofit>() {
        @Override
        public Retrofit get() {
          // The command provider is backed by getRetrofitThird.
          return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
        }
      };
      this.recordsRetrofitProvider = new Provider<Retrofit>() {
        @Override
        public Retrofit get() {
          // The records provider is backed by getRetrofitAuth.
          return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitAuth());
        }
      };
      // Memoized, so the model reuses a single CcdaParser.
      this.ccdaParserProvider = DoubleCheck.provider(CcdaParserFactory.create(healthRecModule));
      // Positional arguments in the order medication, auth, command, records, then the parser;
      // swapping two Retrofit providers would still compile, because all four have the same type.
      this.modelProvider = DoubleCheck.provider(HealthRecModelFactory.create(healthRecModule,
          medicationRetrofitProvider, authRetrofitProvider, commandRetrofitProvider,
          recordsRetrofitProvider, ccdaParserProvider));
      // Memoized on top of a memoized model and view reference, so every fragment injected by this
      // component gets the same presenter.
      this.presenterProvider = DoubleCheck.provider(HealthRecPresenterFactory.create(healthRecModule,
          viewReferenceProvider, modelProvider));
    }

    /**
     * Each of the ten fragment overloads routes to the same helper, which sets only the presenter.
     */
    @Override
    public void inject(VitalsFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(ProcedureFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(LabResultFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(ImmunizationFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(AllergyConcernFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(CareTeamFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(SmokingStatusFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(MedicationFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(ProblemFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    @Override
    public void inject(HealthRecordsFragment pFragment) {
      injectHealthRecBaseFragment(pFragment);
    }

    private <D> HealthRecBaseFragment<D> injectHealthRecBaseFragment(HealthRecBaseFragment<D> instance) {
      // For example, injecting VitalsFragment and then ProblemFragment hands both the presenter
      // instance created on the first call.
      HealthRecFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
