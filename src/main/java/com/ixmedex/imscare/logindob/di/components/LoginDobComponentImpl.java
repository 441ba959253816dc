/*
 * Builds the object graph for the LoginDob screen and injects it into a LoginDobFragment. The
 * Builder takes a LoginDobModule and the app-wide AppComponent, and initialize wires the providers
 * so that the presenter depends on the view and the model, and the model depends on the context,
 * Retrofit and the network client. Most providers are cached per component instance, so repeated
 * inject calls on one component reuse the same presenter and model.
 */
package com.ixmedex.imscare.logindob.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.logindob.di.modules.AdapterLayoutIdFactory;
import com.ixmedex.imscare.logindob.di.modules.ContextFactory;
import com.ixmedex.imscare.logindob.di.modules.FragmentLayoutIdFactory;
import com.ixmedex.imscare.logindob.di.modules.LoginDobModelFactory;
import com.ixmedex.imscare.logindob.di.modules.LoginDobModule;
import com.ixmedex.imscare.logindob.di.modules.LoginDobPresenterFactory;
import com.ixmedex.imscare.logindob.di.modules.LoginDobViewFactory;
import com.ixmedex.imscare.logindob.fragments.LoginDobFragment;
import com.ixmedex.imscare.logindob.fragments.LoginDobFragmentMembersInjector;
import com.ixmedex.imscare.logindob.model.LoginDobModel;
import com.ixmedex.imscare.logindob.presenter.LoginDobPresenter;
import com.ixmedex.imscare.logindob.view.LoginDobView;
import com.ixmedex.modules.dagger.components.AppComponent;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoginDobComponentImpl implements LoginDobComponent {
  /**
   * Kept after initialize because injectFragment asks it for the session manager on every inject;
   * the Retrofit and network providers hold their own reference to it.
   */
  private final AppComponent appComponent;

  private Provider<Integer> fragmentLayoutIdProvider;

  private Provider<Integer> adapterLayoutIdProvider;

  private Provider<LoginDobView> loginDobViewProvider;

  private Provider<Context> contextProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiRequestHandler> networkClientProvider;

  private Provider<LoginDobModel> loginDobModelProvider;

  private Provider<LoginDobPresenter> loginDobPresenterProvider;

  /**
   * Private, so instances come only through Builder.build, which has already rejected a missing
   * module or app component.
   */
  private LoginDobComponentImpl(LoginDobModule loginDobModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(loginDobModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, and each factory receives the fields assigned above
   * it, so moving the model or presenter line earlier would hand it a null provider.
   */
  private void initialize(final LoginDobModule loginDobModuleParam, final AppComponent appComponentParam) {
      // DoubleCheck.provider wraps a factory so that its first get result is stored and returned
      // by every later get on this component.
      this.fragmentLayoutIdProvider = dagger.internal.DoubleCheck.provider(FragmentLayoutIdFactory.create(loginDobModuleParam));

      this.adapterLayoutIdProvider = dagger.internal.DoubleCheck.provider(AdapterLayoutIdFactory.create(loginDobModuleParam));

      // The view provider returns the fragment held by the module, so the presenter is bound to
      // that same fragment.
      this.loginDobViewProvider = dagger.internal.DoubleCheck.provider(LoginDobViewFactory.create(loginDobModuleParam));
      this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(loginDobModuleParam));
      // These two are not passed through dagger.internal.DoubleCheck.provider, so each get asks the app component
      // again.
      this.retrofitProvider = new RetrofitProvider(appComponentParam);

      this.networkClientProvider = new NetworkClientProvider(appComponentParam);

      // Cached, so the model is built once per component, and the context is read from the
      // fragment only on that first get.
      this.loginDobModelProvider =
              dagger.internal.DoubleCheck.provider(
                      LoginDobModelFactory.create(
                              loginDobModuleParam, contextProvider,
                              retrofitProvider,
                              networkClientProvider));
      // Getting the presenter first builds the model, which reads the fragment's context; if the
      // fragment is not attached, getContext returns null and ContextFactory throws
      // NullPointerException.
      this.loginDobPresenterProvider =
              dagger.internal.DoubleCheck.provider(
                      LoginDobPresenterFactory.create(
                              loginDobModuleParam, loginDobViewProvider, loginDobModelProvider));
  }

  @Override
  public void inject(LoginDobFragment loginDobFragment) {
    injectFragment(loginDobFragment);
  }

  /**
   * Sets the fields in a fixed order that ends with the presenter, so the layout ids and the
   * session are in place before the presenter and its model are first built; it returns the same
   * fragment it was given.
   */
  private LoginDobFragment injectFragment(LoginDobFragment fragment) {
    LoginDobFragmentMembersInjector.injectLayoutId(fragment, fragmentLayoutIdProvider.get());

    // The fragment's frame id receives the module's adapter layout id, R.layout.adapter_login_dob.
    LoginDobFragmentMembersInjector.injectFrameId(fragment, adapterLayoutIdProvider.get());

    // The session manager is fetched fresh from the app component on each inject, and a null
    // result throws NullPointerException with the given message.
    LoginDobFragmentMembersInjector.injectAppSession(
            fragment, Preconditions.checkNotNull(
                    appComponent.getSessionManager(),
                    "Cannot return null from a non-@Nullable component method"));
    LoginDobFragmentMembersInjector.injectPresenter(fragment, loginDobPresenterProvider.get());
    return fragment;
  }

  /**
   * Both setters reject null immediately, and build then throws IllegalStateException if either
   * was never set.
   */
  public static final class Builder {
    private LoginDobModule loginDobModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder loginDobModule(LoginDobModule loginDobModule) {
      this.loginDobModule = Preconditions.checkNotNull(loginDobModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginDobComponent build() {
      Preconditions.checkBuilderRequirement(loginDobModule, LoginDobModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginDobComponentImpl(loginDobModule, appComponent);
    }
  }

  /**
   * Forwards each get to the app component's network client without caching, failing with
   * NullPointerException on null.
   */
  private static class NetworkClientProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    NetworkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      return Preconditions.checkNotNull(
          appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same uncached, null-checked forwarding, reading getRetrofitThird from the app component.
   */
  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(
              appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
