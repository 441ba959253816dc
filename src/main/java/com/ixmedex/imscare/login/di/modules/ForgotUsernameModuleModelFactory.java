/*
 * Dagger Factory that builds the LoginModel for the forgot-username screen. It pulls a Retrofit,
 * an ApiRequestHandler and a Context from their providers and passes them to
 * ForgotUsernameModule.provideModel, which returns a new ForgotUsernameModel. A null result is
 * rejected with a NullPointerException instead of being injected.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.login.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ForgotUsernameModuleModelFactory implements Factory<LoginModel> {
  private final ForgotUsernameModule module;

  private final Provider<Retrofit> retrofit;

  private final Provider<ApiRequestHandler> networkClient;

  private final Provider<Context> context;

  public ForgotUsernameModuleModelFactory(ForgotUsernameModule module,
      Provider<Retrofit> retrofit, Provider<ApiRequestHandler> networkClient, Provider<Context> context) {
    this.module = module;
    this.retrofit = retrofit;
    this.networkClient = networkClient;
    this.context = context;
  }

  public static ForgotUsernameModuleModelFactory create(ForgotUsernameModule module,
      Provider<Retrofit> retrofit, Provider<ApiRequestHandler> networkClient, Provider<Context> context) {
    return new ForgotUsernameModuleModelFactory(module, retrofit, networkClient, context);
  }

  public static LoginModel provideModel(ForgotUsernameModule module, Retrofit retrofit,
      ApiRequestHandler networkClient, Context context) {
    return Preconditions.checkNotNull(module.provideModel(retrofit, networkClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginModel get() {
    // Each call asks all three providers afresh and then constructs a new model, so repeated get()
    // calls give distinct ForgotUsernameModel instances unless the caller keeps the first one.
    return provideModel(module, retrofit.get(), networkClient.get(), context.get());
  }
}
