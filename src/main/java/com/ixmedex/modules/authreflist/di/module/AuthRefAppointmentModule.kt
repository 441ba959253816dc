package com.ixmedex.modules.authreflist.di.module

import com.ixmedex.modules.appointment.api.AppointmentService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class AuthRefAppointmentModule {

    /**
     * Unscoped, like AppointmentServiceModule, so every injection builds a new service instance.
     */
    @Provides
    fun provideAppointmentService(retrofit: Retrofit): AppointmentService {
        return retrofit.create(AppointmentService::class.java)
    }
}
