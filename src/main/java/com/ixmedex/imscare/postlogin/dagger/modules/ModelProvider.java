/*
 * Factory that builds a PostLoginModel from a PostLoginModule and seven upstream providers. The
 * constructor only stores the providers; nothing is resolved until get(), which asks each provider
 * for its value and passes the results by position to the static provideModel. That static method
 * calls the module and turns a null model into a NullPointerException. create is the entry point
 * DaggerPostLoginComponent uses, and the component wraps the result in DoubleCheck so that get()
 * normally runs once per component.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.imscare.postlogin.mvp.model.PostLoginModel;
import com.ixmedex.modules.room.dao.ClientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelProvider implements Factory<PostLoginModel> {
  private final PostLoginModule module;

  private final Provider<ApiRequestHandler> networkClientProvider;

  /**
   * Two separate Retrofit providers are kept. provideModel passes the first as retrofit and the
   * second as retrofitAlt, so their order in the constructor, in create and in the component call
   * must match.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Retrofit> retrofitAltProvider;

  private final Provider<Map<String, Integer>> phoneIconMapProvider;

  private final Provider<Map<String, Integer>> iconMapProvider;

  private final Provider<ClientDao> daoProvider;

  private final Provider<DeviceInfo> utilsProvider;

  public ModelProvider(
      PostLoginModule module,
      Provider<ApiRequestHandler> networkClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofitAltProvider,
      Provider<Map<String, Integer>> phoneIconMapProvider,
      Provider<Map<String, Integer>> iconMapProvider,
      Provider<ClientDao> daoProvider,
      Provider<DeviceInfo> utilsProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.retrofitAltProvider = retrofitAltProvider;
    this.phoneIconMapProvider = phoneIconMapProvider;
    this.iconMapProvider = iconMapProvider;
    this.daoProvider = daoProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public PostLoginModel get() {
    // Values are fetched in parameter order, and if any upstream provider throws, the call stops
    // before the module runs. Calling get() on this factory directly, without the component's
    // cache, builds a new model each time.
    return provideModel(
        module,
        networkClientProvider.get(),
        retrofitProvider.get(),
        retrofitAltProvider.get(),
        phoneIconMapProvider.get(),
        iconMapProvider.get(),
        daoProvider.get(),
        utilsProvider.get());
  }

  public static ModelProvider create(
      PostLoginModule module,
      Provider<ApiRequestHandler> networkClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofitAltProvider,
      Provider<Map<String, Integer>> phoneIconMapProvider,
      Provider<Map<String, Integer>> iconMapProvider,
      Provider<ClientDao> daoProvider,
      Provider<DeviceInfo> utilsProvider) {
    return new ModelProvider(
        module,
        networkClientProvider,
        retrofitProvider,
        retrofitAltProvider,
        phoneIconMapProvider,
        iconMapProvider,
        daoProvider,
        utilsProvider);
  }

  /**
   * The parameters must line up with PostLoginModule.provideModel by position. Swapping
   * phoneIconMap and iconMap, both Map<String, Integer>, would still compile but would send the
   * wrong set of drawables to the model.
   */
  public static PostLoginModel provideModel(
      PostLoginModule instance,
      ApiRequestHandler networkClient,
      Retrofit retrofit,
      Retrofit retrofitAlt,
      Map<String, Integer> phoneIconMap,
      Map<String, Integer> iconMap,
      ClientDao clientDao,
      DeviceInfo deviceInfo) {
    return Preconditions.checkNotNull(
        instance.provideModel(
            networkClient,
            retrofit,
            retrofitAlt,
            phoneIconMap,
            iconMap,
            clientDao,
            deviceInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
