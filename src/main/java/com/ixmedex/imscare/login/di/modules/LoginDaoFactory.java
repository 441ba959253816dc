/*
 * Produces a ClientDao for the login screen by fetching an AppDatabase from its provider and
 * passing it to LoginFragmentModule.provideDao.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginDaoFactory implements Factory<ClientDao> {
	private final LoginFragmentModule module;

	private final Provider<AppDatabase> databaseProvider;

	public LoginDaoFactory(LoginFragmentModule module, Provider<AppDatabase> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	/**
	 * If the module returns null, checkNotNull throws NullPointerException with the given message.
	 */
	public static ClientDao provideDao(LoginFragmentModule instance, AppDatabase appDatabase) {
		return Preconditions.checkNotNull(instance.provideDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static LoginDaoFactory create(LoginFragmentModule module, Provider<AppDatabase> databaseProvider) {
		return new LoginDaoFactory(module, databaseProvider);
	}

	/**
	 * The database provider is read on each call, and this factory keeps no instance of its own.
	 */
	@Override
	public ClientDao get() {
		return provideDao(module, databaseProvider.get());
	}
}
