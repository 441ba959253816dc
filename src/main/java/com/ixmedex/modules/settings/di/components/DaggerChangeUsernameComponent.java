/*
 * Builds a Dagger object graph that fills a ChangeUsernameFragment's presenter, validator and
 * layout id fields. A caller obtains a Builder, provides an AltSettingsModule and an AppComponent,
 * and calls build. The resulting component connects AltSettingsModule factories to the Retrofit
 * and ApiRequestHandler read from AppComponent. All module-made objects sit behind DoubleCheck
 * providers, so each is created on its first get() and shared by every later inject on the same
 * component instance.
 */
package com.ixmedex.modules.settings.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.settings.api.ChangeUsernameApi;
import com.ixmedex.modules.settings.di.modules.AltSettingsApiFactory;
import com.ixmedex.modules.settings.di.modules.AltSettingsIntegerFactory;
import com.ixmedex.modules.settings.di.modules.AltSettingsModelFactory;
import com.ixmedex.modules.settings.di.modules.AltSettingsModule;
import com.ixmedex.modules.settings.di.modules.AltSettingsPresenterFactory;
import com.ixmedex.modules.settings.di.modules.AltSettingsValidatorFactory;
import com.ixmedex.modules.settings.di.modules.AltSettingsViewFactory;
import com.ixmedex.modules.settings.fragment.ChangeUsernameFragment;
import com.ixmedex.modules.settings.fragment.ChangeUsernameMembersInjector;
import com.ixmedex.modules.settings.model.AltSettingsModel;
import com.ixmedex.modules.settings.presenter.SmsPresenter;
import com.ixmedex.modules.settings.view.SettingsErrorView;
import com.mobsandgeeks.saripaar.Validator;

import retrofit2.Retrofit;

public final class DaggerChangeUsernameComponent {

  /**
   * Returns a new Builder in which neither the module nor the AppComponent is set yet.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AltSettingsModule changeUsernameModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both required values are checked here; a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming that class, before any provider is built.
     */
    public ChangeUsernameComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(changeUsernameModule, AltSettingsModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChangeUsernameComponentImpl(changeUsernameModule, appComponent);
    }

    /**
     * Null is rejected immediately with NullPointerException; a second call overwrites the stored
     * module.
     */
    public Builder altSettingsModule(AltSettingsModule changeUsernameModule) {
      this.changeUsernameModule = dagger.internal.Preconditions.checkNotNull(changeUsernameModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each field is one binding's provider; all module-backed ones are DoubleCheck-wrapped, so
   * repeated injects through one instance share the same SmsPresenter, Validator and Integer.
   */
  private static final class ChangeUsernameComponentImpl implements ChangeUsernameComponent {
    private javax.inject.Provider<SettingsErrorView> viewProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<ChangeUsernameApi> apiProvider;

    private javax.inject.Provider<ApiRequestHandler> networkClientProvider;

    private javax.inject.Provider<AltSettingsModel> modelProvider;

    private javax.inject.Provider<SmsPresenter> presenterProvider;

    private javax.inject.Provider<Validator> validatorProvider;

    private javax.inject.Provider<Integer> integerProvider;

    // self reference of the generated component
    private final ChangeUsernameComponentImpl changeUsernameComponentImpl = this;

    private ChangeUsernameComponentImpl(AltSettingsModule changeUsernameModule,
        AppComponent appComponent) {
      initialize(changeUsernameModule, appComponent);
    }

    /**
     * The order matters because every create call captures the field as it stands at that moment.
     * retrofitProvider precedes apiProvider. apiProvider and networkClientProvider precede
     * modelProvider. viewProvider and modelProvider precede presenterProvider. Swapping any of
     * these would hand a factory null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AltSettingsModule changeUsernameModule,
        final AppComponent appComponent) {
      this.viewProvider = dagger.internal.DoubleCheck.provider(AltSettingsViewFactory.create(changeUsernameModule));
      // Left unwrapped, so every get() calls appComponent.getRetrofitThird again instead of
      // caching here.
      this.retrofitProvider = new RetrofitProvider(appComponent);
      this.apiProvider =
          dagger.internal.DoubleCheck.provider(
              AltSettingsApiFactory.create(changeUsernameModule, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponent);
      this.modelProvider =
          dagger.internal.DoubleCheck.provider(
              AltSettingsModelFactory.create(
                  changeUsernameModule, apiProvider, networkClientProvider));
      this.presenterProvider =
          dagger.internal.DoubleCheck.provider(
              AltSettingsPresenterFactory.create(
                  changeUsernameModule, viewProvider, modelProvider));
      this.validatorProvider =
          dagger.internal.DoubleCheck.provider(AltSettingsValidatorFactory.create(changeUsernameModule));
      this.integerProvider =
          dagger.internal.DoubleCheck.provider(AltSettingsIntegerFactory.create(changeUsernameModule));
    }

    /**
     * Writes the presenter first, then the validator, then the layout id via
     * ChangeUsernameMembersInjector. The presenter's first get() runs the factory that was given
     * viewProvider and modelProvider. After that, the cached instance is returned.
     */
    private ChangeUsernameFragment injectChangeUsernameFragment(
        ChangeUsernameFragment changeUsernameFragment) {
      ChangeUsernameMembersInjector.injectPresenter(changeUsernameFragment, presenterProvider.get());
      ChangeUsernameMembersInjector.injectValidator(changeUsernameFragment, validatorProvider.get());
      ChangeUsernameMembersInjector.injectLayoutId(
          changeUsernameFragment, integerProvider.get());
      return changeUsernameFragment;
    }

    /**
     * Public entry point; passes the fragment to injectChangeUsernameFragment and drops the return
     * value.
     */
    @Override
    public void inject(ChangeUsernameFragment fragment) {
      injectChangeUsernameFragment(fragment);
    }

    /**
     * Lets AppComponent.getRetrofitThird be used where a Provider<Retrofit> is required.
     */
    private static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // A null result from AppComponent makes checkNotNullFromComponent throw
        // NullPointerException at this call.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Provider adapter for AppComponent.getNetworkClient; here it feeds only the model factory.
     */
    private static final class NetworkClientProvider
        implements javax.inject.Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        // Throws NullPointerException through checkNotNullFromComponent if AppComponent yields no
        // ApiRequestHandler.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }
  }
}
