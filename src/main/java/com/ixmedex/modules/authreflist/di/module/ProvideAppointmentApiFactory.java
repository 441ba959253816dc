/*
 * Builds an AppointmentApi2 from AuthRefAppointmentModule.provideAppointmentService, using a
 * Retrofit pulled from its Provider on every get(). Nothing is cached here, so each get() asks the
 * module again. A null result fails at once with a NullPointerException.
 */
package com.ixmedex.modules.authreflist.di.module;

import com.ixmedex.modules.appointment.api.AppointmentApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideAppointmentApiFactory implements Factory<AppointmentApi2> {
  private final AuthRefAppointmentModule module;

  private final Provider<Retrofit> retrofit;

  public ProvideAppointmentApiFactory(AuthRefAppointmentModule module,
      Provider<Retrofit> retrofit) {
    this.module = module;
    this.retrofit = retrofit;
  }

  public static ProvideAppointmentApiFactory create(AuthRefAppointmentModule module,
      Provider<Retrofit> retrofit) {
    return new ProvideAppointmentApiFactory(module, retrofit);
  }

  /**
   * get() routes through this static method, which can also be called directly with a Retrofit in
   * hand.
   */
  public static AppointmentApi2 provideAppointmentApi(AuthRefAppointmentModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppointmentService(retrofit));
  }

  @Override
  public AppointmentApi2 get() {
    return provideAppointmentApi(module, retrofit.get());
  }
}
