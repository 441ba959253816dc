/*
 * Produces the ClientDao for the clinic list by taking an AppDatabase from its provider and asking
 * ClinicListModule for the DAO it holds.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClinicListDaoFactory implements Factory<ClientDao> {
	private final ClinicListModule module;

	private final Provider<AppDatabase> databaseProvider;

	public ClinicListDaoFactory(ClinicListModule module, Provider<AppDatabase> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	/**
	 * A null DAO from appDatabase.getClientDao() makes checkNotNull throw NullPointerException.
	 */
	public static ClientDao provideClinicDao(ClinicListModule instance, AppDatabase appDatabase) {
		return Preconditions.checkNotNull(instance.provideClinicDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static ClinicListDaoFactory create(ClinicListModule module, Provider<AppDatabase> databaseProvider) {
		return new ClinicListDaoFactory(module, databaseProvider);
	}

	/**
	 * The database is requested on every call, so any reuse of one AppDatabase comes from the
	 * provider passed in, not from this factory.
	 */
	@Override
	public ClientDao get() {
		return provideClinicDao(module, databaseProvider.get());
	}
}
