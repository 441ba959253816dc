package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Creates LoginApi from a Retrofit. In the login component that Retrofit comes from getRetrofitThird,
 * not getRetrofitSecondary, and the cached result means it is read only once.
 */
public final class LoginApiFactory implements Factory<LoginApi> {
	private final LoginFragmentModule module;

	private final Provider<Retrofit> retrofitProvider;

	public LoginApiFactory(LoginFragmentModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	public static LoginApiFactory create(LoginFragmentModule module, Provider<Retrofit> retrofitProvider) {
		return new LoginApiFactory(module, retrofitProvider);
	}

	public static LoginApi provideApi(LoginFragmentModule instance, Retrofit retrofit) {
		// A null API from the module throws NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public LoginApi get() {
		return provideApi(module, retrofitProvider.get());
	}
}
