/*
 * Exposes the layout resource id chosen by LoginFragmentModule as a Factory of Integer.
 */
package com.ixmedex.imscare.login.di.modules;

import dagger.internal.Factory;

public final class LoginLayoutIdFactory implements Factory<Integer> {
	private final LoginFragmentModule module;

	public LoginLayoutIdFactory(LoginFragmentModule module) {
		this.module = module;
	}

	public static LoginLayoutIdFactory create(LoginFragmentModule module) {
		return new LoginLayoutIdFactory(module);
	}

	/**
	 * The module returns a primitive int, so no null check applies; get() boxes it.
	 */
	public static int provideLayout(LoginFragmentModule instance) {
		return instance.provideLayout();
	}

	@Override
	public Integer get() {
		return provideLayout(module);
	}
}
