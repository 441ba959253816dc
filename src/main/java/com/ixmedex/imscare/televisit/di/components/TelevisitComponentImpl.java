/*
 * Wires the televisit meeting-join screen. The builder takes a TelevisitModule and the app-wide
 * AppComponent, initialize links a chain of providers, and inject pushes the layout id, presenter
 * and session manager into a MeetingJoinFragment. Module-backed providers are wrapped in
 * DoubleCheck, so each yields one cached instance per component. The Retrofit and network-client
 * providers instead ask the parent component on every get. Nothing is built until inject runs; at
 * that point, asking for the presenter pulls in view, model, context, Retrofit, network client and
 * API through the chain.
 */
package com.ixmedex.imscare.televisit.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.televisit.api.TelevisitApi;
import com.ixmedex.imscare.televisit.di.modules.ApiFactory;
import com.ixmedex.imscare.televisit.di.modules.ContextFactory;
import com.ixmedex.imscare.televisit.di.modules.LayoutIdFactory;
import com.ixmedex.imscare.televisit.di.modules.ModelFactory;
import com.ixmedex.imscare.televisit.di.modules.PresenterFactory;
import com.ixmedex.imscare.televisit.di.modules.TelevisitModule;
import com.ixmedex.imscare.televisit.di.modules.ViewFactory;
import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragment;
import com.ixmedex.imscare.televisit.fragments.MeetingJoinFragmentMembersInjector;
import com.ixmedex.imscare.televisit.model.TelevisitModel;
import com.ixmedex.imscare.televisit.presenter.TelevisitPresenter;
import com.ixmedex.imscare.televisit.view.TelevisitView;
import com.ixmedex.modules.dagger.components.AppComponent;

import retrofit2.Retrofit;

public final class TelevisitComponentImpl implements MeetingJoinComponent {
  private final AppComponent parentComponent;

  private javax.inject.Provider<Integer> layoutIdProvider;

  private javax.inject.Provider<TelevisitView> viewProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<Retrofit> retrofitProvider;

  private javax.inject.Provider<ApiRequestHandler> networkProvider;

  private javax.inject.Provider<TelevisitApi> apiProvider;

  private javax.inject.Provider<TelevisitModel> modelProvider;

  private javax.inject.Provider<TelevisitPresenter> presenterProvider;

  /**
   * Private, so instances come only from the builder, which has already checked that both
   * arguments are non-null.
   */
  private TelevisitComponentImpl(TelevisitModule module, AppComponent parentComponent) {
    this.parentComponent = parentComponent;
    initialize(module, parentComponent);

  }

  public static TelevisitComponentBuilder builder() {
    return new TelevisitComponentBuilder();
  }

  private void initialize(final TelevisitModule module, final AppComponent parentComponent) {
    this.layoutIdProvider = dagger.internal.DoubleCheck.provider(LayoutIdFactory.create(module));
    this.viewProvider = dagger.internal.DoubleCheck.provider(ViewFactory.create(module));
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(module));
    // Not wrapped in DoubleCheck, so each get calls getRetrofitThird again; the cached API and
    // model each request it once, when they are first built.
    this.retrofitProvider = new RetrofitProvider(parentComponent);
    this.networkProvider = new NetworkProvider(parentComponent);
    // Must come after the retrofitProvider assignment, because the factory stores the provider
    // reference when it is created and reordering would capture null.
    this.apiProvider = dagger.internal.DoubleCheck.provider(ApiFactory.create(module, retrofitProvider));
    // Needs all four providers above to be assigned already. Building the model asks them in
    // order: context, Retrofit, network client, API.
    this.modelProvider = dagger.internal.DoubleCheck.provider(ModelFactory.create(module, contextProvider, retrofitProvider, networkProvider, apiProvider));
    // Assigned last because it depends on both the view and the model providers.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.create(module, viewProvider, modelProvider));
  }

  private MeetingJoinFragment injectMembers(MeetingJoinFragment instance) {
    // The layout id is read first; the presenter get on the next line is what first builds the
    // model and everything it depends on.
    MeetingJoinFragmentMembersInjector.injectMode(instance, layoutIdProvider.get());
    MeetingJoinFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    // The session manager is fetched from the parent on every injection; a null result throws
    // NullPointerException here instead of being injected.
    MeetingJoinFragmentMembersInjector.injectApplication(instance, dagger.internal.Preconditions.checkNotNull(parentComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(MeetingJoinFragment fragment) {
    // The returned instance is ignored, because injection acts on the fragment that was passed in.
    injectMembers(fragment);
  }

  public static final class TelevisitComponentBuilder {
    private AppComponent parentComponent;

    private TelevisitModule module;

    private TelevisitComponentBuilder() {
    }

    public MeetingJoinComponent build() {
      // Throws IllegalStateException if setModule or setParentComponent was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(module, TelevisitModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(parentComponent, AppComponent.class);
      return new TelevisitComponentImpl(module, parentComponent);
    }

    public TelevisitComponentBuilder setModule(TelevisitModule module) {
      // A null module is rejected here with NullPointerException, not later in build.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public TelevisitComponentBuilder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = dagger.internal.Preconditions.checkNotNull(parentComponent);
      return this;
    }
  }

  /**
   * Fetches the network client from the parent on every get, with no caching.
   */
  private static class NetworkProvider implements javax.inject.Provider<ApiRequestHandler> {
    private final AppComponent parentComponent;

    NetworkProvider(AppComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public ApiRequestHandler get() {
      // A null network client from the parent throws NullPointerException with this message.
      return dagger.internal.Preconditions.checkNotNull(parentComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitProvider implements javax.inject.Provider<Retrofit> {
    private final AppComponent parentComponent;

    RetrofitProvider(AppComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public Retrofit get() {
      // A null Retrofit from getRetrofitThird throws NullPointerException before ApiFactory or
      // ModelFactory can use it.
      return dagger.internal.Preconditions.checkNotNull(parentComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
