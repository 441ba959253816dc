/*
 * Dagger Factory that builds a ForgotUsernameCallback by resolving a Retrofit, an
 * ApiRequestHandler and a Context from their providers. It passes them in that order to
 * ForgotPasswordModule.provideForgotPasswordModel. The static provideModel lets callers that
 * already hold those values skip the providers, and both paths reject a null result with a
 * NullPointerException.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.login.model.ForgotUsernameCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoginModuleModelFactory implements Factory<ForgotUsernameCallback> {
  private final ForgotPasswordModule module;

  private final Provider<Retrofit> retrofit;

  private final Provider<ApiRequestHandler> networkClient;

  private final Provider<Context> context;

  public LoginModuleModelFactory(ForgotPasswordModule module, Provider<Retrofit> retrofit,
      Provider<ApiRequestHandler> networkClient, Provider<Context> context) {
    this.module = module;
    this.retrofit = retrofit;
    this.networkClient = networkClient;
    this.context = context;
  }

  public static LoginModuleModelFactory create(ForgotPasswordModule module, Provider<Retrofit> retrofit,
      Provider<ApiRequestHandler> networkClient, Provider<Context> context) {
    return new LoginModuleModelFactory(module, retrofit, networkClient, context);
  }

  public static ForgotUsernameCallback provideModel(ForgotPasswordModule module, Retrofit retrofit,
      ApiRequestHandler networkClient, Context context) {
    return Preconditions.checkNotNull(module.provideForgotPasswordModel(retrofit, networkClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ForgotUsernameCallback get() {
    // All three providers are asked on every call before the module is invoked. Java evaluates the
    // arguments left to right, so the order is retrofit, then networkClient, then context.
    return provideModel(module, retrofit.get(), networkClient.get(), context.get());
  }
}
