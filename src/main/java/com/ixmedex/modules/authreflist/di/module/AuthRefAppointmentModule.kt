/*
 * Dagger module that supplies AppointmentApi2 from the injected Retrofit instance; the provider is
 * unscoped, so each request builds a new implementation.
 */
package com.ixmedex.modules.authreflist.di.module

import com.ixmedex.modules.appointment.api.AppointmentApi2
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class AuthRefAppointmentModule {

    @Provides
    fun provideAppointmentService(retrofit: Retrofit): AppointmentApi2 {
        return retrofit.create(AppointmentApi2::class.java)
    }
}
