/*
 * Hand-built Dagger component. A Builder collects an AppModule and a SessionModule, and build
 * passes both to AppComponentImpl, whose initialize wires one memoized provider per binding.
 * Network bindings form chains: shared pieces (cache, logging interceptor, connection-spec list,
 * object mappers) feed six OkHttpClients, most clients add their own interceptor, and each
 * Retrofit combines a mapper, a client and, in most cases, that same interceptor. The AppComponent
 * accessors only call get on the matching provider, so each object is created on first request and
 * reused afterwards.
 */
package com.ixmedex.modules.dagger.components;

import android.app.Application;
import android.content.res.Resources;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.commonutils.utils.SnackbarHelper;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.application.AuthInterceptor;
import com.ixmedex.modules.application.AuthJsonInterceptor;
import com.ixmedex.modules.application.BaseUrlInterceptor;
import com.ixmedex.modules.application.JsonBaseUrlInterceptor;
import com.ixmedex.modules.application.PatientProfile;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.application.SessionHeaderInterceptor;
import com.ixmedex.modules.application.SessionInterceptor;
import com.ixmedex.modules.dagger.modules.AltRetrofitProvider;
import com.ixmedex.modules.dagger.modules.ApiRetrofitProvider;
import com.ixmedex.modules.dagger.modules.AppConfigProvider;
import com.ixmedex.modules.dagger.modules.AppDatabaseProvider;
import com.ixmedex.modules.dagger.modules.AppModule;
import com.ixmedex.modules.dagger.modules.ApplicationProvider;
import com.ixmedex.modules.dagger.modules.AuthJsonInterceptorFactory;
import com.ixmedex.modules.dagger.modules.BaseUrlInterceptorFactory;
import com.ixmedex.modules.dagger.modules.CacheFactory;
import com.ixmedex.modules.dagger.modules.ClockProvider;
import com.ixmedex.modules.dagger.modules.GatewayOkHttpClientProvider;
import com.ixmedex.modules.dagger.modules.HelperProvider;
import com.ixmedex.modules.dagger.modules.InterceptorListFactory;
import com.ixmedex.modules.dagger.modules.JsonBaseUrlInterceptorFactory;
import com.ixmedex.modules.dagger.modules.AuthOkHttpClientFactory;
import com.ixmedex.modules.dagger.modules.LoggingInterceptorFactory;
import com.ixmedex.modules.dagger.modules.LoggingOkHttpClientProvider;
import com.ixmedex.modules.dagger.modules.ModuleProvider;
import com.ixmedex.modules.dagger.modules.NetworkServiceFactory;
import com.ixmedex.modules.dagger.modules.ObjectMapperConfigProvider;
import com.ixmedex.modules.dagger.modules.ObjectMapperProvider;
import com.ixmedex.modules.dagger.modules.OkHttpClientFactory;
import com.ixmedex.modules.dagger.modules.OkHttpClientProvider;
import com.ixmedex.modules.dagger.modules.PatientProfileProvider;
import com.ixmedex.modules.dagger.modules.ResourcesProvider;
import com.ixmedex.modules.dagger.modules.RetrofitBaseProvider;
import com.ixmedex.modules.dagger.modules.RetrofitFactory;
import com.ixmedex.modules.dagger.modules.RetrofitGatewayProvider;
import com.ixmedex.modules.dagger.modules.RetrofitNoInterceptorProvider;
import com.ixmedex.modules.dagger.modules.RetrofitSyncProvider;
import com.ixmedex.modules.dagger.modules.SecureOkHttpClientProvider;
import com.ixmedex.modules.dagger.modules.SessionInterceptorFactory;
import com.ixmedex.modules.dagger.modules.SessionModule;
import com.ixmedex.modules.dagger.modules.SessionProvider;
import com.ixmedex.modules.dagger.modules.SessionSettingsProvider;
import com.ixmedex.modules.dagger.modules.StorageProvider;
import com.ixmedex.modules.room.AppDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ConnectionSpec;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class AppComponentBuilder {

  /**
   * Returns a new Builder on each call; the Builder constructor is private, so this is the only
   * way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;
    private SessionModule sessionModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a missing module fails here rather
      // than later inside initialize.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder sessionModule(SessionModule sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if build is called before appModule or sessionModule was set;
      // both are required because initialize pulls bindings from each.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(sessionModule, SessionModule.class);
      return new AppComponentImpl(appModule, sessionModule);
    }
  }

  /**
   * Holds one Provider per binding, all assigned only in initialize; each wraps a factory in
   * DoubleCheck, which runs the factory once on the first get, under a lock, and returns that
   * cached result on every later get.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;
    private Provider<ObjectMapper> objectMapperProvider;

    private Provider<Cache> cacheProvider;

    private Provider<Application> applicationProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

    /**
     * Supplies the List<ConnectionSpec> that is passed to all six OkHttpClient factories below.
     */
    private Provider<List<ConnectionSpec>> interceptorsProvider;

    private Provider<AuthJsonInterceptor> authJsonInterceptorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitBaseProvider;

    private Provider<AuthInterceptor> sessionSettingsProvider;

    private Provider<OkHttpClient> gatewayOkHttpClientProvider;

    private Provider<ObjectMapper> objectMapperConfigProvider;

    private Provider<Retrofit> retrofitSyncProvider;

    private Provider<JsonBaseUrlInterceptor> jsonBaseUrlInterceptorProvider;

    private Provider<OkHttpClient> jsonOkHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Retrofit> retrofitGatewayProvider;

    private Provider<OkHttpClient> okHttpClientFactoryProvider;

    private Provider<Retrofit> retrofitNoInterceptorProvider;

    private Provider<SessionHeaderInterceptor> appConfigProvider;

    private Provider<OkHttpClient> loggingOkHttpClientProvider;

    private Provider<Retrofit> altRetrofitProvider;

    private Provider<SessionInterceptor> sessionInterceptorProvider;

    private Provider<OkHttpClient> secureOkHttpClientProvider;

    private Provider<Retrofit> apiRetrofitProvider;

    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<ApiRequestHandler> networkServiceProvider;

    private Provider<SecurePreferences> storageProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<DeviceInfo> helperProvider;

    private Provider<PatientProfile> patientProfileProvider;

    private Provider<Session> sessionProvider;

    private Provider<SnackbarHelper> clockProvider;

    private Provider<ThemeColors> moduleProvider;

    private AppComponentImpl(AppModule appModuleParam, SessionModule sessionModuleParam) {

      initialize(appModuleParam, sessionModuleParam);
    }

    /**
     * Order matters: each create call receives the provider fields as they are at that moment, so
     * a provider must be assigned before any line that passes it on. For example, the cache line
     * needs applicationProvider, which is set on the line just before it; moving a line above its
     * dependencies would hand null to the factory.
     */
    private void initialize(final AppModule appModuleParam, final SessionModule sessionModuleParam) {
      // Memoized, so this one ObjectMapper is shared by six Retrofit factories; only retrofitSync
      // uses the separate mapper from objectMapperConfigProvider.
      this.objectMapperProvider = DoubleCheck.provider(ObjectMapperProvider.create(sessionModuleParam));
      this.applicationProvider = DoubleCheck.provider(ApplicationProvider.create(appModuleParam));
      // The HTTP cache is built from the Application, and because it is memoized, all six clients
      // below receive the same Cache instance.
      this.cacheProvider = DoubleCheck.provider(CacheFactory.create(sessionModuleParam, applicationProvider));
      this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(sessionModuleParam));
      this.baseUrlInterceptorProvider = DoubleCheck.provider(BaseUrlInterceptorFactory.create(sessionModuleParam));
      this.interceptorsProvider = DoubleCheck.provider(InterceptorListFactory.create(sessionModuleParam));
      this.authJsonInterceptorProvider = DoubleCheck.provider(AuthJsonInterceptorFactory.create(sessionModuleParam));
      // Client behind getRetrofitThird. It is built from the cache, the logging interceptor, the
      // BaseUrlInterceptor that getSessionManager also returns, the connection specs and the
      // AuthJsonInterceptor.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientProvider
                      .create(sessionModuleParam, cacheProvider, loggingInterceptorProvider,
                              baseUrlInterceptorProvider, interceptorsProvider, authJsonInterceptorProvider));
      // Like the no-interceptor Retrofit, this one receives only a mapper and a client; the other
      // five Retrofits also receive the interceptor used by their client.
      this.retrofitBaseProvider = DoubleCheck.provider(RetrofitBaseProvider
                      .create(sessionModuleParam, objectMapperProvider, okHttpClientProvider));
      // Supplies an AuthInterceptor that is passed to the gateway client and to both Retrofits
      // built on that client, sync and gateway.
      this.sessionSettingsProvider = DoubleCheck.provider(SessionSettingsProvider.create(sessionModuleParam));
      // Gateway client shared by retrofitSync and retrofitGateway; since it is memoized,
      // getRetrofitAuth and getRetrofitFourth send requests through the same OkHttpClient
      // instance.
      this.gatewayOkHttpClientProvider = DoubleCheck.provider(GatewayOkHttpClientProvider
                      .create(sessionModuleParam, cacheProvider, sessionSettingsProvider,
                              loggingInterceptorProvider, interceptorsProvider));
      // A second ObjectMapper, distinct from objectMapperProvider and passed only to retrofitSync,
      // so getRetrofitAuth parses with its own mapper while getRetrofitFourth, on the same client,
      // uses the shared one.
      this.objectMapperConfigProvider = DoubleCheck.provider(ObjectMapperConfigProvider.create(sessionModuleParam));
      this.retrofitSyncProvider = DoubleCheck.provider(RetrofitSyncProvider
                      .create(sessionModuleParam, gatewayOkHttpClientProvider,
                              objectMapperConfigProvider, sessionSettingsProvider));
      // The JSON base-URL interceptor goes both into its client and into RetrofitFactory, and
      // memoizing makes both receive one instance.
      this.jsonBaseUrlInterceptorProvider = DoubleCheck.provider(JsonBaseUrlInterceptorFactory.create(sessionModuleParam));
      this.jsonOkHttpClientProvider = DoubleCheck.provider(AuthOkHttpClientFactory
                      .create(sessionModuleParam, cacheProvider, loggingInterceptorProvider,
                              jsonBaseUrlInterceptorProvider, interceptorsProvider));
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory
                      .create(sessionModuleParam, objectMapperProvider, jsonOkHttpClientProvider,
                              jsonBaseUrlInterceptorProvider));
      this.retrofitGatewayProvider = DoubleCheck.provider(RetrofitGatewayProvider
                      .create(sessionModuleParam, gatewayOkHttpClientProvider, objectMapperProvider,
                              sessionSettingsProvider));
      // Client built only from the cache, the logging interceptor and the connection specs, with
      // no dedicated interceptor; only retrofitNoInterceptor uses it.
      this.okHttpClientFactoryProvider = DoubleCheck.provider(OkHttpClientFactory
                      .create(sessionModuleParam, cacheProvider, loggingInterceptorProvider,
                              interceptorsProvider));
      this.retrofitNoInterceptorProvider = DoubleCheck.provider(RetrofitNoInterceptorProvider
                      .create(sessionModuleParam, objectMapperProvider, okHttpClientFactoryProvider));
      // Supplies a SessionHeaderInterceptor shared by the logging client and the alt Retrofit
      // behind getRetrofitSixth.
      this.appConfigProvider = DoubleCheck.provider(AppConfigProvider.create(sessionModuleParam));
      this.loggingOkHttpClientProvider = DoubleCheck.provider(LoggingOkHttpClientProvider
                      .create(sessionModuleParam, cacheProvider, loggingInterceptorProvider, appConfigProvider,
                              interceptorsProvider));
      this.altRetrofitProvider = DoubleCheck.provider(AltRetrofitProvider
                      .create(sessionModuleParam, objectMapperProvider, loggingOkHttpClientProvider,
                              appConfigProvider));
      // SessionInterceptor shared by the secure client and the Retrofit returned by
      // getRetrofitSecondary.
      this.sessionInterceptorProvider = DoubleCheck.provider(SessionInterceptorFactory.create(sessionModuleParam));
      this.secureOkHttpClientProvider = DoubleCheck.provider(SecureOkHttpClientProvider
                      .create(sessionModuleParam, cacheProvider, loggingInterceptorProvider,
                              sessionInterceptorProvider, interceptorsProvider));
      this.apiRetrofitProvider = DoubleCheck.provider(ApiRetrofitProvider
                      .create(sessionModuleParam, objectMapperProvider, secureOkHttpClientProvider,
                              sessionInterceptorProvider));
      // The database also depends on the memoized applicationProvider, so it is built from the
      // same Application instance as the cache.
      this.appDatabaseProvider = DoubleCheck.provider(AppDatabaseProvider.create(appModuleParam, applicationProvider));
      // From here on, each binding depends only on a module and on no other provider, so the order
      // of these lines among themselves does not matter.
      this.networkServiceProvider = DoubleCheck.provider(NetworkServiceFactory.create(sessionModuleParam));
      this.storageProvider = DoubleCheck.provider(StorageProvider.create(appModuleParam));
      this.resourcesProvider = DoubleCheck.provider(ResourcesProvider.create(appModuleParam));
      this.helperProvider = DoubleCheck.provider(HelperProvider.create(appModuleParam));
      this.patientProfileProvider = DoubleCheck.provider(PatientProfileProvider.create(appModuleParam));
      this.sessionProvider = DoubleCheck.provider(SessionProvider.create(appModuleParam));
      this.clockProvider = DoubleCheck.provider(ClockProvider.create(appModuleParam));
      this.moduleProvider = DoubleCheck.provider(ModuleProvider.create(appModuleParam));
    }

    @Override
    public ApiRequestHandler getNetworkClient() {
      // Each accessor only calls get, so the first call builds the object together with its whole
      // dependency chain, and later calls return the cached instance.
      return networkServiceProvider.get();
    }

    @Override
    public Retrofit getRetrofitMain() {
      // Main Retrofit, built on the JSON base-URL interceptor chain.
      return retrofitProvider.get();
    }

    @Override
    public Retrofit getRetrofitSecondary() {
      // Secondary Retrofit, built on the SessionInterceptor chain and the secure client.
      return apiRetrofitProvider.get();
    }

    @Override
    public Retrofit getRetrofitAuth() {
      // Auth Retrofit: gateway client plus the separate config ObjectMapper.
      return retrofitSyncProvider.get();
    }

    @Override
    public Retrofit getRetrofitThird() {
      // Third Retrofit: client with the BaseUrlInterceptor and the AuthJsonInterceptor, without a
      // Retrofit-level interceptor.
      return retrofitBaseProvider.get();
    }

    @Override
    public Retrofit getRetrofitFourth() {
      // Fourth Retrofit: the same gateway client as getRetrofitAuth, but with the shared
      // ObjectMapper.
      return retrofitGatewayProvider.get();
    }

    @Override
    public Retrofit getRetrofitFifth() {
      // Fifth Retrofit: the client built only from the cache, logging and connection specs.
      return retrofitNoInterceptorProvider.get();
    }

    @Override
    public Retrofit getRetrofitSixth() {
      // Sixth Retrofit: logging client plus the SessionHeaderInterceptor.
      return altRetrofitProvider.get();
    }

    @Override
    public SecurePreferences getDataStore() {
      return storageProvider.get();
    }

    @Override
    public AppDatabase getAppDatabase() {
      return appDatabaseProvider.get();
    }

    @Override
    public Resources getResources() {
      return resourcesProvider.get();
    }

    @Override
    public DeviceInfo getPreferences() {
      // DeviceInfo comes from helperProvider, which wraps HelperProvider on the AppModule.
      return helperProvider.get();
    }

    @Override
    public ThemeColors getAppInfo() {
      return moduleProvider.get();
    }

    @Override
    public SnackbarHelper getAppUtils() {
      // SnackbarHelper comes from clockProvider, which wraps ClockProvider on the AppModule.
      return clockProvider.get();
    }

    @Override
    public PatientProfile getPatientProfile() {
      return patientProfileProvider.get();
    }

    @Override
    public BaseUrlInterceptor getSessionManager() {
      // Returns the same BaseUrlInterceptor instance that was given to okHttpClientProvider, so
      // any state it holds is shared with the client behind getRetrofitThird.
      return baseUrlInterceptorProvider.get();
    }
  }
}
