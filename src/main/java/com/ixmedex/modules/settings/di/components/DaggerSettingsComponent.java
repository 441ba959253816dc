/*
 * Builds a Dagger object graph that fills a SettingsFragment's layout id, presenter and language
 * adapter. A caller gets a Builder, gives it a SettingsAdapterModule and an AppComponent, and
 * calls build to obtain a SettingsScreenComponent. Context, Application, view and Integer come
 * straight from the module. Resources, Retrofit and ApiRequestHandler come from AppComponent and
 * feed the String[], the two api bindings and the model. All module bindings are
 * DoubleCheck-wrapped, so each is built once per component instance and then shared.
 */
package com.ixmedex.modules.settings.di.components;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.settings.api.SettingsApi;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterApiFactory;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterIntegerFactory;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterModelFactory;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterModule;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterNotificationApiFactory;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterPresenterFactory;
import com.ixmedex.modules.settings.di.modules.SettingsAdapterViewFactory;
import com.ixmedex.modules.settings.di.modules.SettingsApplicationFactory;
import com.ixmedex.modules.settings.di.modules.SettingsArrayAdapterFactory;
import com.ixmedex.modules.settings.di.modules.SettingsContextFactory;
import com.ixmedex.modules.settings.di.modules.SettingsStringArrayFactory;
import com.ixmedex.modules.settings.fragment.SettingsFragment;
import com.ixmedex.modules.settings.fragment.SettingsFragment_MembersInjector;
import com.ixmedex.modules.settings.model.SettingsAdapterModel;
import com.ixmedex.modules.settings.presenter.SubscriptionsPresenter;
import com.ixmedex.modules.settings.view.SettingsScreenView;

import retrofit2.Retrofit;

public final class DaggerSettingsComponent {

  /**
   * Returns a new Builder with both the module and the AppComponent unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SettingsAdapterModule settingsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkBuilderRequirement throws IllegalStateException if settingsAdapterModule or
     * appComponent was not called, so SettingsComponentImpl never receives null.
     */
    public SettingsScreenComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(settingsModule, SettingsAdapterModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SettingsComponentImpl(settingsModule, appComponent);
    }

