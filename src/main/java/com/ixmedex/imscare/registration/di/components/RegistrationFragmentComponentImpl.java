/*
 * Builds the dependency graph for a RegistrationFragment from a RegistrationFragmentModule and an
 * AppComponent, then writes a layout id, a presenter and a session manager into the fragment. The
 * Builder collects both inputs, the constructor wires every provider once in initialize, and
 * inject only reads from those providers. Module bindings are cached per component instance, while
 * Retrofit, the network client and the session manager are fetched from the AppComponent on each
 * request. The presenter needs the view and the model, and the model needs Retrofit and the
 * network client, so the providers must be created in that order.
 */
package com.ixmedex.imscare.registration.di.components;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.registration.di.modules.RegistrationFragmentModule;
import com.ixmedex.imscare.registration.di.modules.RegistrationIntFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationModelFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationPresenterFactory;
import com.ixmedex.imscare.registration.di.modules.RegistrationViewFactory;
import com.ixmedex.imscare.registration.fragment.RegistrationFragment;
import com.ixmedex.imscare.registration.fragment.RegistrationFragmentMembersInjector;
import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;
import com.ixmedex.imscare.registration.presenter.RegistrationPresenter;
import com.ixmedex.imscare.registration.view.RegistrationView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RegistrationFragmentComponentImpl implements RegistrationFragmentComponent {
  /**
   * Set by initialize; every provider field is null until the constructor has run.
   */
  private Provider<Retrofit> retrofit;

  private Provider<ApiRequestHandler> networkClient;

  private Provider<EulaUpdatePresenter> registrationModel;

  private Provider<Integer> layoutId;

  private Provider<RegistrationView> registrationView;

  private Provider<RegistrationPresenter> registrationPresenter;

  /**
   * Kept beyond initialize because inject reads the session manager from it on each call.
   */
  private final AppComponent appComponent;

  private RegistrationFragmentComponentImpl(
      RegistrationFragmentModule registrationFragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(registrationFragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RegistrationFragmentModule registrationFragmentModuleParam,
      final AppComponent appComponentParam) {
    // module bindings are cached so each is created once per component
    this.layoutId = dagger.internal.DoubleCheck.provider(RegistrationIntFactory.create(registrationFragmentModuleParam));
    this.registrationView = dagger.internal.DoubleCheck.provider(RegistrationViewFactory.create(registrationFragmentModuleParam));
    // Not wrapped in DoubleCheck, so each get asks the AppComponent again, and any caching is left
    // to the AppComponent.
    this.retrofit = new RetrofitProvider(appComponentParam);
    this.networkClient = new NetworkClientProvider(appComponentParam);
    // Must come after the retrofit and networkClient assignments, because the factory receives the
    // current field values, and moving it up would hand it null providers. The model is built at
    // most once, on the first get.
    this.registrationModel =
        dagger.internal.DoubleCheck.provider(RegistrationModelFactory.create(
            registrationFragmentModuleParam, retrofit, networkClient));
    // Placed after registrationView and registrationModel for the same reason. Because the
    // presenter is cached, every inject on one component receives the same presenter, bound to the
    // fragment held by the module rather than to the argument of inject.
    this.registrationPresenter =
        dagger.internal.DoubleCheck.provider(RegistrationPresenterFactory.create(
            registrationFragmentModuleParam, registrationView, registrationModel));
  }

  @Override
  public void inject(RegistrationFragment registrationFragment) {
    injectRegistrationFragment(registrationFragment);
  }

  /**
   * layoutId.get() runs first, then registrationPresenter.get(). The first presenter request also
   * builds the model, which reads the module fragment's context at that moment.
   */
  private RegistrationFragment injectRegistrationFragment(
      RegistrationFragment registrationFragment) {
    RegistrationFragmentMembersInjector.injectLayoutId(registrationFragment, layoutId.get());
    RegistrationFragmentMembersInjector.injectPresenter(
        registrationFragment, registrationPresenter.get());
    // The session manager is read fresh on every inject. A null from the AppComponent throws
    // NullPointerException, but by then the layout id and presenter have already been set.
    RegistrationFragmentMembersInjector.injectApiClient(
        registrationFragment, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    return registrationFragment;
  }

  public static final class Builder {
    private RegistrationFragmentModule module;

    private AppComponent dependencies;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if module or dependencies was never
     * set. Each call builds a separate component with its own cached instances.
     */
    public RegistrationFragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, RegistrationFragmentModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new RegistrationFragmentComponentImpl(module, dependencies);
    }

    public Builder module(RegistrationFragmentModule module) {
      // A null argument fails here with NullPointerException rather than later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Adapts appComponent.getNetworkClient() to a Provider. A null result throws NullPointerException
   * with the message shown.
   */
  private static class NetworkClientProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    NetworkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts appComponent.getRetrofitThird() in the same way and rejects a null result.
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
}
