/*
 * Builds an EulaUpdatePresenter for injection from RegistrationFragmentModule.provideModel. On
 * each get call it pulls a Retrofit and an ApiRequestHandler from their providers and passes both
 * on, so any reuse of instances comes from those providers, not from this class.
 */
package com.ixmedex.imscare.registration.di.modules;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.registration.model.EulaUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RegistrationModelFactory implements Factory<EulaUpdatePresenter> {
    private final Provider<Retrofit> retrofit;
    private final Provider<ApiRequestHandler> networkClient;
    private final RegistrationFragmentModule module;

    public RegistrationModelFactory(RegistrationFragmentModule module, Provider<Retrofit> retrofit, Provider<ApiRequestHandler> networkClient){
        this.module = module;
        this.retrofit = retrofit;
        this.networkClient = networkClient;
    }

    public static RegistrationModelFactory create(RegistrationFragmentModule module, Provider<Retrofit> retrofit, Provider<ApiRequestHandler> networkClient) {
        return new RegistrationModelFactory(module, retrofit, networkClient);
    }

    public static EulaUpdatePresenter provideModel(RegistrationFragmentModule module, Retrofit retrofit, ApiRequestHandler networkClient) {
        // checkNotNull turns a null from the module into a NullPointerException with this message,
        // so a missing model fails at injection rather than later where it is used.
        return Preconditions.checkNotNull(module.provideModel(retrofit, networkClient), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EulaUpdatePresenter get() {
        // Both providers are queried on every call, Retrofit first, then the request handler.
        return provideModel(module, retrofit.get(), networkClient.get());
    }
}
