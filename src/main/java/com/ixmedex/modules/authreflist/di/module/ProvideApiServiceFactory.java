/*
 * Supplies an AppointmentApi2 by handing AppointmentServiceModule.provideAppointmentService a
 * Retrofit taken from the Provider. The Retrofit is fetched each time get() runs, not when the
 * factory is created. If the module returns null, Preconditions throws a NullPointerException
 * instead of passing null on. The static provideApiService does the same work for a caller who
 * already holds a Retrofit.
 */
package com.ixmedex.modules.authreflist.di.module;

import com.ixmedex.modules.appointment.api.AppointmentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiServiceFactory implements Factory<AppointmentApi2> {
  private final AppointmentServiceModule module;

  private final Provider<Retrofit> retrofit;

  public ProvideApiServiceFactory(AppointmentServiceModule module, Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ProvideApiServiceFactory create(AppointmentServiceModule module,
      Provider<Retrofit> retrofit) {
    return new ProvideApiServiceFactory(module, retrofit);
  }

  public static AppointmentApi2 provideApiService(AppointmentServiceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentService(retrofit));
  }

  @Override
  public AppointmentApi2 get() {
    return provideApiService(module, retrofit.get());
  }
}