    /**
     * Despite the field name, this stores a SettingsAdapterModule; null throws
     * NullPointerException, and a repeat call replaces the earlier value.
     */
    public Builder settingsAdapterModule(SettingsAdapterModule settingsModule) {
      this.settingsModule = dagger.internal.Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * One provider per binding. The three adapters over AppComponent are unwrapped, and every module
   * binding is DoubleCheck-wrapped. So repeated inject calls on one instance get the same
   * presenter, ArrayAdapter and Integer.
   */
  private static final class SettingsComponentImpl implements SettingsScreenComponent {
    private javax.inject.Provider<Resources> resourcesProvider;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<Application> applicationProvider;

    private javax.inject.Provider<String[]> stringArrayProvider;

    private javax.inject.Provider<SettingsScreenView> settingsViewProvider;

    private javax.inject.Provider<Retrofit> retrofitProvider;

    private javax.inject.Provider<NotificationApi> notificationApiProvider;

    private javax.inject.Provider<SettingsApi> settingsApiProvider;

    private javax.inject.Provider<ApiRequestHandler> networkClientProvider;

    private javax.inject.Provider<SettingsAdapterModel> modelProvider;

    private javax.inject.Provider<SubscriptionsPresenter> presenterProvider;

    private javax.inject.Provider<ArrayAdapter<String>> adapterProvider;

    private javax.inject.Provider<Integer> integerProvider;

    // self reference of the generated component
    private final SettingsComponentImpl settingsComponentImpl = this;

    private SettingsComponentImpl(SettingsAdapterModule settingsModule,
        AppComponent appComponent) {
      initialize(settingsModule, appComponent);
    }

    /**
     * The dependency-free bindings (Integer, Context, Application, view) are assigned first. After
     * them, each field must be set before any create call that takes it. resourcesProvider must be
     * set before stringArrayProvider. retrofitProvider must be set before both api providers.
     * Context, String[], both apis and the network client must be set before the model. Context,
     * Application, view and model must be set before the presenter, and String[] before the
     * adapter. A create call reads the field's current value, so a reordered line would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SettingsAdapterModule settingsModule,
        final AppComponent appComponent) {
      this.integerProvider =
          dagger.internal.DoubleCheck.provider(SettingsAdapterIntegerFactory.create(settingsModule));
      this.contextProvider = dagger.internal.DoubleCheck.provider(SettingsContextFactory.create(settingsModule));
      this.applicationProvider =
          dagger.internal.DoubleCheck.provider(SettingsApplicationFactory.create(settingsModule));
      this.settingsViewProvider =
          dagger.internal.DoubleCheck.provider(SettingsAdapterViewFactory.create(settingsModule));
      this.resourcesProvider = new ResourcesProvider(appComponent);
      // Derives the String[] from Resources. Because it is DoubleCheck-wrapped, the model factory
      // and the adapter factory are given one provider whose first result is reused.
      this.stringArrayProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsStringArrayFactory.create(settingsModule, resourcesProvider));
      // One unwrapped Retrofit provider is shared by the notification api and settings api
      // factories; each get() calls getRetrofitThird again.
      this.retrofitProvider = new RetrofitProvider(appComponent);
      this.notificationApiProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsAdapterNotificationApiFactory.create(
                  settingsModule, retrofitProvider));
      this.settingsApiProvider =
          dagger.internal.DoubleCheck.provider(SettingsAdapterApiFactory.create(settingsModule, retrofitProvider));
      this.networkClientProvider = new NetworkClientProvider(appComponent);
      // The model takes the most inputs here: context, string array, both apis and the network
      // client. Its cached instance is then passed to the presenter through modelProvider.
      this.modelProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsAdapterModelFactory.create(
                  settingsModule,
                  contextProvider,
                  stringArrayProvider,
                  notificationApiProvider,
                  settingsApiProvider,
                  networkClientProvider));
      // Unlike the other settings components, the presenter factory also takes contextProvider and
      // applicationProvider, both supplied by the module rather than AppComponent.
      this.presenterProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsAdapterPresenterFactory.create(
                  settingsModule, contextProvider, applicationProvider, settingsViewProvider, modelProvider));
      // Builds the ArrayAdapter<String> from the cached String[], so it shares that provider with
      // the model.
      this.adapterProvider =
          dagger.internal.DoubleCheck.provider(
              SettingsArrayAdapterFactory.create(settingsModule, stringArrayProvider));
    }

    /**
     * Injects in the order layout id, presenter, language adapter. The presenter's first get()
     * triggers its factory, which was given the context, application, view and model providers.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      SettingsFragment_MembersInjector.injectLayoutId(settingsFragment, integerProvider.get());
      SettingsFragment_MembersInjector.injectPresenter(settingsFragment, presenterProvider.get());
      SettingsFragment_MembersInjector.injectLanguageAdapter(settingsFragment, adapterProvider.get());
      return settingsFragment;
    }

    /**
     * Public entry point; delegates to injectSettingsFragment and ignores the returned fragment.
     */
    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * Exposes AppComponent.getResources as a Provider; only the String[] factory is given it.
     */
    private static final class ResourcesProvider implements javax.inject.Provider<Resources> {
      private final AppComponent appComponent;

      ResourcesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Resources get() {
        // checkNotNullFromComponent throws NullPointerException when AppComponent returns null
        // Resources.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getResources());
      }
    }

    /**
     * Adapts AppComponent.getRetrofitThird for the two api factories; there is no caching at this
     * level.
     */
    private static final class RetrofitProvider implements javax.inject.Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        // A null Retrofit from AppComponent throws NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRetrofitThird());
      }
    }

    /**
     * Wraps AppComponent.getNetworkClient for the model factory, the only binding given it in this
     * component.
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
