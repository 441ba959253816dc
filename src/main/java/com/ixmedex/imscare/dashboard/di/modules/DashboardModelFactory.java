/*
 * Builds the activity's DashboardModel from six injected dependencies. Each get() pulls a value
 * from every provider and passes them all to DashboardModule.provideModel, which picks the
 * implementation by Android version. Because provideModel always constructs a new object, each
 * get() yields a separate model unless something above this factory caches it.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.dashboard.model.DashboardModel;
import com.ixmedex.modules.notification.api.NotificationApi;
import com.ixmedex.modules.room.dao.OfficeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DashboardModelFactory implements Factory<DashboardModel> {
  private final DashboardModule module;

  /**
   * The Context provider is normally ContextFactory, which returns the activity.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SecurePreferences> utilsProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<ApiRequestHandler> networkProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Usually backed by DashboardDaoFactory, so each model fetch can also trigger an AppDatabase
   * fetch.
   */
  private final Provider<OfficeDao> daoProvider;

  public DashboardModelFactory(DashboardModule module, Provider<Context> contextProvider,
      Provider<SecurePreferences> utilsProvider, Provider<NotificationApi> notificationApiProvider,
      Provider<ApiRequestHandler> networkProvider, Provider<Retrofit> retrofitProvider,
      Provider<OfficeDao> daoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.networkProvider = networkProvider;
    this.retrofitProvider = retrofitProvider;
    this.daoProvider = daoProvider;
  }

  public static DashboardModelFactory create(DashboardModule module,
      Provider<Context> contextProvider, Provider<SecurePreferences> utilsProvider,
      Provider<NotificationApi> notificationApiProvider, Provider<ApiRequestHandler> networkProvider,
      Provider<Retrofit> retrofitProvider, Provider<OfficeDao> daoProvider) {
    return new DashboardModelFactory(module, contextProvider, utilsProvider, notificationApiProvider, networkProvider, retrofitProvider, daoProvider);
  }

  /**
   * Argument order here must match provideModel's parameters exactly, because the Retrofit and
   * handler values are passed in a different order than the fields are declared.
   */
  public static DashboardModel proxyProvideModel(DashboardModule instance, Context context,
      SecurePreferences securePreferences, NotificationApi notificationApi,
      ApiRequestHandler handler, Retrofit retrofit, OfficeDao officeDao) {
    return Preconditions.checkNotNull(instance.provideModel(context, securePreferences, notificationApi, handler, retrofit, officeDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DashboardModel get() {
    // All six providers are called even when provideModel picks the constructor that ignores the
    // NotificationApi and ApiRequestHandler.
    return proxyProvideModel(module, contextProvider.get(), utilsProvider.get(), notificationApiProvider.get(), networkProvider.get(), retrofitProvider.get(), daoProvider.get());
  }
}
