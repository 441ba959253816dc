/*
 * Builds a LoginModelCallback for the clinic list by taking a Context and a ClientDao from their
 * providers and passing both to ClinicListModule.provideClinicModel, which constructs a
 * ClientSelectionModel.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.imscare.login.model.LoginModelCallback;
import com.ixmedex.modules.room.dao.ClientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClinicModelFactory implements Factory<LoginModelCallback> {
	private final ClinicListModule module;

	private final Provider<Context> contextProvider;

	private final Provider<ClientDao> daoProvider;

	public ClinicModelFactory(ClinicListModule module, Provider<Context> contextProvider, Provider<ClientDao> daoProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.daoProvider = daoProvider;
	}

	public static ClinicModelFactory create(ClinicListModule module, Provider<Context> contextProvider, Provider<ClientDao> daoProvider) {
		return new ClinicModelFactory(module, contextProvider, daoProvider);
	}

	/**
	 * Throws NullPointerException with the given message if the module returns null.
	 */
	public static LoginModelCallback provideClinicModel(ClinicListModule instance, Context context, ClientDao clientDao) {
		return Preconditions.checkNotNull(instance.provideClinicModel(context, clientDao), "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each call resolves the context before the DAO and builds a new model; whether those inputs
	 * are shared depends on the providers given to create.
	 */
	@Override
	public LoginModelCallback get() {
		return provideClinicModel(module, contextProvider.get(), daoProvider.get());
	}
}
