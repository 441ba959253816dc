/*
 * Builds the object graph that fills a SubscriptionsFragment with its layout id and presenter. The
 * Builder needs both a SubscriptionModule and an AppComponent, and build passes them to
 * SubscriptionComponentImpl, which wires providers in dependency order. The module supplies the
 * layout id, context, API, model and presenter, while AppComponent supplies the Retrofit instance
 * and network client. Providers wrapped in DoubleCheck create their value once and then reuse it,
 * so one component yields a single model and presenter.
 */
package com.ixmedex.modules.settings.subscriptions.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.settings.subscriptions.api.SubscriptionsApi;
import com.ixmedex.modules.settings.subscriptions.di.modules.ContextFactory;
import com.ixmedex.modules.settings.subscriptions.di.modules.IntegerFactory;
import com.ixmedex.modules.settings.subscriptions.di.modules.SubscriptionApiFactory;
import com.ixmedex.modules.settings.subscriptions.di.modules.SubscriptionModelFactory;
import com.ixmedex.modules.settings.subscriptions.di.modules.SubscriptionModule;
import com.ixmedex.modules.settings.subscriptions.di.modules.SubscriptionPresenterFactory;
import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragment;
import com.ixmedex.modules.settings.subscriptions.fragment.SubscriptionsFragmentMembersInjector;
import com.ixmedex.modules.settings.subscriptions.mvp.model.SubscriptionsModel;
import com.ixmedex.modules.settings.subscriptions.mvp.presenter.SubscriptionsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SubscriptionComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SubscriptionModule subscriptionModule;

    private Builder() {
    }

    public SubscriptionInjector build() {
      // Throws, naming the class, if subscriptionModule or appComponent was never set; the two
      // setters may be called in either order, but both are required.
      Preconditions.checkBuilderRequirement(subscriptionModule, SubscriptionModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SubscriptionComponentImpl(subscriptionModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with an exception rather than left for build to catch.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder subscriptionModule(SubscriptionModule subscriptionModule) {
      this.subscriptionModule = Preconditions.checkNotNull(subscriptionModule);
      return this;
    }
  }

  private static final class SubscriptionComponentImpl implements SubscriptionInjector {
    private final SubscriptionComponentImpl self = this;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SubscriptionsApi> apiProvider;

    private Provider<ApiRequestHandler> networkClientProvider;

    private Provider<SubscriptionsModel> modelProvider;

    private Provider<Context> contextProvider;

    private Provider<Integer> intProvider;

    private Provider<SubscriptionsPresenter> presenterProvider;

    private SubscriptionComponentImpl(SubscriptionModule subscriptionModule,
        AppComponent appComponent) {

      initialize(subscriptionModule, appComponent);

    }

    /**
     * Order matters because each factory takes providers that must already exist: apiProvider
     * needs retrofitProvider, and modelProvider needs contextProvider, apiProvider and
     * networkClientProvider.
     */
    private void initialize(final SubscriptionModule subscriptionModule,
        final AppComponent appComponent) {
      this.intProvider = DoubleCheck.provider(IntegerFactory.create(subscriptionModule));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(subscriptionModule));
      // Not wrapped in DoubleCheck, so each get asks AppComponent again; its only user,
      // apiProvider, is cached, so it is read once.
      this.retrofitProvider = new RetrofitProvider(appComponent);
      this.apiProvider = DoubleCheck.provider(SubscriptionApiFactory.create(subscriptionModule, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponent);
      this.modelProvider = DoubleCheck.provider(SubscriptionModelFactory.create(subscriptionModule, contextProvider, apiProvider, networkClientProvider));
      this.presenterProvider = DoubleCheck.provider(SubscriptionPresenterFactory.create(subscriptionModule, modelProvider));
    }

    @Override
    public void inject(SubscriptionsFragment fragment) {
      injectSubscriptionsFragment(fragment);
    }

    /**
     * The layout id is injected first. The first presenterProvider.get builds the model, and
     * through it the context, API and Retrofit lookups; later injections with the same component
     * reuse that presenter.
     */
    private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
      SubscriptionsFragmentMembersInjector.injectLayoutId(instance, intProvider.get());
      SubscriptionsFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // Throws if getRetrofitThird returns null, so the failure shows here rather than inside
        // retrofit.create.
        return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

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
