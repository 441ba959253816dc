/*
 * Wires DashboardActivity's dependencies: the Builder collects a UtilsModule, a DashboardModule
 * and an AppComponent, initialize connects a provider for each object, and inject pushes four
 * values into the activity. Module-backed providers are wrapped in DoubleCheck, so each object is
 * created on its first get and reused for the life of this component. AppComponent-backed values
 * are fetched anew on each get through small nested providers. Nothing is built until inject runs,
 * since every provider is lazy.
 */
package com.ixmedex.imscare.dashboard.di.components;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.dashboard.DashboardActivity;
import com.ixmedex.imscare.dashboard.DashboardActivity_MembersInjector;
import com.ixmedex.imscare.dashboard.di.modules.ContextFactory;
import com.ixmedex.imscare.dashboard.di.modules.DashboardDaoFactory;
import com.ixmedex.imscare.dashboard.di.modules.DashboardLayoutIdFactory;
import com.ixmedex.imscare.dashboard.di.modules.DashboardModelFactory;
import com.ixmedex.imscare.dashboard.di.modules.DashboardModule;
import com.ixmedex.imscare.dashboard.di.modules.DashboardPresenterFactory;
import com.ixmedex.imscare.dashboard.di.modules.NotificationApiFactory;
import com.ixmedex.imscare.dashboard.model.DashboardModel;
import com.ixmedex.imscare.dashboard.presenter.DashboardPresenter;
import com.ixmedex.modules.dagger.components.AppComponent;
import com.ixmedex.modules.dagger.modules.UtilsModule;
import com.ixmedex.modules.dagger.modules.UtilsProvider;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.OfficeDao;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDashboardActivityComponent implements DashboardActivityComponent {
  private Provider<Integer> tabIndexProvider;

  private Provider<Context> contextProvider;

  private Provider<SecurePreferences> commonUtilsProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<NotificationApi> notificationApiProvider;

  private Provider<ApiRequestHandler> networkProvider;

  private Provider<AppDatabase> databaseProvider;

  private Provider<OfficeDao> daoProvider;

  private Provider<DashboardModel> modelProvider;

  private Provider<DashboardPresenter> presenterProvider;

  private Provider<DialogHelper2> utilsProvider;

  /**
   * Kept for the theme colors read directly at injection time; the other AppComponent values go
   * through the nested providers.
   */
  private final AppComponent appComponent;

  /**
   * Only reachable through Builder.build, which has already checked that all three inputs are set.
   */
  private DaggerDashboardActivityComponent(Builder builder) {
    this.appComponent = builder.appComponentDependency;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each provider is assigned before it is passed to a factory that depends on
    // it, since the factories keep the Provider reference passed in at that moment.
    this.tabIndexProvider = DoubleCheck.provider(DashboardLayoutIdFactory.create(builder.dashboardModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.dashboardModule));
    this.commonUtilsProvider = new CommonUtilsProvider(builder.appComponentDependency);
    this.retrofitProvider = new RetrofitProvider(builder.appComponentDependency);
    this.notificationApiProvider = DoubleCheck.provider(NotificationApiFactory.create(builder.dashboardModule, retrofitProvider));
    this.networkProvider = new NetworkProvider(builder.appComponentDependency);
    this.databaseProvider = new DatabaseProvider(builder.appComponentDependency);
    this.daoProvider = DoubleCheck.provider(DashboardDaoFactory.create(builder.dashboardModule, databaseProvider));
    // The model depends on six providers; because all are lazy, the first modelProvider get
    // triggers the chain, for example creating the DAO from the database and the notification API
    // from Retrofit.
    this.modelProvider = DoubleCheck.provider(DashboardModelFactory.create(builder.dashboardModule, contextProvider, commonUtilsProvider, notificationApiProvider, networkProvider, retrofitProvider, daoProvider));
    // Being cached, the presenter and the model it wraps are single instances per component, even
    // across repeated inject calls.
    this.presenterProvider = DoubleCheck.provider(DashboardPresenterFactory.create(builder.dashboardModule, modelProvider));
    this.utilsProvider = DoubleCheck.provider(UtilsProvider.create(builder.utilsModule));
  }

  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    // The tab index value lands in the activity's layoutRes field through injectSelectedTab.
    DashboardActivity_MembersInjector.injectSelectedTab(instance, tabIndexProvider.get());
    // This get is the first to build the presenter and, through it, the model, DAO, notification
    // API and their AppComponent inputs.
    DashboardActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DashboardActivity_MembersInjector.injectUtils(instance, utilsProvider.get());
    // getAppInfo is checked here, so a null from the AppComponent throws NullPointerException with
    // the quoted message during inject.
    DashboardActivity_MembersInjector.injectHelper(instance, Preconditions.checkNotNull(appComponent.getAppInfo(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {
    injectDashboardActivity(dashboardActivity);
  }

  public static final class Builder {
    private UtilsModule utilsModule;

    private DashboardModule dashboardModule;

    private AppComponent appComponentDependency;

    private Builder() {
    }

    /**
     * Each requirement check throws IllegalStateException naming the module class left unset.
     */
    public DashboardActivityComponent build() {
      Preconditions.checkBuilderRequirement(utilsModule, UtilsModule.class);
      Preconditions.checkBuilderRequirement(dashboardModule, DashboardModule.class);
      Preconditions.checkBuilderRequirement(appComponentDependency, AppComponent.class);
      return new DaggerDashboardActivityComponent(this);
    }

    /**
     * Despite its name, this sets the UtilsModule that supplies DialogHelper2.
     */
    public Builder setAppModule(UtilsModule appModule) {
      // Passing null fails at once with NullPointerException rather than at build time.
      this.utilsModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setDashboardModule(DashboardModule dashboardModule) {
      this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
      return this;
    }

    public Builder setAppComponentDependency(AppComponent appComponent) {
      this.appComponentDependency = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: every get calls getDataStore again and throws NullPointerException if it returns
   * null.
   */
  private static class CommonUtilsProvider implements Provider<SecurePreferences> {
    private final AppComponent appComponent;

    CommonUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SecurePreferences get() {
      return Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getRetrofitThird on every get; shared by the notification API factory and the model
   * factory.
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

  private static class NetworkProvider implements Provider<ApiRequestHandler> {
    private final AppComponent appComponent;

    NetworkProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiRequestHandler get() {
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The DAO built from this is cached, so getAppDatabase is called only when daoProvider first
   * builds.
   */
  private static class DatabaseProvider implements Provider<AppDatabase> {
    private final AppComponent appComponent;

    DatabaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDatabase get() {
      return Preconditions.checkNotNull(appComponent.getAppDatabase(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
