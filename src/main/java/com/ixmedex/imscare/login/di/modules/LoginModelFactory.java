/*
 * Assembles the LoginScreenModel for the login screen: the component hands in one provider per
 * dependency, and get() resolves all eleven and passes them to LoginFragmentModule.provideModel.
 * The factory holds no instances of its own, so each get() yields a new model, and whether
 * dependencies are shared depends on the providers it was given. The argument order in the
 * constructor, create and provideModel must stay in step, because several parameters share a type.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;
import android.content.res.Resources;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.SecurePreferences;
import com.ixmedex.imscare.login.api.LoginApi;
import com.ixmedex.imscare.login.model.LoginScreenModel;
import com.ixmedex.modules.room.dao.ClientDao;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds LoginScreenModel from the module plus eleven providers. Some field names differ from their
 * contents: networkProvider holds ApiRequestHandler, utilsProvider holds SecurePreferences, and
 * helperProvider holds DeviceInfo.
 */
public final class LoginModelFactory implements Factory<LoginScreenModel> {
	/**
	 * The module whose provideModel method builds the result.
	 */
	private final LoginFragmentModule module;

	private final Provider<Resources> resourcesProvider;

	private final Provider<LoginApi> loginApiProvider;

	private final Provider<ApiRequestHandler> networkProvider;

	private final Provider<SecurePreferences> utilsProvider;

	private final Provider<DeviceInfo> helperProvider;

	private final Provider<Context> contextProvider;

	/**
	 * This map and the next share a type. LoginFragmentComponentImpl passes the ColorMapFactory map
	 * here and the LoginColorMapFactory map next. Swapping them would compile silently.
	 */
	private final Provider<Map<String, Integer>> stringIdMapProvider;

	private final Provider<Map<String, Integer>> drawableIdMapProvider;

	/**
	 * The two Retrofit providers share one type, like the two maps. The first fills provideModel's
	 * apiRetrofit parameter and the second fills its retrofit parameter, so swapping them at
	 * create() would still compile but would change which client the model uses for each role.
	 */
	private final Provider<Retrofit> apiRetrofitProvider;

	private final Provider<Retrofit> retrofitProvider;

	private final Provider<ClientDao> daoProvider;

	public LoginModelFactory(LoginFragmentModule module, Provider<Resources> resourcesProvider,
			Provider<LoginApi> loginApiProvider, Provider<ApiRequestHandler> networkProvider, Provider<SecurePreferences> utilsProvider,
			Provider<DeviceInfo> helperProvider, Provider<Context> contextProvider, Provider<Map<String, Integer>> stringIdMapProvider,
			Provider<Map<String, Integer>> drawableIdMapProvider, Provider<Retrofit> apiRetrofitProvider,
			Provider<Retrofit> retrofitProvider, Provider<ClientDao> daoProvider) {
		this.module = module;
		this.resourcesProvider = resourcesProvider;
		this.loginApiProvider = loginApiProvider;
		this.networkProvider = networkProvider;
		this.utilsProvider = utilsProvider;
		this.helperProvider = helperProvider;
		this.contextProvider = contextProvider;
		this.stringIdMapProvider = stringIdMapProvider;
		this.drawableIdMapProvider = drawableIdMapProvider;
		this.apiRetrofitProvider = apiRetrofitProvider;
		this.retrofitProvider = retrofitProvider;
		this.daoProvider = daoProvider;
	}

	/**
	 * Takes the same twelve arguments in the same order as the constructor and only forwards them.
	 */
	public static LoginModelFactory create(LoginFragmentModule module, Provider<Resources> resourcesProvider,
			Provider<LoginApi> loginApiProvider, Provider<ApiRequestHandler> networkProvider, Provider<SecurePreferences> utilsProvider,
			Provider<DeviceInfo> helperProvider, Provider<Context> contextProvider, Provider<Map<String, Integer>> stringIdMapProvider,
			Provider<Map<String, Integer>> drawableIdMapProvider, Provider<Retrofit> apiRetrofitProvider,
			Provider<Retrofit> retrofitProvider, Provider<ClientDao> daoProvider) {
		return new LoginModelFactory(module, resourcesProvider, loginApiProvider, networkProvider, utilsProvider,
				helperProvider, contextProvider, stringIdMapProvider, drawableIdMapProvider, apiRetrofitProvider,
				retrofitProvider, daoProvider);
	}

	/**
	 * Each argument goes to the module in this order; a null model throws NullPointerException
	 * with the given message.
	 */
	public static LoginScreenModel provideModel(LoginFragmentModule instance, Resources resources, LoginApi loginApi, ApiRequestHandler apiRequestHandler, SecurePreferences securePreferences, DeviceInfo deviceInfo,
			Context context, Map<String, Integer> stringIdMap, Map<String, Integer> drawableIdMap, Retrofit apiRetrofit, Retrofit retrofit,
			ClientDao clientDao) {
		return Preconditions.checkNotNull(instance.provideModel(resources, loginApi, apiRequestHandler, securePreferences, deviceInfo, context, stringIdMap, drawableIdMap, apiRetrofit, retrofit, clientDao), "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Providers are resolved left to right, so a provider that builds objects itself, such as the
	 * one for LoginApi, runs before the later ones, and an exception from one stops the rest.
	 */
	@Override
	public LoginScreenModel get() {
		return provideModel(module, resourcesProvider.get(), loginApiProvider.get(), networkProvider.get(), utilsProvider.get(), helperProvider.get(), contextProvider.get(), stringIdMapProvider.get(), drawableIdMapProvider.get(), apiRetrofitProvider.get(), retrofitProvider.get(), daoProvider.get());
	}
}
