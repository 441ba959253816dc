/*
 * Builds the object graph for InitialActivity from a PostLoginModule and an AppComponent, then
 * pushes four values into the activity through InitialActivityInjector. A Builder collects both
 * inputs and checks them before the private constructor runs initialize. initialize chains
 * providers so that the presenter depends on the model, and the model depends on network,
 * Retrofit, icon map, DAO and device-info providers. Module-backed providers are cached per
 * component instance, while the small nested adapter classes forward each request straight to the
 * AppComponent. After build, inject is the only public entry point, and it may be called for more
 * than one activity.
 */
package com.ixmedex.imscare.postlogin.dagger.component;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.imscare.postlogin.activity.InitialActivity;
import com.ixmedex.imscare.postlogin.activity.InitialActivityInjector;
import com.ixmedex.imscare.postlogin.dagger.modules.DaoProvider;
import com.ixmedex.imscare.postlogin.dagger.modules.IconMapProvider;
import com.ixmedex.imscare.postlogin.dagger.modules.LayoutResProvider;
import com.ixmedex.imscare.postlogin.dagger.modules.ModelProvider;
import com.ixmedex.imscare.postlogin.dagger.modules.PhoneIconMapProvider;
import com.ixmedex.imscare.postlogin.dagger.modules.PresenterProvider;
import com.ixmedex.imscare.postlogin.dagger.modules.PostLoginModule;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginModel;
import com.ixmedex.imscare.postlogin.mvp.presenter.PostLoginPresenter;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerPostLoginComponent implements PostLoginComponent {
  /**
   * Kept beyond initialize because injectInitialActivity reads the session manager and app info
   * from it directly on each inject call, with no provider in between.
   */
  private  final AppComponent appComponent;
  private Provider<Integer> layoutResIdProvider;

  private Provider<ApiRequestHandler> networkClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Retrofit> retrofitAltProvider;

  private Provider<Map<String, Integer>> phoneIconMapProvider;

  private Provider<Map<String, Integer>> iconMapProvider;

  private Provider<AppDatabase> appDatabaseProvider;
  private Provider<ClientDao> daoProvider;
  private Provider<DeviceInfo> utilsProvider;
  private Provider<PostLoginModel> modelProvider;
  private Provider<PostLoginPresenter> presenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives provider fields as they stand at that moment, so a
   * provider must be assigned before any line that passes it on. daoProvider needs
   * appDatabaseProvider, modelProvider needs all seven of its inputs, and presenterProvider comes
   * last. Moving a line earlier would hand a null provider to a factory, and that would fail only
   * later, on get().
   */
  private void initialize(PostLoginModule postLoginModule, AppComponent appComponentParam) {
    // Only module bindings pass through DoubleCheck.provider. The AppComponent-backed providers below do not, so
    // every get() on them asks appComponent again.
    layoutResIdProvider = DoubleCheck.provider(LayoutResProvider.create(postLoginModule));
    this.networkClientProvider = new NetworkClientProvider(appComponentParam);
    this.retrofitProvider = new RetrofitProvider(appComponentParam);
    this.retrofitAltProvider = new RetrofitAltProvider(appComponentParam);
    this.phoneIconMapProvider = DoubleCheck.provider(PhoneIconMapProvider.create(postLoginModule));
    this.iconMapProvider = DoubleCheck.provider(IconMapProvider.create(postLoginModule));
    this.appDatabaseProvider = new AppDatabaseProvider(appComponentParam);
    // The DAO is cached, so AppDatabaseProvider is consulted only on the first get(), and later
    // calls reuse that ClientDao.
    this.daoProvider = DoubleCheck.provider(DaoProvider.create(postLoginModule, appDatabaseProvider));
    this.utilsProvider = new UtilsProvider(appComponentParam);
    // The first get() on the model resolves its seven inputs in order, builds one model and keeps
    // it for this component. The icon maps it receives are the cached instances from the two map
    // providers.
    this.modelProvider = DoubleCheck.provider(ModelProvider.create(postLoginModule, networkClientProvider, retrofitProvider, retrofitAltProvider, phoneIconMapProvider, iconMapProvider, daoProvider, utilsProvider));
    // The presenter is cached as well, so every InitialActivity injected by this component
    // receives the same presenter and therefore the same model.
    this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(postLoginModule, modelProvider));
  }

  /**
   * Sets layout id, notifier, presenter and modules in that order, and the presenter call builds
   * the whole model graph on first use. A null from getSessionManager or getAppInfo throws
   * NullPointerException with the given message after the earlier setters have run, which leaves
   * the activity partly injected.
   */
  private InitialActivity injectInitialActivity(InitialActivity instance) {
    InitialActivityInjector.setLayoutId(instance, layoutResIdProvider.get());
    InitialActivityInjector.setNotifier(instance, Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    InitialActivityInjector.setPresenter(instance, presenterProvider.get());
    InitialActivityInjector.setModules(instance, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(InitialActivity activity) {
    injectInitialActivity(activity);
  }

  /**
   * Private, so build() is the only way in, which means both arguments have passed the builder's
   * checks.
   */
  private DaggerPostLoginComponent(PostLoginModule postLoginModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(postLoginModuleParam, appComponentParam);

  }

  /**
   * Both postLoginModule and appComponent must be set before build(). build hands each one to Preconditions.checkBuilderRequirement
   * before constructing the component.
   */
  public static final class Builder {
    private PostLoginModule postLoginModule;

    private AppComponent appComponent;

    public PostLoginComponent build() {
      Preconditions.checkBuilderRequirement(postLoginModule, PostLoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPostLoginComponent(postLoginModule, appComponent);
    }

    public Builder postLoginModule(PostLoginModule postLoginModule) {
      // A null argument throws NullPointerException right here, not later at build().
      this.postLoginModule = Preconditions.checkNotNull(postLoginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Forwards every get() to appComponent without caching, and the four adapters below follow the
   * same pattern.
   */
  private static class NetworkClientProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    NetworkClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      // A null from the AppComponent becomes a NullPointerException carrying this message at the
      // moment ModelProvider asks for the client.
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class RetrofitAltProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitAltProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getRetrofitThird(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDatabaseProvider implements Provider<AppDatabase> {
    private final AppComponent appComponent;

    AppDatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDatabase get() {
      return Preconditions.checkNotNull(appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilsProvider implements Provider<DeviceInfo> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceInfo get() {
      return Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
