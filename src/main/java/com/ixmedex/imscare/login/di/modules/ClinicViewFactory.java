/*
 * Provides the ClientListView, which ClinicListModule answers with the fragment it was created
 * with.
 */
package com.ixmedex.imscare.login.di.modules;

import com.ixmedex.imscare.login.view.ClientListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClinicViewFactory implements Factory<ClientListView> {
	private final ClinicListModule module;

	public ClinicViewFactory(ClinicListModule module) {
		this.module = module;
	}

	public static ClinicViewFactory create(ClinicListModule module) {
		return new ClinicViewFactory(module);
	}

	/**
	 * Null can only occur if the module was built with a null fragment; checkNotNull then throws
	 * NullPointerException.
	 */
	public static ClientListView provideClinicView(ClinicListModule instance) {
		return Preconditions.checkNotNull(instance.provideClinicView(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public ClientListView get() {
		return provideClinicView(module);
	}
}
