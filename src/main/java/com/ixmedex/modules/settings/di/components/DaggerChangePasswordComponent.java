/*
 * Builds a Dagger object graph that fills a ChangePasswordFragment's presenter, validator and
 * layout id fields. A caller gets a Builder, supplies a SettingsModule and an AppComponent, then
 * calls build. The component wires SettingsModule factories to the Retrofit and ApiRequestHandler
 * that AppComponent returns. Each inject call reads from providers wrapped in DoubleCheck, so
 * every module-made object is created on first request and reused for the life of that component
 * instance.
 */
package com.ixmedex.modules.settings.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.settings.api.ChangePasswordApi;
import com.ixmedex.modules.settings.di.modules.SettingsApiFactory;
import com.ixmedex.modules.settings.di.modules.SettingsIntegerFactory;
import com.ixmedex.modules.settings.di.modules.SettingsModelFactory;
import com.ixmedex.modules.settings.di.modules.SettingsModule;
import com.ixmedex.modules.settings.di.modules.SettingsPresenterFactory;
import com.ixmedex.modules.settings.di.modules.SettingsValidatorFactory;
import com.ixmedex.modules.settings.di.modules.SettingsViewFactory;
import com.ixmedex.modules.settings.fragment.ChangePasswordFragment;
import com.ixmedex.modules.settings.fragment.ChangePasswordMembersInjector;
import com.ixmedex.modules.settings.model.SettingsModel;
import com.ixmedex.modules.settings.presenter.EmailPresenter;
import com.ixmedex.modules.settings.view.SettingsMessageView;
import com.mobsandgeeks.saripaar.Validator;

import retrofit2.Retrofit;

public final class DaggerChangePasswordComponent {

  /**
   * Returns a new Builder with both dependencies unset; build fails until each setter has been
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SettingsModule changePasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkBuilderRequirement throws IllegalStateException when settingsModule or appComponent was
     * never called, so an implementation is never constructed with a null module or parent.
     */
    public ChangePasswordComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(changePasswordModule, SettingsModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChangePasswordComponentImpl(changePasswordModule, appComponent);
    }

    /**
     * A null argument throws NullPointerException at set time; calling the setter again replaces
     * the earlier module.
     */
    public Builder settingsModule(SettingsModule changePasswordModule) {
      this.changePasswordModule = dagger.internal.Preconditions.checkNotNull(changePasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds one provider per binding; every module-backed provider is DoubleCheck-wrapped, so two
   * inject calls on the same instance receive the same presenter, validator and Integer.
   */
  private static final class ChangePasswordComponentImpl implements ChangePasswordComponent {
    private javax.inject.Provider<SettingsMessageView> viewProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<ChangePasswordApi> apiProvider;

    private javax.inject.Provider<ApiRequestHandler> networkClientProvider;

    private javax.inject.Provider<SettingsModel> modelProvider;

    private javax.inject.Provider<EmailPresenter> presenterProvider;

    private javax.inject.Provider<Validator> validatorProvider;

    private javax.inject.Provider<Integer> integerProvider;

    // self reference of the generated component
    private final ChangePasswordComponentImpl changePasswordComponentImpl = this;

    private ChangePasswordComponentImpl(SettingsModule changePasswordModule,
        AppComponent appComponent) {
      initialize(changePasswordModule, appComponent);
    }

    /**
     * Assigns providers in dependency order, because each create call receives the field's current
     * value. retrofitProvider must be set before apiProvider, apiProvider and
     * networkClientProvider before modelProvider, and viewProvider and modelProvider before
     * presenterProvider. Moving a line up would pass null into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SettingsModule changePasswordModule,
        final AppComponent appComponent) {
      this.viewProvider = dagger.internal.DoubleCheck.provider(SettingsViewFactory.create(changePasswordModule));
      // Not DoubleCheck-wrapped, so each get() asks appComponent again; any reuse of the Retrofit
      // instance is up to AppComponent.
      this.retrofitProvider = new RetrofitProvider(appComponent);
      this.apiProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsApiFactory.create(changePasswordModule, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponent);
      this.modelProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsModelFactory.create(
                  changePasswordModule, apiProvider, networkClientProvider));
      this.presenterProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsPresenterFactory.create(
                  changePasswordModule, viewProvider, modelProvider));
      this.validatorProvider =
          dagger.internal.DoubleCheck.provider(SettingsValidatorFactory.create(changePasswordModule));
      this.integerProvider =
          dagger.internal.DoubleCheck.provider(SettingsIntegerFactory.create(changePasswordModule));
    }

    /**
     * Sets fields through ChangePasswordMembersInjector in the order presenter, validator, layout
     * id. The first presenterProvider.get() runs the factory built from viewProvider and
     * modelProvider, and later calls return that cached presenter.
     */
    private ChangePasswordFragment injectChangePasswordFragment(
        ChangePasswordFragment changePasswordFragment) {
      ChangePasswordMembersInjector.injectPresenter(changePasswordFragment, presenterProvider.get());
      ChangePasswordMembersInjector.injectValidator(changePasswordFragment, validatorProvider.get());
      ChangePasswordMembersInjector.injectLayoutId(
          changePasswordFragment, integerProvider.get());
      return changePasswordFragment;
    }

    /**
     * Public entry point; delegates to injectChangePasswordFragment and ignores the returned
     * fragment.
     */
    @Override
    public void inject(ChangePasswordFragment fragment) {
      injectChangePasswordFragment(fragment);
    }

    /**
     * Wraps AppComponent.getRetrofitThird so that it can be passed where a Provider<Retrofit> is
     * expected.
     */
    private static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // checkNotNullFromComponent throws NullPointerException when AppComponent returns null, so
        // a missing Retrofit is reported at this call.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Same wrapping for AppComponent.getNetworkClient; in this component only the model factory is
     * given it.
     */
    private static final class NetworkClientProvider
        implements javax.inject.Provider<ApiRequestHandler> {
      private final AppComponent appComponent;

      NetworkClientProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiRequestHandler get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkClient());
      }
    }
  }
}
